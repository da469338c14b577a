// Stand-in for TakePhoto (com.jph.takephoto), not served by any registry: one picked or captured image.
package com.jph.takephoto.model;

public class TImage {

    public enum FromType {
        CAMERA, OTHER
    }

    private final String originalPath;
    private final FromType fromType;
    private String compressPath;
    private boolean cropped;
    private boolean compressed;

    private TImage(String originalPath, FromType fromType) {
        this.originalPath = originalPath;
        this.fromType = fromType;
    }

    public static TImage of(String path, FromType fromType) {
        return new TImage(path, fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public FromType getFromType() {
        return fromType;
    }

    /**
     * Always false here because nothing sets cropped, whereas the library marks the images it has
     * cropped.
     */
    public boolean isCropped() {
        return cropped;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
