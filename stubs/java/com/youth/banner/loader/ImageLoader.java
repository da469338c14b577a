// Stand-in for Banner 1.x (com.youth.banner), not served by any registry: the app supplies how a
// banner image (any path object from setImages) is put into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
