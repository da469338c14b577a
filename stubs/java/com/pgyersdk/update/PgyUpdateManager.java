// Stand-in for Pgyer update SDK (com.pgyersdk.update), not served by any registry and checking
// Pgyer's servers: plain; register() finds no update, so nothing is shown or downloaded.
package com.pgyersdk.update;

import android.util.Log;

public class PgyUpdateManager {

    public static class Builder {
        private boolean forced;
        private boolean userCanRetry;
        private boolean deleteHistroyApk;

        public Builder setForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            this.userCanRetry = userCanRetry;
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistroyApk) {
            this.deleteHistroyApk = deleteHistroyApk;
            return this;
        }

        /**
         * Reads none of the builder's settings, unlike the real SDK.
         */
        public void register() {
            Log.i("PgyUpdateManager", "没有新版本");
        }
    }
}
