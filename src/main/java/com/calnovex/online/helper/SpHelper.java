/*
 * Wraps SPUtils preferences in a fluent Builder that targets one named file, APP_FILE_NAME by
 * default. Objects and lists are stored as Gson JSON strings. All reads pass through readString,
 * which yields "" for an empty or absent key, and readModel and readList then return null instead
 * of parsing.
 */
package com.calnovex.online.helper;

import com.fast.library.utils.GsonUtils;
import com.fast.library.utils.SPUtils;
import com.fast.library.utils.StringUtils;

import java.util.ArrayList;

public class SpHelper {

    private static final String APP_FILE_NAME = "calnovex";

    public interface Key {
        String COOKIE = "COOKIE";

        String MESSAGE_COUNT = "MESSAGE_COUNT";

        String LOCATION = "LOCATION";

        String RECOMEND = "RECOMEND";

    }

    /**
     * Returns a new Builder each time, so setFileName affects only that chain, and later get()
     * calls start again from the default file.
     */
    public static Builder get() {
        return new Builder();
    }

    public static class Builder {
        private String fileName = APP_FILE_NAME;

        public Builder setFileName(String fileName) {
            // An empty or null name is ignored, and the previous file name stays in use.
            if (StringUtils.isNotEmpty(fileName)) {
                this.fileName = fileName;
            }
            return this;
        }

        public boolean hasKey(String key) {
            return getSp().hasKey(key);
        }

        public void remove(String... keys) {
            getSp().remove(keys);
        }

        /**
         * Looked up on every call rather than cached, so a file name set mid-chain applies to all
         * later calls on this Builder.
         */
        public SPUtils getSp() {
            return SPUtils.getInstance(fileName);
        }

        public <T> T readModel(String key, Class<T> mClass) {
            String data = readString(key);
            if (StringUtils.isNotEmpty(data)) {
                return GsonUtils.toBean(data, mClass);
            }
            return null;
        }


        public <T> ArrayList<T> readList(String key, Class<T> mClass) {
            String data = readString(key);
            if (StringUtils.isNotEmpty(data)) {
                // The cast assumes GsonUtils.toList returns an ArrayList for the parsed JSON
                // array.
                return (ArrayList<T>) GsonUtils.toList(data, mClass);
            }
            return null;
        }

        public String readString(String key) {
            // Checks the key before reading, so an absent key returns "" rather than whatever
            // readString would give for a missing entry.
            if (StringUtils.isNotEmpty(key) && getSp().hasKey(key)) {
                return getSp().readString(key);
            }
            return "";
        }

        public void saveString(String key, String content) {
            // An empty key makes the write a silent no-op.
            if (StringUtils.isNotEmpty(key)) {
                getSp().write(key, content);
            }
        }

        public <T> void saveModel(String key, T data) {
            if (data != null) {
                String json = GsonUtils.toJson(data);
                saveString(key, json);
            }
        }

        public <T> void saveList(String key, ArrayList<T> data) {
            // A null or empty list is not written, so any list stored earlier under the key stays
            // in place. saveModel does the same for null.
            if (data != null && !data.isEmpty()) {
                String json = GsonUtils.toJson(data);
                saveString(key, json);
            }
        }
    }
}
