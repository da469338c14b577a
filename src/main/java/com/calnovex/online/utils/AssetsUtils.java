/*
 * Reads a whole file from the application's assets into a UTF-8 string.
 */
package com.calnovex.online.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的文件
 */
public class AssetsUtils {

    private AssetsUtils() {
    }

    /**
     * 以 UTF-8 读出整个文件，文件不存在或读取失败时返回空字符串
     */
    public static String readString(String fileName) {
        InputStream in = null;
        try {
            in = FastFrame.getApplication().getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads in 4096-byte chunks until read returns -1, collecting the whole file in
            // memory.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // A missing file and a read error both return an empty string, so callers cannot tell
            // either one apart from an empty file.
            return "";
        } finally {
            // The stream is closed in finally whether reading succeeded or failed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
