// Stand-in for AndroidX ExifInterface (androidx.exifinterface:exifinterface), not served by any
// registry reached here: Glide 4 reads an image's orientation through it before decoding
// (ExifInterfaceImageHeaderParser), so without it no image decodes. The framework's own
// android.media.ExifInterface does the reading.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream inputStream) throws IOException {
        exif = new android.media.ExifInterface(inputStream);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
