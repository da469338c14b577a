/*
 * Builds the launch for a web screen. url and content each create a Builder that holds either a
 * URL or an HTML string. The setters adjust the title, the display flags and the target class.
 * jump packs the Builder as a Parcelable into a Bundle and starts the chosen Activity, which is
 * ActivityWeb unless setClass replaced it.
 */
package com.calnovex.online.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.calnovex.online.ui.activity.ActivityWeb;

public class WebRouter {

    /**
     * url
     */
    public static Builder url(String url) {
        // Only url is set; data keeps its "" default. content does the reverse.
        Builder builder = new Builder();
        builder.url = url;
        return builder;
    }

    /**
     * html 文本
     */
    public static Builder content(String data) {
        Builder builder = new Builder();
        builder.data = data;
        return builder;
    }


    /**
     * 传递的参数都是放在Intent
     */
    public interface FragmentConfig {
        /**
         * Key under which create() stores the Builder itself in the launch Bundle.
         */
        String WEB_CONFIG = "WEB_CONFIG";     // WebRouter.Builder
        String FRAGMENT_CONFIG_KEY = "FRAGMENT_CONFIG_KEY";      // 放在intent传递的key值
    }


    /**
     * A null bundle starts the Activity with no extras.
     */
    private static void startWeb(Context context, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an Activity from a non-Activity context, such as an Application, requires
        // FLAG_ACTIVITY_NEW_TASK on Android. Without it, startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public static class Builder implements Parcelable {

        public String miniType = "text/html; charset=UTF-8";


        /**
         * web 标题、url、html 文本及显示设置
         */
        private String webTitle = "";
        private String url = "";
        private String data = "";
        private boolean useReceivedTitle = true;
        private boolean rotateAutoHideTitle = false;
        private boolean isScreenLight = false;

        /**
         * 默认WEB 启动的 Activity
         */
        private Class clazz = ActivityWeb.class;

        /**
         * Private, so instances come only from url, content, getConfig or CREATOR.
         */
        private Builder() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, with each boolean taken
         * from one byte where non-zero means true. Changing the order in only one of the two
         * methods shifts every later field.
         */
        protected Builder(Parcel in) {
            webTitle = in.readString();
            url = in.readString();
            data = in.readString();
            useReceivedTitle = in.readByte() != 0;
            rotateAutoHideTitle = in.readByte() != 0;
            isScreenLight = in.readByte() != 0;
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        /**
         * 设置web 界面的标题
         */
        public Builder setTitle(String title) {
            // An explicit title turns off useReceivedTitle. Calling useReceivedTitle(true)
            // afterwards turns it back on while keeping webTitle.
            this.webTitle = title;
            useReceivedTitle(false);
            return this;
        }

        /**
         * 获取web 界面的标题
         */
        public String getTitle() {
            return webTitle;
        }

        //data
        private Bundle mBundle;

        //data
        public Builder setBundle(Bundle bundle) {
            // Null is ignored, so a previously set bundle is kept.
            if (bundle != null) {
                mBundle = bundle;
            }
            return this;
        }

        /**
         * 设置启动的 Activity
         */
        public Builder setClass(Class clazz) {
            // Null is ignored, leaving ActivityWeb or the earlier class in place.
            if (clazz != null) {
                this.clazz = clazz;
            }
            return this;
        }

        /**
         * 获取web 界面的 url
         */
        public String getUrl() {
            return url;
        }

        /**
         * 获取web 界面的 html 文本
         */
        public String getWebContent() {
            return data;
        }


        public Builder setScreenLight(boolean isScreenLight) {
            this.isScreenLight = isScreenLight;
            return this;
        }

        /**
         * Returns a Builder with empty url and data and all flags at their defaults.
         */
        public static Builder getConfig() {
            return new Builder();
        }

        /**
         * 是否设置屏幕长亮
         */
        public boolean isScreenLight() {
            return isScreenLight;
        }

        /**
         * 是否使用网页的title
         */
        public Builder useReceivedTitle(boolean useReceivedTitle) {
            this.useReceivedTitle = useReceivedTitle;
            return this;
        }

        public boolean isUseReceivedTitle() {
            return useReceivedTitle;
        }

        /**
         * 是否旋转屏幕后自动隐藏标题
         */
        public Builder rotateAutoHideTitle(boolean rotateAutoHideTitle) {
            this.rotateAutoHideTitle = rotateAutoHideTitle;
            return this;
        }

        public boolean isRotateAutoHideTitle() {
            return rotateAutoHideTitle;
        }

        /**
         * Builds a fresh Bundle on each call. Extras from setBundle are copied first, and the
         * WEB_CONFIG entry is put last, so a WEB_CONFIG key inside those extras is replaced by
         * this Builder.
         */
        public Bundle create() {
            Bundle bundle = new Bundle();
            if (mBundle != null) {
                bundle.putAll(mBundle);
            }
            // The receiving Activity gets a copy rebuilt through CREATOR. That copy holds only the
            // six fields writeToParcel writes: the title, url, data and three flags.
            bundle.putParcelable(FragmentConfig.WEB_CONFIG, this);
            return bundle;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(webTitle);
            dest.writeString(url);
            dest.writeString(data);
            // Each boolean is stored as 1 or 0 in one byte, matching the != 0 test in the Parcel
            // constructor.
            dest.writeByte((byte) (useReceivedTitle ? 1 : 0));
            dest.writeByte((byte) (rotateAutoHideTitle ? 1 : 0));
            dest.writeByte((byte) (isScreenLight ? 1 : 0));
        }

        public void jump(Context context) {
            // create() runs at jump time, so setter calls made before each jump are reflected in
            // that launch.
            WebRouter.startWeb(context, clazz, create());
        }
    }

}
