/*
 * Builds and shows a standard AlertDialog from chained settings: create stores the context, each
 * setter fills a plain field, and show copies every non-empty field into a new AlertDialog.Builder
 * before creating and showing the dialog. Resource ids are turned into text when the setter is
 * called, not at show time. Nothing is shown when the context is null.
 */
package com.fast.frame.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.fast.library.R;
import com.fast.library.utils.StringUtils;
import com.fast.library.utils.UIUtils;

public class DialogFrame {
    /**
     * Only the nested Builder is used; the outer class holds no state.
     */
    private DialogFrame() {
    }

    public static class Builder {

        private Context mContext;

        private String message;
        /**
         * Preset to a tip string, so a dialog has a title unless title is given an empty or null
         * text, which show then skips.
         */
        private String title = UIUtils.getString(R.string.str_tip);
        private String confirmText;
        private DialogInterface.OnClickListener confirmListener;
        private String cancelText;
        private DialogInterface.OnClickListener cancelListener;
        /**
         * Defaults to true, so the user can cancel the dialog unless setCancelable(false) is
         * called.
         */
        private boolean isCancel = true;

        private Builder(Context context) {
            mContext = context;
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        /**
         * 添加确认按钮
         */
        public Builder confirm(String text, DialogInterface.OnClickListener listener) {
            // A listener set here is dropped by show when the text is null or empty, because the
            // button is only added when it has text.
            confirmText = text;
            confirmListener = listener;
            return this;
        }

        /**
         * 添加确认按钮
         */
        public Builder confirm(@StringRes int textId, DialogInterface.OnClickListener listener) {
            String text = UIUtils.getString(textId);
            return confirm(text, listener);
        }

        /**
         * 添加取消按钮
         */
        public Builder cancel(@StringRes int textId, DialogInterface.OnClickListener listener) {
            String text = UIUtils.getString(textId);
            return cancel(text, listener);
        }

        /**
         * 添加取消按钮
         */
        public Builder cancel(String text, DialogInterface.OnClickListener listener) {
            cancelText = text;
            cancelListener = listener;
            return this;
        }

        /**
         * 添加标题
         */
        public Builder title(@StringRes int textId) {
            String text = UIUtils.getString(textId);
            return title(text);
        }

        /**
         * 添加标题
         */
        public Builder title(String text) {
            title = text;
            return this;
        }

        /**
         * 添加内容
         */
        public Builder message(String text) {
            message = text;
            return this;
        }

        /**
         * 添加内容
         */
        public Builder message(@StringRes int textId) {
            String text = UIUtils.getString(textId);
            return message(text);
        }

        /**
         * 是否可以取消
         */
        public Builder setCancelable(boolean cancel) {
            isCancel = cancel;
            return this;
        }

        public void show() {
            if (mContext != null) {
                // Each call builds a new dialog from the current fields, so calling show twice
                // opens two dialogs.
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                if (StringUtils.isNotEmpty(title)) {
                    builder.setTitle(title);
                }
                if (StringUtils.isNotEmpty(message)) {
                    builder.setMessage(message);
                }

                if (StringUtils.isNotEmpty(confirmText)) {
                    builder.setPositiveButton(confirmText, confirmListener);
                }

                if (StringUtils.isNotEmpty(cancelText)) {
                    builder.setNegativeButton(cancelText, cancelListener);
                }
                // Cancelable is applied whatever the other fields hold, so a dialog with no text
                // and no buttons is still shown.
                builder.setCancelable(isCancel)
                        .create()
                        .show();
            }
        }
    }
}
