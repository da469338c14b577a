package com.calnovex.online.utils;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 删除文件；目录连同其中内容一起删除。文件不存在时返回 true。
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children's results are ignored. A child that stays behind makes the
                    // directory's own delete return false.
                    delete(child);
                }
            }
        }
        return file.delete();
    }
}
