package com.fast.frame.ui.dialog;

import com.calnovex.online.R;
import com.calnovex.online.dialog.BaseNiceDialog;

/**
 * 加载框
 */
public class LoadingDialog extends BaseNiceDialog {

    public static LoadingDialog newInstance(boolean isCancelable, BaseNiceDialog.OnDismisslistener listener) {
        LoadingDialog dialog = new LoadingDialog();
        dialog.setOutCancel(isCancelable);
        dialog.setOnDismissListener(listener);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.fast_frame_def_dialog_loading;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
    }

}
