// Stand-in for the Aliyun carrier one-key login SDK (com.mobile.auth.gatewayauth), not served by any
// registry: the login page's look. The builder keeps the values (by setter name); the plain login page
// uses only the login button text.
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {

    private final Map<String, Object> values;

    AuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    Object get(String key) {
        return values.get(key);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder setLightColor(boolean light) {
            return put("lightColor", light);
        }

        public Builder setWebNavColor(int color) {
            return put("webNavColor", color);
        }

        public Builder setWebNavTextColor(int color) {
            return put("webNavTextColor", color);
        }

        public Builder setNavColor(int color) {
            return put("navColor", color);
        }

        public Builder setNavTextColor(int color) {
            return put("navTextColor", color);
        }

        public Builder setNavText(String text) {
            return put("navText", text);
        }

        public Builder setNavReturnImgPath(String path) {
            return put("navReturnImgPath", path);
        }

        public Builder setLogoImgPath(String path) {
            return put("logoImgPath", path);
        }

        public Builder setLogBtnBackgroundPath(String path) {
            return put("logBtnBackgroundPath", path);
        }

        public Builder setLogBtnHeight(int height) {
            return put("logBtnHeight", height);
        }

        public Builder setLogBtnTextSize(int size) {
            return put("logBtnTextSize", size);
        }

        public Builder setLogBtnText(String text) {
            return put("logBtnText", text);
        }

        public Builder setNumberSize(int size) {
            return put("numberSize", size);
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return put("numFieldOffsetY", offsetY);
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return put("logBtnOffsetY", offsetY);
        }

        public Builder setLogoHidden(boolean hidden) {
            return put("logoHidden", hidden);
        }

        public Builder setSloganHidden(boolean hidden) {
            return put("sloganHidden", hidden);
        }

        public Builder setPrivacyState(boolean checked) {
            return put("privacyState", checked);
        }

        public Builder setCheckboxHidden(boolean hidden) {
            return put("checkboxHidden", hidden);
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return put("switchAccHidden", hidden);
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return put("privacyOffsetY", offsetY);
        }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return put("appPrivacyColor", new int[]{baseColor, protocolColor});
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            return put("vendorPrivacyPrefix", prefix);
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            return put("vendorPrivacySuffix", suffix);
        }

        public Builder setPrivacyBefore(String text) {
            return put("privacyBefore", text);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(values));
        }
    }
}
