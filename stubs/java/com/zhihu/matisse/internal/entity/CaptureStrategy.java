// Stand-in for Matisse image picker (com.zhihu.matisse), not served by any registry: where a camera
// photo would go; the stand-in picker takes no photos.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
