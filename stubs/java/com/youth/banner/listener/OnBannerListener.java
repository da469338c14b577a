// Stand-in for Banner 1.x (com.youth.banner), not served by any registry.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** Called with the index (in the list given to setImages) of the tapped image. */
    void OnBannerClick(int position);
}
