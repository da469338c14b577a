/*
 * Builds the launch configuration for a web page screen and starts that screen with it. A Builder
 * comes from url(), content() or getConfig(), optional chained setters adjust it, and jump() calls
 * create() to pack any extra Bundle entries plus the Builder itself, as a Parcelable under
 * WEB_CONFIG, then startWeb opens the chosen Activity class. The Builder crosses the Intent by
 * Parcel, so writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.calnovex.online.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.calnovex.online.activity.common.WebActivity;

/**
 * 这里通过静态方法的url()方法进行Builder构建，而在构建过程中，又可以进行参数设置，
 * 比如setBundle()方法（可以设置自己额外的配置），setClass()（可以设置自己的Activity)
 * ，setScreenLight()（是否保持屏幕常亮的标记），
 * useReceivedTitle()（是否使用网页返回的标题，默认使用）.
 */
public class WebRouter {

    /**
     * 网页参数设置界面
     */
    public interface FragmentConfig {
        String FRAGMENT_CONFIG_KEY = "FRAGMENT_CONFIG_KEY";
        /**
         * Key under which create() stores the Builder in the outgoing Bundle.
         */
        String WEB_CONFIG = "WEB_CONFIG";
    }


    /**
     * 获取Url同意资源定位符的参数对象
     *
     * @param url     资源定位对象
     * @param title   标题
     * @param icon    缩略图地址
     * @param openTip 是否打开tip
     */
    public static Builder url(String url, String title, String icon, boolean openTip) {
        // The title is assigned directly instead of through setTitle, so useReceivedTitle keeps
        // its default of true and a title sent by the page can still take over later.
        Builder builder = new Builder();
        builder.url = url;
        builder.webTitle = title;
        builder.setThumbBitmapUrl(icon);
        builder.setTip(openTip);
        return builder;
    }

    public static Builder content(String data) {
        Builder builder = new Builder();
        // Only the HTML text is set; url and title stay as empty strings.
        builder.data = data;
        return builder;
    }

    private static void startWeb(Context context, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A context that is not an Activity (an application or service context) has no task to add
        // the screen to, so Android needs FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 网页构建
     */
    public static class Builder implements Parcelable {
        /**
         * Parcelable needs this static CREATOR to rebuild a Builder from a Parcel through the
         * protected Parcel constructor.
         */
        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
        /**
         * thumb bitmap url
         */
        private String thumbBitmapUrl;
        public String miniType = "text/html; charset=UTF-8";

        /**
         * Instances come only from url(), content(), getConfig() or CREATOR.
         */
        private Builder() {
        }

        /**
         * 是否开启Tip
         */
        private boolean isTip;

        public boolean isTip() {
            return isTip;
        }

        public void setTip(boolean tip) {
            isTip = tip;
        }

        public String getThumbBitmapUrl() {
            return thumbBitmapUrl;
        }

        public void setThumbBitmapUrl(String thumbBitmapUrl) {
            this.thumbBitmapUrl = thumbBitmapUrl;
        }

        /**
         * Title, url and data default to empty strings rather than null.
         */
        private String webTitle = "";
        private Bundle mBundle;
        private String url = "";
        private String data = "";

        private boolean useReceivedTitle = true;
        private boolean rotateAutoHideTitle = false;
        private boolean isScreenLight = false;
        /**
         * Target screen used by jump() unless setClass replaces it.
         */
        private Class clazz = WebActivity.class;

        /**
         * An explicit title turns useReceivedTitle off. Calling useReceivedTitle(true) afterwards
         * turns it back on, so the call order decides which title wins.
         */
        public Builder setTitle(String title) {
            this.webTitle = title;
            useReceivedTitle(false);
            return this;
        }

        public String getTitle() {
            return webTitle;
        }

        /**
         * A null bundle is ignored and keeps the previous one. A non-null bundle replaces the
         * previous one and is not merged with it.
         */
        public Builder setBundle(Bundle bundle) {
            if (bundle != null) {
                this.mBundle = bundle;
            }
            return this;
        }

        /**
         * A null class is ignored, so the target stays WebActivity or the class set earlier.
         */
        public Builder setClass(Class clazz) {
            if (clazz != null) {
                this.clazz = clazz;
            }
            return this;
        }

        public String getUrl() {
            return url;
        }

        public String getWebContent() {
            return data;
        }

        public Builder setScreenLight(boolean is) {
            isScreenLight = is;
            return this;
        }

        /**
         * Returns a blank Builder with empty url and data and all default flags.
         */
        public static Builder getConfig() {
            return new Builder();
        }

        public boolean isScreenLight() {
            return isScreenLight;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Booleans travel as bytes,
         * where any nonzero byte means true, so a written 1 reads back as true. Reordering either
         * side would shift every later field.
         */
        protected Builder(Parcel in) {
            miniType = in.readString();
            thumbBitmapUrl = in.readString();
            webTitle = in.readString();
            isTip = in.readByte() != 0;
            url = in.readString();
            data = in.readString();
            useReceivedTitle = in.readByte() != 0;
            rotateAutoHideTitle = in.readByte() != 0;
            isScreenLight = in.readByte() != 0;
            // A Class is Serializable, but readSerializable returns Object, so a cast is needed.
            clazz = (Class) in.readSerializable();
            mBundle = in.readBundle();
        }

        /**
         * @param useReceivedTitle 是否使用网页返回的标题
         */
        public Builder useReceivedTitle(boolean useReceivedTitle) {
            this.useReceivedTitle = useReceivedTitle;
            return this;
        }

        public boolean isUseReceivedTitle() {
            return useReceivedTitle;
        }

        /**
         * @param rotateAutoHideTitle 设置横屏时是否隐藏标题栏
         */
        public Builder rotateAutoHideTitle(boolean rotateAutoHideTitle) {
            this.rotateAutoHideTitle = rotateAutoHideTitle;
            return this;
        }

        public boolean isRotateAutoHideTitle() {
            return rotateAutoHideTitle;
        }

        /**
         * Extra entries are copied first and WEB_CONFIG is put last. If the extra bundle also
         * holds a WEB_CONFIG key, for example, its value is overwritten by this Builder.
         */
        public Bundle create() {
            Bundle bundle = new Bundle();
            if (mBundle != null) {
                bundle.putAll(mBundle);
            }
            bundle.putParcelable(FragmentConfig.WEB_CONFIG, this);
            return bundle;
        }

        /**
         * Builds a fresh Bundle on every call, so setters called between two jumps affect only the
         * later launch.
         */
        public void jump(Context activity) {
            WebRouter.startWeb(activity, clazz, create());
        }

        @Override
        public int describeContents() {
            // No file descriptors are written into the Parcel, so the flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order: miniType, thumb url, title, tip flag, url, data, the three title and
            // screen flags, target class, then the extra bundle.
            dest.writeString(this.miniType);
            dest.writeString(this.thumbBitmapUrl);
            dest.writeString(this.webTitle);
            dest.writeByte(this.isTip ? (byte) 1 : (byte) 0);
            dest.writeString(this.url);
            dest.writeString(this.data);
            dest.writeByte(this.useReceivedTitle ? (byte) 1 : (byte) 0);
            dest.writeByte(this.rotateAutoHideTitle ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isScreenLight ? (byte) 1 : (byte) 0);
            dest.writeSerializable(this.clazz);
            dest.writeBundle(this.mBundle);
        }
    }
}
