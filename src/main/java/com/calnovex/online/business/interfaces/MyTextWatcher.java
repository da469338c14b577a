/*
 * A TextWatcher base whose subclasses implement only afterTextChanged, because the before and
 * during hooks are empty; the static add() attaches a watcher to an EditText and does nothing if
 * either argument is null.
 */
package com.calnovex.online.business.interfaces;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 只关心输入结束的TextWatcher
 */
public abstract class MyTextWatcher implements TextWatcher {

    /**
     * 给输入框加上监听
     */
    public static void add(EditText editText, MyTextWatcher watcher) {
        if (editText != null && watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public abstract void afterTextChanged(Editable editable);
}
