/*
 * Builds a NiceDialog over the dialog_login_agreement layout with four clickable texts. Two of
 * them open the agreement and privacy pages, one dismisses the dialog, and one dismisses it and
 * then runs the caller's agreeListener. The method only configures and returns the dialog; nothing
 * here shows it, so the caller must do that.
 */
package com.calnovex.online.business.dialog;

import android.view.View;

import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.dialog.BaseNiceDialog;
import com.calnovex.online.dialog.NiceDialog;
import com.fast.frame.ui.ActivityFrame;
import com.fast.frame.ui.dialog.ViewConvertListener;
import com.fast.frame.ui.dialog.ViewHolder;

/**
 * 注册时的协议确认框（上传图片等其它对话框见 com.calnovex.online.dialog.DialogCenter）
 */
public class DialogCenter {

    /**
     * A private constructor blocks instantiation, so the class is used only through its static
     * method.
     */
    private DialogCenter() {
    }

    /**
     * 用户协议：点“同意”后执行agreeListener并关闭，点“不同意”只关闭；协议文字可点开查看
     */
    public static BaseNiceDialog loginAgreement(final ActivityFrame activity, final View.OnClickListener agreeListener) {
        // The convert listener captures activity and agreeListener, so the dialog holds references
        // to both for as long as it lives.
        return NiceDialog.init()
                .setLayoutId(R.layout.dialog_login_agreement)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tv_agreement, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The link clicks navigate through Router with a string resource
                                // holding the URL and leave the dialog open, so the user returns
                                // to it afterwards.
                                Router.jumpProtocol(activity, R.string.str_agreement_url);
                            }
                        });
                        holder.setOnClickListener(R.id.tv_privacy, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.jumpProtocol(activity, R.string.str_privacy_url);
                            }
                        });
                        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only dismisses; agreeListener is not called.
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_agree, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before agreeListener runs. A null
                                // agreeListener is allowed, and then agreeing behaves exactly like
                                // cancel.
                                dialog.dismiss();
                                if (agreeListener != null) {
                                    agreeListener.onClick(v);
                                }
                            }
                        });
                    }
                })
                .setMargin(40)
                .setOutCancel(false);
    }
}
