/*
 * Starts an Activity for a result from an Activity or Fragment through a chain of fluent calls.
 * Extras, action, flags and the target class build up in an IntentBuilder. Launch options are kept
 * in bundle. jump attaches the result listener to a hidden ActivityResultFragment, which is found
 * or added by tag on the host activity. Then it either launches at once (greenChannel) or hands
 * itself to ActivityResultManager, whose interceptors can resume the launch with onContinue. Every
 * launch uses request code 1. On return, isActivityResultSuccess checks for the SUCCESS extra that
 * IntentBuilder.setResult adds.
 */
package com.calnovex.online.router;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import com.fast.library.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public final class EasyRouter {

    /**
     * Fragment tag used to find and reuse the hidden result fragment, so repeated routers on one
     * activity share a single fragment instead of adding new ones.
     */
    private static final String TAG_ACTIVITY_RESULT_FRAGMENT = "EasyRouter";


    private IntentBuilder intentBuilder;

    /**
     * Stays false unless greenChannel() is called, and then jump runs the registered interceptors
     * before launching.
     */
    boolean greenChannel = false;
    /**
     * Launch options, used only by the options-taking startActivityForResult on API 16 and above.
     */
    Bundle bundle;
    private ActivityResultFragment resultFragment;

    /**
     * The result fragment is resolved in the constructor, so it is attached before any jump can
     * need it.
     */
    private EasyRouter(Activity activity) {
        intentBuilder = IntentBuilder.builder(activity);
        resultFragment = getActivityResultFragment(activity);
    }

    public static EasyRouter of(Activity activity) {
        return new EasyRouter(activity);
    }

    /**
     * Binds to the fragment's host activity, so the result is delivered through that activity's
     * hidden fragment rather than to the calling fragment.
     */
    public static EasyRouter of(Fragment fragment) {
        return new EasyRouter(fragment.getActivity());
    }

    public EasyRouter options(Bundle options) {
        this.bundle = options;
        return this;
    }

    /**
     * The interceptor is registered with the shared ActivityResultManager instead of being stored
     * on this router.
     */
    public EasyRouter intercept(Intercept intercept) {
        ActivityResultManager.get().register(intercept, true);
        return this;
    }

    public EasyRouter greenChannel() {
        this.greenChannel = true;
        return this;
    }

    public void jump() {
        jump(null);
    }

    /**
     * The listener is set before launching so the fragment has it when the result arrives; jump()
     * passes null here.
     */
    public void jump(OnActivityResultListener listener) {
        resultFragment.setActivityResultListener(listener);
        // The default path goes through the interceptor chain; greenChannel skips it and starts
        // directly.
        if (greenChannel == false)
            executeStartActivity();
        else
            startActivity();
    }

    /**
     * Entry point for an Intercept that allows the launch. It calls startActivity directly, so it
     * does not pass through the interceptors again.
     */
    public void onContinue() {
        startActivity();
    }

    private void executeStartActivity() {
        // The manager receives both the host activity and this router, so an interceptor can
        // inspect the target and later call onContinue.
        ActivityResultManager.get().intercept(resultFragment.getActivity(), this);
    }

    protected void startActivity() {
        // The options Bundle overload of startActivityForResult exists from API 16, and older
        // versions drop bundle. The request code is always 1, and callers check it when the result
        // comes back.
        if (Build.VERSION.SDK_INT >= 16)
            resultFragment.startActivityForResult(build(), 1, bundle);
        else
            resultFragment.startActivityForResult(build(), 1);
    }


    public EasyRouter flags(int flags) {
        intentBuilder.flags(flags);
        return this;
    }

    public EasyRouter action(String action) {
        intentBuilder.action(action);
        return this;
    }

    public EasyRouter with(Bundle bundle) {
        intentBuilder.with(bundle);
        return this;
    }

    public EasyRouter with(Intent intent) {
        intentBuilder.with(intent);
        return this;
    }

    public EasyRouter with(String key, String value) {
        intentBuilder.with(key, value);
        return this;
    }

    public EasyRouter with(String key, int value) {
        intentBuilder.with(key, value);
        return this;
    }

    public EasyRouter with(String key, float value) {
        intentBuilder.with(key, value);
        return this;
    }

    public EasyRouter with(String key, byte value) {
        intentBuilder.with(key, value);
        return this;
    }

    public EasyRouter with(String key, char value) {
        intentBuilder.with(key, value);
        return this;
    }

    public EasyRouter with(String key, short value) {
        intentBuilder.with(key, value);
        return this;
    }

    public EasyRouter with(String key, double value) {
        intentBuilder.with(key, value);
        return this;
    }

    public EasyRouter with(String key, boolean value) {
        intentBuilder.with(key, value);
        return this;
    }

    public EasyRouter with(String key, long value) {
        intentBuilder.with(key, value);
        return this;
    }

    public EasyRouter with(String key, int[] value) {
        intentBuilder.with(key, value);
        return this;
    }

    public EasyRouter with(String key, long[] value) {
        intentBuilder.with(key, value);
        return this;
    }

    public EasyRouter with(String key, byte[] value) {
        intentBuilder.with(key, value);
        return this;
    }

    public EasyRouter with(String key, Character value) {
        intentBuilder.with(key, value);
        return this;
    }

    public EasyRouter withSerializable(String key, Serializable value) {
        intentBuilder.withSerializable(key, value);
        return this;
    }

    public EasyRouter withSerializable(String key, Serializable[] value) {
        intentBuilder.withSerializable(key, value);
        return this;
    }

    public EasyRouter withArrayInteger(String key, ArrayList<Integer> value) {
        intentBuilder.withArrayInteger(key, value);
        return this;
    }

    public EasyRouter withArrayString(String key, ArrayList<String> value) {
        intentBuilder.withArrayString(key, value);
        return this;
    }

    public EasyRouter withArrayChar(String key, ArrayList<CharSequence> value) {
        intentBuilder.withArrayChar(key, value);
        return this;
    }


    public EasyRouter withParcelable(String key, Parcelable value) {
        intentBuilder.withParcelable(key, value);
        return this;
    }

    public EasyRouter withParcelable(String key, Parcelable[] value) {
        intentBuilder.withParcelable(key, value);
        return this;
    }

    public EasyRouter withParcelable(String key, ArrayList<? extends Parcelable> value) {
        intentBuilder.withParcelable(key, value);
        return this;
    }


    public EasyRouter className(String className) {
        intentBuilder.className(className);
        return this;
    }

    public EasyRouter className(Class clazz) {
        intentBuilder.className(clazz);
        return this;
    }

    /**
     * Returns the builder's own Intent instance, so launching reflects every with call made before
     * jump.
     */
    private Intent build() {
        return intentBuilder.build();
    }

    private Fragment findActivityResultFragment(Activity activity) {
        return activity.getFragmentManager().findFragmentByTag(TAG_ACTIVITY_RESULT_FRAGMENT);
    }

    /**
     * Reuses the tagged fragment if present. Otherwise it adds a new one with
     * commitAllowingStateLoss, which does not throw if the activity's state is already saved.
     * executePendingTransactions attaches it at once, so it can start activities immediately. The
     * cast assumes only ActivityResultFragment is ever added under this tag.
     */
    private ActivityResultFragment getActivityResultFragment(Activity activity) {
        Fragment fragment = findActivityResultFragment(activity);
        if (fragment == null) {
            FragmentManager manager = activity.getFragmentManager();
            fragment = new ActivityResultFragment();
            manager
                    .beginTransaction()
                    .add(fragment, TAG_ACTIVITY_RESULT_FRAGMENT)
                    .commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return (ActivityResultFragment) fragment;
    }

    /**
     * Passes Activity.RESULT_OK (-1) as the expected code, so this overload succeeds only when the
     * first argument equals RESULT_OK.
     */
    public static boolean isActivityResultSuccess(int requestCode, Intent intent, String... keys) {
        return isActivityResultSuccess(requestCode, Activity.RESULT_OK, intent, keys);
    }

    public static boolean isActivityResultSuccess(int requestCode, int srcRequestCode, Intent intent, String... keys) {
        // Success needs the codes to match, a non-null intent and the SUCCESS extra. Then each
        // non-empty key must also be present. For example, keys {"id", ""} with an intent holding
        // SUCCESS and "id" give true, because the empty key is skipped. A null or empty keys array
        // checks only SUCCESS.
        boolean isSuccess = requestCode == srcRequestCode && intent != null && intent.hasExtra(IntentBuilder.SUCCESS);
        if (isSuccess && keys != null && keys.length > 0) {
            for (String key : keys) {
                if (StringUtils.isNotEmpty(key) && !intent.hasExtra(key)) {
                    isSuccess = false;
                    break;
                }
            }
        }
        return isSuccess;
    }


}
