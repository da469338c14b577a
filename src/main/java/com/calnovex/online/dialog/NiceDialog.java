/*
 * The convert listener is written into the saved-state Bundle as a Parcelable and read back in
 * onCreate, so a recreated dialog can still fill its views. layoutId is a field inherited from
 * BaseNiceDialog, and setLayoutId writes into that field.
 */
package com.calnovex.online.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fast.frame.ui.dialog.ViewConvertListener;
import com.fast.frame.ui.dialog.ViewHolder;

/**
 * 不用写子类的 BaseNiceDialog：布局由 setLayoutId 指定，内容由 ViewConvertListener 填充。
 */
public class NiceDialog extends BaseNiceDialog {
    /**
     * Bundle key under which the listener is saved and restored.
     */
    private static final String LISTENER = "listener";
    private ViewConvertListener convertListener;

    /**
     * A bare instance; setLayoutId and setConvertListener are chained on it before showing.
     */
    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int intLayoutId() {
        // Returns the inherited field, so setLayoutId has to be called before the dialog is
        // created.
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // Without a listener, the layout is shown as inflated with nothing filled in.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // layoutId 在父类 onCreate 中由 intLayoutId() 读取，重建时再由保存的状态恢复
        super.onCreate(savedInstanceState);
        // On a first creation the Bundle is null, and the listener passed to setConvertListener
        // stays in place.
        if (savedInstanceState != null) {
            convertListener = savedInstanceState.getParcelable(LISTENER);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null listener is stored as null and is restored as null in onCreate.
        outState.putParcelable(LISTENER, convertListener);
    }
}
