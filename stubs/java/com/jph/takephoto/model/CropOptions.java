// Stand-in for TakePhoto (com.jph.takephoto), not served by any registry: crop settings. The stand-in
// does not crop; the settings are only kept.
package com.jph.takephoto.model;

/**
 * Unlike the library's class, which has getters for these values, the stub only keeps them in
 * private fields.
 */
public class CropOptions {

    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;
    private boolean withOwnCrop;

    private CropOptions() {
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
