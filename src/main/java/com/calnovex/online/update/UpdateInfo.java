/*
 * Update data from the server check. The version code arrives as a string and is converted with
 * NumberUtils. hasUpdate is true only when it exceeds AndroidInfoUtils.versionCode().
 */
package com.calnovex.online.update;

import com.fast.library.utils.AndroidInfoUtils;
import com.fast.library.utils.NumberUtils;

public class UpdateInfo {

    private String versionCode;
    private String versionName;
    private String note;
    private boolean enforce;
    private String downloadUrl;

    public int getVersionCode() {
        return NumberUtils.toInt(versionCode);
    }

    public boolean isForce() {
        return enforce;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateDesc() {
        return note == null ? "" : note;
    }

    public boolean hasUpdate() {
        return getVersionCode() > AndroidInfoUtils.versionCode();
    }
}
