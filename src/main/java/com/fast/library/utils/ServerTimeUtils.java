/*
 * A single shared instance whose getMillSeconds returns the device clock in epoch milliseconds.
 */
package com.fast.library.utils;

/**
 * 服务器时间；未与服务器校时，取本机时间
 */
public class ServerTimeUtils {

    private static final ServerTimeUtils INSTANCE = new ServerTimeUtils();

    private ServerTimeUtils() {
    }

    public static ServerTimeUtils getInstance() {
        return INSTANCE;
    }

    public long getMillSeconds() {
        return System.currentTimeMillis();
    }
}
