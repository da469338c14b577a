/*
 * Static helper with a private constructor that reads a whole asset file into a String.
 */
package com.calnovex.online.helper;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 读取 assets 中的 JSON 文件
 */
public class AssetsHelper {

    private AssetsHelper() {
    }

    /**
     * 以 UTF-8 读出 assets 下的文件内容，读取失败时返回空字符串
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            // readLine drops line breaks and nothing adds them back, so a three-line file made of
            // the lines {, "a":1 and } comes back as {"a":1}.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // reader stays null when open() itself threw, and then there is nothing to close.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return builder.toString();
    }
}
