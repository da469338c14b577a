/*
 * Callback whose convertView receives a ViewHolder and the BaseNiceDialog being set up; the base
 * version does nothing, so subclasses override it. Parceling writes no fields, and CREATOR always
 * rebuilds a plain ViewConvertListener from the parcel.
 */
package com.fast.frame.ui.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.calnovex.online.dialog.BaseNiceDialog;

/**
 * 用户可以通过convertView方法，获取ViewHolder帮助类，完成通过holder获取View，并且设置相关属性。比如设置TextView的字体，链接的跳转等等。
 */
public class ViewConvertListener implements Parcelable {

    protected ViewConvertListener() {

    }

    protected ViewConvertListener(Parcel in) {
    }

    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    public static final Creator<ViewConvertListener> CREATOR = new Creator<ViewConvertListener>() {
        @Override
        public ViewConvertListener createFromParcel(Parcel in) {
            return new ViewConvertListener(in);
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };
}
