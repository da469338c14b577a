/*
 * Runs an update check from an Activity. When BuildConfig.isOnline is set, it asks CheckUpdate for
 * update info. If a newer version is reported, it requests storage write permission and then shows
 * CheckUpdate's dialog. Otherwise it requests the same permission and then registers
 * PgyUpdateManager. A denied request in either path opens a dialog that leads to the app settings
 * screen. needUpdate returns a constant true, so both entry points always go on to the check.
 */
package com.calnovex.online.helper;

import android.app.Activity;
import android.content.DialogInterface;

import com.fast.frame.ui.dialog.DialogFrame;
import com.fast.library.tools.ToastUtils;
import com.fast.library.utils.ToolUtils;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.BuildConfig;
import com.calnovex.online.R;
import com.calnovex.online.update.CheckUpdate;
import com.calnovex.online.update.OnAppCheckUpdateListener;
import com.calnovex.online.update.UpdateInfo;
import com.pgyersdk.update.PgyUpdateManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

// 蒲公英检查自动更新
public class PgyUpdateHelper {

    /**
     * Created eagerly when the class loads. The instance holds no fields, so every caller shares
     * the same stateless helper.
     */
    private static PgyUpdateHelper sHelper = new PgyUpdateHelper();

    private boolean isOnline() {
        return BuildConfig.isOnline;
    }

    public static PgyUpdateHelper getInstance() {
        return sHelper;
    }

    /**
     * Identical to firstCheckUpdate except that it also toasts when no newer version exists, so
     * the user gets feedback either way.
     */
    public void secondCheckUpdate(final Activity act) {
        if (needUpdate()) {
            if (isOnline()) {
                // 检查更新
                CheckUpdate.getInstance().checkUpdate(act, new OnAppCheckUpdateListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCheckUpdate(boolean isNeedUpdate, UpdateInfo info) {
                        // Permission is requested only after an update is found, so no permission
                        // prompt appears when the app is current.
                        if (isNeedUpdate) {
                            AndPermission.with(act)
                                    .runtime()
                                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            // The dialog gets the UpdateInfo captured from the
                                            // enclosing onCheckUpdate call. It is shown only once
                                            // write permission is granted.
                                            CheckUpdate.getInstance().showDialog(act, info);
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            denied(act);
                                        }
                                    })
                                    .start();
                        } else {
                            // The toast appears only in this method. firstCheckUpdate stays silent
                            // in the same case.
                            ToastUtils.get().shortToast("已经是最新版本了");
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            } else {
                // When isOnline is false, no CheckUpdate query is made. Permission is requested
                // first, and the manager is registered only on grant.
                AndPermission.with(act)
                        .runtime()
                        // 申请获取存储卡权限。
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // register runs only from the granted callback, never before the
                                // permission result.
                                register();
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                denied(act);
                            }
                        })
                        .start();
            }
        }
    }

    /**
     * Silent variant: nothing is shown when the check reports no new version, and only a found
     * update leads to a prompt.
     */
    public void firstCheckUpdate(final Activity act) {
        if (needUpdate()) {
            if (isOnline()) {
                // 检查更新
                CheckUpdate.getInstance().checkUpdate(act, new OnAppCheckUpdateListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCheckUpdate(boolean isNeedUpdate, UpdateInfo info) {
                        // 检测到新版本
                        if (isNeedUpdate) {
                            AndPermission.with(act)
                                    .runtime()
                                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                    .onGranted(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            CheckUpdate.getInstance().showDialog(act, info);
                                        }
                                    })
                                    .onDenied(new Action<List<String>>() {
                                        @Override
                                        public void onAction(List<String> permissions) {
                                            denied(act);
                                        }
                                    })
                                    .start();
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            } else {
                AndPermission.with(act)
                        .runtime()
                        // 申请获取存储卡权限。
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                register();
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                denied(act);
                            }
                        })
                        .start();
            }
        }
    }

    // 弹出权限不可用的提示语句
    private void denied(final Activity act) {
        // Cancelable is false, so back and outside taps do not close the dialog. Its only button
        // dismisses it and then opens the app's settings page.
        DialogFrame.Builder.create(act)
                .title("存储权限不可用")
                .message(String.format("请在-应用设置-权限-中，允许%s使用存储权限来保存用户数据", UIUtils.getString(R.string.app_name)))
                .confirm("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ToolUtils.goToAppSetting(act);
                    }
                })
                .setCancelable(false)
                .show();
    }

    // 权限申请之后可以注册
    private void register() {
        // Each call builds and registers a new manager with forced prompting, retry on failure,
        // and deletion of older downloaded APKs before checking.
        new PgyUpdateManager.Builder()
                .setForced(true)                // 设置是否强制提示更新
                .setUserCanRetry(true)         // 失败后是否提示重新下载
                .setDeleteHistroyApk(true)      // 检查更新前是否删除本地历史 Apk
                .register();;
    }

    // 是否需要检查更新
    private boolean needUpdate() {
        // Constant true, so both public check methods always proceed past their first condition.
        return true;
    }
}
