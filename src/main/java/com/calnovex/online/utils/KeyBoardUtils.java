package com.calnovex.online.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示/隐藏与状态栏高度
 */
public class KeyBoardUtils {

    private KeyBoardUtils() {
    }

    public interface OnSoftKeyboardStateChangedListener {
        /**
         * The height is the decor view height minus the bottom of the visible frame.
         */
        void onSoftKeyboardShow(int softKeybardHeight);

        void onSoftKeyboardHide(int softKeybardHeight);
    }

    public static void hiddenSoftInput(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token is null when the EditText is not attached, and then nothing is
            // hidden.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏当前获得焦点的输入框弹出的键盘
     */
    public static void hiddenSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            // The decor view still supplies a window token when nothing has focus.
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(EditText editText) {
        // The view is made focusable and focused first, because the input method shows for the
        // focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 状态栏高度（px），取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the resource was not found.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 根据窗口可见区域的变化判断软键盘的弹出与收起：被遮住的高度超过根布局高度的 1/4 视为弹出。
     */
    public static void setOnGlobalLayoutListener(Activity activity, final OnSoftKeyboardStateChangedListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        // This listener is never removed here and lives as long as the decor view.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Only changes are reported. The state starts as hidden.
            private boolean isShowing = false;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int rootHeight = rootView.getHeight();
                // For example, root 2000 and visible bottom 1200 give 800, which is more than 500,
                // so the keyboard counts as shown. A 100 px bar alone stays below 500.
                int keyboardHeight = rootHeight - rect.bottom;
                // The rootHeight > 0 check ignores layouts before the view has a height.
                boolean show = rootHeight > 0 && keyboardHeight > rootHeight / 4;
                if (show != isShowing) {
                    isShowing = show;
                    if (listener != null) {
                        if (show) {
                            listener.onSoftKeyboardShow(keyboardHeight);
                        } else {
                            // On hide, the value is the remaining gap, such as a bottom bar, not
                            // the keyboard's height.
                            listener.onSoftKeyboardHide(keyboardHeight);
                        }
                    }
                }
            }
        });
    }
}
