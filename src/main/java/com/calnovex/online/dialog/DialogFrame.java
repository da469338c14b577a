/*
 * Collects a title, message, two optional buttons and a cancelable flag in a builder, then turns
 * them into an AlertDialog in a single show call. Each show builds and displays a new dialog from
 * the current values, so one builder can be shown more than once.
 */
package com.calnovex.online.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.calnovex.online.R;
import com.fast.library.utils.StringUtils;
import com.fast.library.utils.UIUtils;

/**
 * 模板DIALOG框架
 */
public class DialogFrame {

    /**
     * Never instantiated; only the nested Builder is used.
     */
    private DialogFrame() {
    }

    public static class Builder {
        private Context mContext;
        private String confirmText;
        private String cancelText;
        private String title;
        private String message;
        private boolean isCancel;
        private DialogInterface.OnClickListener confirmListener;
        private DialogInterface.OnClickListener cancelListener;

        /**
         * The title defaults to the str_tip string and cancelling is on; message and button texts
         * start null and are left out unless set.
         */
        private Builder(Context mContext) {
            this.isCancel = true;
            this.title = UIUtils.getString(R.string.str_tip);
            this.mContext = mContext;
        }

        public static Builder create(Context mContext) {
            return new Builder(mContext);
        }

        public Builder confirm(String btStr, DialogInterface.OnClickListener listener) {
            this.confirmText = btStr;
            this.confirmListener = listener;
            return this;
        }

        /**
         * Resource-id overloads resolve the string first and delegate to the string versions.
         */
        public Builder confirm(int id, DialogInterface.OnClickListener listener) {
            return confirm(UIUtils.getString(id), listener);
        }

        public Builder cancel(int id, DialogInterface.OnClickListener listener) {
            return cancel(UIUtils.getString(id), listener);
        }


        public Builder cancel(String btStr, DialogInterface.OnClickListener listener) {
            this.cancelText = btStr;
            this.cancelListener = listener;
            return this;
        }

        public Builder title(int id) {
            return title(UIUtils.getString(id));
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder message(String msg) {
            this.message = msg;
            return this;
        }

        public Builder message(int id) {
            return message(UIUtils.getString(id));
        }

        public Builder setCancelable(boolean flag) {
            this.isCancel = flag;
            return this;
        }

        public void show() {
            // A null context makes show do nothing.
            if (mContext != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // Empty title, message or button text skips that part, so title("") removes the
                // default title, and a listener given with empty text is dropped along with its
                // button.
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
                builder.setCancelable(isCancel);
                builder.create().show();
            }
        }
    }

}
