/*
 * A lazily created single instance holds the last AMap location and its LatLng, both set by
 * setLocation. toNavigation opens AMap's driving route page from that location to a destination.
 * setArticleCity labels an article with its distance from that location, or with its province and
 * city.
 */
package com.calnovex.online.business.logic;

import android.app.Activity;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.fast.library.tools.ViewTools;
import com.calnovex.online.item.pojo.ArticleBean;

import java.math.RoundingMode;

public class UserLocation {
    private static UserLocation sLocation;

    private AMapLocation sAMapLocation;
    private LatLng mLatLng;

    private UserLocation() {

    }

    public static UserLocation getInstance() {
        if (sLocation == null) {
            sLocation = new UserLocation();
        }
        return sLocation;
    }

    public boolean hasLocation() {
        return sAMapLocation != null && mLatLng != null;
    }

    /**
     * The location must be non-null, because its coordinates are read at once; this keeps mLatLng
     * in step with the stored location.
     */
    public void setLocation(AMapLocation location) {
        this.sAMapLocation = location;
        mLatLng = new LatLng(sAMapLocation.getLatitude(), sAMapLocation.getLongitude());
    }

    public AMapLocation getLocation() {
        return sAMapLocation;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public void toNavigation(Activity mActivity, String address, LatLng latLng) {
        // Params are built only when a location is known; otherwise null is passed to
        // showRouteActivity.
        AmapNaviParams params = null;
        if (getInstance().hasLocation()) {
            params = new AmapNaviParams(
                    new Poi(getInstance().getLocation().getAddress(), getInstance().getLatLng(), ""),
                    null,
                    new Poi(address, latLng, ""),
                    AmapNaviType.DRIVER);
            params.setTheme(AmapNaviTheme.WHITE);
            params.setUseInnerVoice(true);
        }
        AmapNaviPage.getInstance().showRouteActivity(mActivity.getApplicationContext(), params, null);
    }

    public void setArticleCity(TextView view, ArticleBean bean, LatLng latLng, int dis) {
        // The place name is shown when either point is missing, when the distance is zero or less,
        // or when it exceeds dis. For example, with dis = TEN_KM, 12,000 metres shows the place,
        // 800 takes the metre branch and 4,500 takes the kilometre branch.
        if (latLng == null || mLatLng == null) {
            ViewTools.setText(view, bean.getProvince() + " " + bean.getCity());
        } else {
            float distance = AMapUtils.calculateLineDistance(mLatLng, latLng);
            if (distance <= 0) {
                ViewTools.setText(view, bean.getProvince() + " " + bean.getCity());
            } else if (distance > dis) {
                ViewTools.setText(view, bean.getProvince() + " " + bean.getCity());
            } else if (distance < 1000) {
                ViewTools.setText(view, String.format("距您%s米",
                        com.fast.library.utils.Number.value("" + distance).toInt()));
            } else {
                // Kilometres come from dividing by 1000 with RoundingMode.UP applied to the
                // division, then converting to int.
                int value = com.fast.library.utils.Number.value("" + distance)
                        .divide(1000.0D, RoundingMode.UP)
                        .toInt();
                ViewTools.setText(view, String.format("距您%s公里",
                        value));
            }
        }
    }
}
