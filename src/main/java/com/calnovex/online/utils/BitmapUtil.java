package com.calnovex.online.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base64 图片解码与首页推广图的本地缓存
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * Base64 字符串转图片，可带 "data:image/png;base64," 前缀；解不出时返回 null
     */
    public static Bitmap stringToBitmap(String string) {
        if (string == null) {
            return null;
        }
        try {
            // Everything after the first "base64," is decoded. Without that marker, the whole
            // string is decoded.
            int comma = string.indexOf("base64,");
            if (comma >= 0) {
                string = string.substring(comma + "base64,".length());
            }
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            // Returns null when the bytes are not a decodable image.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存为 <缓存目录>/Main/splash.jpg，MainActivity 从这里读取推广图
     */
    public static void saveMyBitmap(Context context, Bitmap bitmap) {
        File dir = new File(Util.getDiskCachePath(context), "Main");
        if (!dir.exists()) {
            // The mkdirs result is not checked. If it fails, opening the file throws and is only
            // logged.
            dir.mkdirs();
        }
        File file = new File(dir, "splash.jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 100. Transparency in the bitmap is not kept.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            // Failure is only logged. The caller is not told.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
