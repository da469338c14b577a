// Stand-in for TakePhoto (com.jph.takephoto), not served by any registry: compression settings. The
// stand-in does not re-encode images; the settings are only kept.
package com.jph.takephoto.compress;

public class CompressConfig {

    private boolean enableQualityCompress = true;
    private boolean enableReserveRaw = true;

    private CompressConfig() {
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder enableQualityCompress(boolean enable) {
            config.enableQualityCompress = enable;
            return this;
        }

        public Builder enableReserveRaw(boolean enable) {
            config.enableReserveRaw = enable;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
