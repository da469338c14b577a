/*
 * Builds one Intent tied to an Activity through chained setters for flags, action, extras and the
 * target class. Setters skip empty keys and null values instead of writing them. The same builder
 * serves the calling side, where EasyRouter gathers a launch intent, and the launched side, where
 * setResult tags the intent with SUCCESS, returns it and finishes the activity. build and
 * getIntent return the same live Intent, so later setter calls still change it.
 */
package com.calnovex.online.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.fast.library.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class IntentBuilder {


    /**
     * The key and the value are the same string. EasyRouter.isActivityResultSuccess checks only
     * that this key is present.
     */
    public static final String SUCCESS = "IntentBuilder&&SUCCESS";

    private Intent intent;
    private Activity activity;

    private IntentBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent();
    }

    public final static IntentBuilder builder(Activity activity) {
        return new IntentBuilder(activity);
    }

    public IntentBuilder flags(int flags) {
        // setFlags replaces all earlier flags, so calling flags twice keeps only the last value.
        intent.setFlags(flags);
        return this;
    }

    public IntentBuilder action(String action) {
        // An empty action is ignored, and any action set earlier stays in place.
        if (StringUtils.isNotEmpty(action))
            intent.setAction(action);
        return this;
    }

    public IntentBuilder with(Bundle bundle) {
        if (bundle != null)
            intent.putExtras(bundle);
        return this;
    }

    /**
     * The argument is an Intent despite its name; all of its extras are merged into this intent.
     */
    public IntentBuilder with(Intent flags) {
        if (flags != null)
            intent.putExtras(flags);
        return this;
    }

    public IntentBuilder with(String key, String value) {
        // String extras need both a non-empty key and a non-empty value. with("name", "") adds
        // nothing, so the receiver sees the key as missing.
        if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(value))
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder with(String key, int value) {
        // Primitive overloads check only the key, so zero and false values are still stored.
        if (StringUtils.isNotEmpty(key))
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder with(String key, float value) {
        if (StringUtils.isNotEmpty(key))
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder with(String key, byte value) {
        if (StringUtils.isNotEmpty(key))
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder with(String key, char value) {
        if (StringUtils.isNotEmpty(key))
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder with(String key, short value) {
        if (StringUtils.isNotEmpty(key))
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder with(String key, double value) {
        if (StringUtils.isNotEmpty(key))
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder with(String key, boolean value) {
        if (StringUtils.isNotEmpty(key))
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder with(String key, long value) {
        if (StringUtils.isNotEmpty(key))
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder with(String key, int[] value) {
        if (StringUtils.isNotEmpty(key) && value != null)
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder with(String key, long[] value) {
        if (StringUtils.isNotEmpty(key) && value != null)
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder with(String key, byte[] value) {
        if (StringUtils.isNotEmpty(key) && value != null)
            intent.putExtra(key, value);
        return this;
    }

    /**
     * A Character argument matches Intent's putExtra(String, Serializable) without unboxing, so it
     * is stored as a Serializable extra and not as a char.
     */
    public IntentBuilder with(String key, Character value) {
        if (StringUtils.isNotEmpty(key) && value != null)
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder withSerializable(String key, Serializable value) {
        if (StringUtils.isNotEmpty(key) && value != null)
            intent.putExtra(key, value);
        return this;

    }

    /**
     * An array is itself Serializable, so the whole array is stored as one Serializable extra.
     */
    public IntentBuilder withSerializable(String key, Serializable[] value) {
        if (StringUtils.isNotEmpty(key) && value != null)
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder withParcelable(String key, Parcelable value) {
        if (StringUtils.isNotEmpty(key) && value != null)
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder withParcelable(String key, Parcelable[] value) {
        if (StringUtils.isNotEmpty(key) && value != null)
            intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder withParcelable(String key, ArrayList<? extends Parcelable> value) {
        // A Parcelable ArrayList uses the dedicated list setter, so the receiver reads it with
        // getParcelableArrayListExtra.
        if (StringUtils.isNotEmpty(key) && value != null)
            intent.putParcelableArrayListExtra(key, value);
        return this;
    }

    public IntentBuilder withArrayInteger(String key, ArrayList<Integer> value) {
        if (StringUtils.isNotEmpty(key) && value != null)
            intent.putIntegerArrayListExtra(key, value);
        return this;
    }

    public IntentBuilder withArrayString(String key, ArrayList<String> value) {
        if (StringUtils.isNotEmpty(key) && value != null)
            intent.putStringArrayListExtra(key, value);
        return this;
    }

    public IntentBuilder withArrayChar(String key, ArrayList<CharSequence> value) {
        if (StringUtils.isNotEmpty(key) && value != null)
            intent.putCharSequenceArrayListExtra(key, value);
        return this;
    }

    /**
     * Loads the target class by name through reflection. If the name is empty or the class cannot
     * be loaded, the error is printed and the intent's previous target stays unchanged.
     */
    public IntentBuilder className(String className) {
        try {
            if (StringUtils.isNotEmpty(className)) {
                Class clazz = Class.forName(className);
                intent.setClass(activity, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public IntentBuilder className(Class clazz) {
        // A null class is ignored, leaving any earlier target in place.
        if (clazz != null)
            intent.setClass(activity, clazz);
        return this;
    }

    public Intent getIntent() {
        return intent;
    }

    public Bundle getBundle() {
        return intent.getExtras();
    }


    /**
     * Run on the launched activity. It adds the SUCCESS marker, sets the result with this intent
     * and finishes the activity. For example, setResult() returns RESULT_OK plus SUCCESS, so the
     * caller's isActivityResultSuccess(RESULT_OK, data) is true.
     */
    public void setResult(int resultCode) {
        with(SUCCESS, SUCCESS);
        activity.setResult(resultCode, build());
        activity.finish();
    }


    public void setResult() {
        setResult(Activity.RESULT_OK);
    }


    public Intent build() {
        return intent;
    }

}
