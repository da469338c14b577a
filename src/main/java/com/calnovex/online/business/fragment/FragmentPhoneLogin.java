/*
 * Drives a phone-number login screen. A text watcher enables the confirm button only when the
 * field holds exactly 11 characters. A click then validates the number with StringUtils.isPhone
 * and asks the server, through Api.checkUser, whether it belongs to an existing user. Existing
 * users go straight to Router.sendSmsCode with 0, while new users must first accept an agreement
 * dialog and are then sent with 3. When the SMS screen returns, the host activity's result is set.
 */
package com.calnovex.online.business.fragment;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnovex.online.router.IntentBuilder;
import com.calnovex.online.router.OnActivityResultListener;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.tools.ViewTools;
import com.fast.library.utils.StringUtils;
import com.fast.library.utils.UIUtils;
import com.fast.library.view.RoundButton;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.business.dialog.DialogCenter;
import com.calnovex.online.business.interfaces.MyTextWatcher;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.ExistUserBean;
import com.calnovex.online.ui.fragment.FragmentBind;

@ContentView(R.layout.fragment_login_by_phone)
public class FragmentPhoneLogin extends FragmentBind {


    @BindView(R.id.tv_prefix)
    TextView tvPrefix;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rb_ok)
    RoundButton rbOk;

    @Override
    protected void onInit() {

        MyTextWatcher.add(etPhone, new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the length gates the button, so the isNotEmpty test adds nothing once
                // length is 11; for example, ten digits leaves the button disabled and eleven
                // enables it.
                boolean ok = StringUtils.isNotEmpty(s.toString()) && s.toString().length() == 11;
                ViewTools.enable(rbOk, ok);
                // The text colour follows the same flag: white when enabled, the grey c_cecece
                // when disabled.
                rbOk.setRbTextColor(UIUtils.getColor(ok ? R.color.white : R.color.c_cecece));
            }
        });

    }

    @Override
    public String bindTitleBarText() {
        return "手机号登录";
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    @OnClick(R.id.rb_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_ok:
                // The button only guarantees 11 characters, so isPhone still checks the format
                // here; text that fails gets the str_phone_error toast and no request is sent.
                if (StringUtils.isPhone(etPhone.getText().toString())) {
                    // getHttpTaskKey ties the request to this fragment, and the loading indicator
                    // covers the call from onStart to onFinish.
                    Api.checkUser(getHttpTaskKey(), etPhone.getText().toString(), new OnLoadListener<ExistUserBean>() {


                        @Override
                        public void onStart() {
                            showLoading();
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                        }

                        @Override
                        public void onError(int error, String msg) {
                            super.onError(error, msg);
                        }

                        @Override
                        public void onSuccess(String tag, ExistUserBean bean) {
                            // The number is read again from etPhone at callback time rather than
                            // captured before the request.
                            if (bean.isExistUser()) {
                                mobileLogin(etPhone.getText().toString());
                            } else {
                                mobileRegister(etPhone.getText().toString());
                            }
                        }
                    });

                } else {
                    shortToast(R.string.str_phone_error);
                }
                break;
        }
    }

    private void mobileLogin(final String phone) {
        // The listener ignores resultCode and data, so any return from the SMS screen sets this
        // activity's result.
        Router.sendSmsCode(activity(), phone, 0, new OnActivityResultListener() {
            @Override
            public void onReceiveResult(int request, int resultCode, Intent data) {
                IntentBuilder.builder(activity()).setResult();
            }
        });
    }

    private void mobileRegister(final String phone) {
        // Nothing is sent for a new user until the click listener passed to the agreement dialog
        // fires; only that listener starts the SMS step.
        DialogCenter.loginAgreement(activity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.sendSmsCode(activity(), phone, 3, new OnActivityResultListener() {
                    @Override
                    public void onReceiveResult(int request, int resultCode, Intent data) {
                        IntentBuilder.builder(activity()).setResult();
                    }
                });
            }
        }).show(getChildFragmentManager());
    }
}
