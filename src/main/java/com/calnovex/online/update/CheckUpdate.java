/*
 * Checks a server for a newer app version, asks the user whether to install it, then downloads the
 * APK to external storage and starts installation. One shared instance comes from getInstance.
 * Callers first run checkUpdate, whose result reaches an OnAppCheckUpdateListener, then pass the
 * returned UpdateInfo to showDialog. The positive button triggers download. over clears the dialog
 * references after each button press and when a download ends.
 */
package com.calnovex.online.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.fast.library.HttpUtils;
import com.fast.library.http.callback.DownloadCallBack;
import com.fast.library.tools.ToastUtils;
import com.calnovex.online.utils.FileUtils;
import com.fast.library.utils.SDCardUtils;
import com.fast.library.utils.ToolUtils;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;

import java.io.File;

public class CheckUpdate {

    /**
     * The APK is always written to the same path, so each download replaces the previous file.
     */
    private static final String APP_UPDATE_FILE_DIR = SDCardUtils.getExternalStorage() + File.separator + "calnovex" + File.separator;
    private static final String FILE_NAME = "calnovex.apk";
    private static CheckUpdate sCheckUpdate;
    private ProgressDialog mProgressDialog;
    private AlertDialog mAlertDialog;

    /**
     * Lazily creates the single instance; synchronized keeps two threads from creating two.
     */
    public static synchronized CheckUpdate getInstance() {
        if (sCheckUpdate == null) {
            sCheckUpdate = new CheckUpdate();
        }
        return sCheckUpdate;
    }

    public void checkUpdate(final Activity activity, final OnAppCheckUpdateListener listener) {
        // With no listener, no request is made at all.
        if (listener != null) {
            Api.checkUpdate(new OnLoadListener<UpdateInfo>() {

                @Override
                public void onStart() {
                    listener.onStart();
                }

                @Override
                public void onFinish() {
                    listener.onFinish();
                }

                @Override
                public void onSuccess(String msg, UpdateInfo response) {
                    // Results are dropped when the activity fails the isNotFinish check, so the
                    // listener may get onStart and onFinish without onCheckUpdate.
                    if (ToolUtils.isNotFinish(activity)) {
                        listener.onCheckUpdate(response.hasUpdate(), response);
                    }
                }

                @Override
                public void onError(int id, String errorMsg) {
                    // Errors are reported as no update with null info, so listeners must
                    // null-check the info before using it.
                    listener.onCheckUpdate(false, null);
                }

                @Override
                public boolean showToastError() {
                    return false;
                }
            });
        }
    }

    public void showDialog(final Context context, final UpdateInfo info) {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case AlertDialog.BUTTON_POSITIVE:
                        dialog.dismiss();
                        download(context, info);
                        break;
                }
                // Runs after either button and clears the alert reference. The download has its
                // own progress dialog, so starting it first is not undone here.
                over();

            }
        };
        showDownloadDialog(context, info, clickListener);
    }

    private void showDownloadDialog(final Context context, final UpdateInfo info, DialogInterface.OnClickListener clickListener) {
        // The dialog needs a live Activity. Any other context, or a finishing activity, means no
        // dialog is shown and nothing is reported.
        if (context == null || !(context instanceof Activity))
            return;
        if (!ToolUtils.isNotFinish((Activity) context))
            return;

        mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.setTitle("更新提示");
        // Neither the back key nor an outside tap can close it, so only the buttons can.
        mAlertDialog.setCancelable(false);
        mAlertDialog.setCanceledOnTouchOutside(false);

        float density = context.getResources().getDisplayMetrics().density;
        final TextView desc = new TextView(context);
        desc.setMovementMethod(new ScrollingMovementMethod());
        desc.setVerticalScrollBarEnabled(true);
        desc.setTextSize(14);
        // The description scrolls inside a box capped at 250 dp; at a density of 3 that is 750 px.
        desc.setMaxHeight((int) (250 * density));

        int paddingName = (int) (15 * density);
        int paddingNull = (int) (25 * density);

        mAlertDialog.setView(desc, paddingNull, paddingName, paddingNull, 0);

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(info.getUpdateDesc())) sb.append(info.getUpdateDesc());


        desc.setText(sb.toString());
        // A forced update gets only the positive button, so the user can't decline it.
        if (info.isForce()) {
            mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "更新", clickListener);
        } else {
            mAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "更新", clickListener);
            mAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", clickListener);
        }
        mAlertDialog.show();
    }

    private void download(final Context context, UpdateInfo info) {
        File file = new File(APP_UPDATE_FILE_DIR, FILE_NAME);
        FileUtils.delete(file);
        HttpUtils.download(info.getDownloadUrl(), file, new DownloadCallBack() {
            // This callback keeps its own progress dialog, separate from the outer field, and
            // closes it through its own dismiss.
            private ProgressDialog mProgressDialog;

            @Override
            public void onStart() {
                // A zero total skips the progress update, so the dialog shows before any size is
                // known.
                show(0, 0);
            }

            @Override
            public void onSuccess(File file) {
                dismiss();
                over();
                ToolUtils.installApk(context, file);
            }

            @Override
            public void onProgress(long current, long total, long networkSpeed) {
                show(current, total);
            }

            @Override
            public void onFailure() {
                dismiss();
                ToastUtils.get().shortToast("下载失败");

                over();
            }

            public void dismiss() {
                if (mProgressDialog != null && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
            }

            public void show(long current, long total) {
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(context);
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    mProgressDialog.setMessage("正在更新");
                    mProgressDialog.setIndeterminate(false);
                    mProgressDialog.setCancelable(false);
                }
                if (!mProgressDialog.isShowing()) mProgressDialog.show();

                // Progress values are cast to int; for example, 5,000,000 of 20,000,000 bytes
                // shows the bar a quarter full.
                if (total != 0) {
                    mProgressDialog.setProgress((int) current);
                    mProgressDialog.setMax((int) total);
                }
            }
        });
    }

    private void over() {
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            // Both references are nulled after dismissing, so the next showDialog builds a fresh
            // alert.
            mProgressDialog = null;
        }

        if (mAlertDialog != null) {
            if (mAlertDialog.isShowing())
                mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }
}
