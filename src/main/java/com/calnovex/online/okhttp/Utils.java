/*
 * Static helpers for the HTTP tasks: building a URL with a query string, checking file names and
 * files, and logging that stays silent unless HttpConfig reports debug mode.
 */
package com.calnovex.online.okhttp;

import android.util.Log;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class Utils {
    public static String getFullUrl(String url, List<Part> params, boolean isUrlEncoder) {
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        // If the URL already holds "?", params are joined to its query with a "&".
        if (sb.indexOf("?", 0) < 0 && !params.isEmpty()) sb.append("?");
        else if (!params.isEmpty() && sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') sb.append("&");
        // Example: "/p" with a=1, b=2 gives "/p?a=1&b=2"; "/p?x=0" gives "/p?x=0&a=1&b=2"; a URL
        // ending in "?" or "&" gets no extra separator; empty params leave the URL as it is.
        int size = params.size();
        for (int i = 0; i < size; i++) {
            String key = params.get(i).getKey();
            String value = params.get(i).getValue();
            if (isUrlEncoder) {
                try {
                    key = URLEncoder.encode(key, "UTF-8");
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Utils.eLog(e);
                }
            }
            sb.append(key);
            sb.append("=");
            sb.append(value);
            if (i != (size - 1)) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

    public static boolean isFileType(File file, String suffix) {
        String fileName = file.getName();
        int lastDot = fileName.lastIndexOf(".");
        // lastDot > 0 rejects names with no dot and names whose only dot comes first, such as
        // ".jpg"; the suffix must include the dot, so "a.JPG" matches ".jpg".
        if (lastDot > 0) {
            String match = fileName.substring(lastDot, fileName.length());
            return isEqualsIgnoreCase(suffix, match);
        }
        return false;
    }

    public static boolean isEqualsIgnoreCase(String str1, String str2) {
        // Two nulls count as equal; a single null never matches.
        if (str1 == str2) return true;
        if (str1 != null && str2 != null) {
            return str1.equalsIgnoreCase(str2);
        }
        return false;
    }

    public static boolean checkFile(File file) {
        // False for null, missing or zero-length files and for directories.
        return file != null && file.exists() && file.length() != 0 && file.isFile();
    }

    public static void vLog(String msg) {
        if (HttpConfig.get().isDebug()) Log.v("HttpConfig", msg);
    }

    public static void eLog(String msg) {
        if (HttpConfig.get().isDebug()) Log.e("HttpConfig", msg);
    }

    public static void eLog(Exception e) {
        if (HttpConfig.get().isDebug() && e != null) Log.e("HttpConfig", e.getMessage());
    }
}
