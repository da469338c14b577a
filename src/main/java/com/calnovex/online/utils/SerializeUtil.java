/*
 * Writes one object to a file with Java serialization and reads it back. Every error is logged or
 * printed rather than thrown, so callers see a failure only as a missing file or a null result.
 */
package com.calnovex.online.utils;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * 序列化工具类
 */
public class SerializeUtil {
    private static final String TAG = "SerializeUtil";

    /**
     * Overwrites any existing file at filePath. The object and everything it references must be
     * Serializable; otherwise the write fails with an IOException that is logged as an io
     * exception.
     */
    public static void serializeToFile(Object object, String filePath) {
        FileOutputStream fos = null;
        ObjectOutputStream os = null;

        try {
            fos = new FileOutputStream(filePath);
            os = new ObjectOutputStream(fos);

            os.writeObject(object);
            os.flush();
            fos.flush();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "serializeToFile err: file not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e(TAG, "serializeToFile err: io exception");
            e.printStackTrace();
        } finally {
            // Closes the object stream before the file stream. Closing os also closes fos, so the
            // second close has no further effect.
            try {
                if (os != null) {
                    os.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the stored object, or null both when reading fails and when null was stored, so
     * callers cannot tell these cases apart; the caller must cast the result.
     */
    public static Object deserializeFromFile(String filePath) {
        Object object = null;
        FileInputStream fis = null;
        ObjectInputStream is = null;

        try {
            fis = new FileInputStream(filePath);
            is = new ObjectInputStream(fis);
            object = is.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return object;
    }
}
