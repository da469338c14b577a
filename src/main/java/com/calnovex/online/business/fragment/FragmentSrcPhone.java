/*
 * First step of changing the phone number: the user re-enters the current number. The OK button
 * turns on only when the input has 11 characters. On click, the number must pass isPhone and equal
 * the stored mobile. Then the SMS screen opens with type 1, and when it reports back the new-phone
 * screen opens. A successful result from that screen is passed up as this activity's result.
 */
package com.calnovex.online.business.fragment;

import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnovex.online.router.EasyRouter;
import com.calnovex.online.router.IntentBuilder;
import com.calnovex.online.router.OnActivityResultListener;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.tools.ViewTools;
import com.calnovex.online.utils.KeyBoardUtils;
import com.fast.library.utils.StringUtils;
import com.fast.library.utils.UIUtils;
import com.fast.library.view.RoundButton;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.business.interfaces.MyTextWatcher;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.ui.fragment.FragmentBind;

@ContentView(R.layout.fragment_src_phone)
public class FragmentSrcPhone extends FragmentBind {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rb_ok)
    RoundButton rbOk;

    @Override
    protected void onInit() {
        MyTextWatcher.add(etPhone, new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is tested here; for example, 11 letters still turn the button
                // on, and isPhone rejects them on click.
                boolean isSetting = StringUtils.isNotEmpty(s.toString()) && s.toString().length() == 11;
                ViewTools.enable(rbOk, isSetting);
                // The text color follows the enabled state: white when enabled, grey when
                // disabled.
                rbOk.setRbTextColor(UIUtils.getColor(isSetting ? R.color.white : R.color.c_cecece));
            }
        });
        ViewTools.setText(tvTitle, "更换手机后，下次登录可使用新手机号登录，当前手机号：");
        // The title shows the number from getFuzzyMobile, while the click check compares against
        // getMobile.
        ViewTools.setText(tvPhone, UserHelper.getUserBean().getFuzzyMobile());
        etPhone.setHint("请输入原手机号");

        // The keyboard opens straight away so the user can start typing.
        KeyBoardUtils.showSoftInput(etPhone);
    }

    @OnClick(R.id.rb_ok)
    public void onViewClicked() {
        if (!StringUtils.isPhone(etPhone.getText().toString())) {
            shortToast(R.string.str_phone_error);
        } else if (!StringUtils.isEquals(etPhone.getText().toString(), UserHelper.getUserBean().getMobile())) {
            shortToast("手机号不一致");
        } else {
            // The second step sits inside the first listener, so the new-phone screen opens only
            // after the SMS screen returns.
            Router.sendSmsCode(activity(), etPhone.getText().toString(), 1, new OnActivityResultListener() {
                @Override
                public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                    Router.changeNewPhone(activity(), new OnActivityResultListener() {
                        @Override
                        public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                            // Only a successful new-phone result is passed up; any other result
                            // leaves this screen without setting one.
                            if (EasyRouter.isActivityResultSuccess(resultCode, data)) {
                                IntentBuilder.builder(activity()).setResult();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public String bindTitleBarText() {
        return "更换手机号码";
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }
}
