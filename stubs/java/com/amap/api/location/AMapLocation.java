// Stand-in for AMap location SDK (com.amap.api.location.AMapLocation), not served by any registry and
// answering from AMap's own servers: a fix built by AMapLocationClient from the device settings.
package com.amap.api.location;

import android.location.Location;

/**
 * 一次定位结果。errorCode 为 0 表示成功，其他值时经纬度无意义。
 */
public class AMapLocation extends Location {

    int errorCode;
    String errorInfo = "success";
    String city = "";
    String address = "";
    String aoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getAoiName() {
        return aoiName;
    }
}
