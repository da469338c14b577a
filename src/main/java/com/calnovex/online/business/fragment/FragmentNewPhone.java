/*
 * Lets the user enter a new phone number and starts SMS verification for it. onInit fills the
 * header with the masked current number, watches the input so the confirm button is enabled only
 * at 11 characters, and opens the keyboard. A click checks the number with StringUtils.isPhone,
 * then hands it to Router.sendSmsCode with mode 2. When that screen returns, a result is set on
 * this fragment's activity through IntentBuilder.
 */
package com.calnovex.online.business.fragment;

import android.content.Intent;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
public class FragmentNewPhone extends FragmentBind {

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
            public void afterTextChanged(Editable editable) {
                // Length alone decides the enabled state: 11 characters enable the button, while
                // 10 or 12 disable it; the stricter format check waits for the click.
                boolean enable = StringUtils.isNotEmpty(editable.toString()) && editable.toString().length() == 11 ? true : false;
                ViewTools.enable(rbOk, enable);
                // The text colour follows the enabled state, white when enabled and c_cecece
                // otherwise.
                rbOk.setRbTextColor(UIUtils.getColor(enable ? R.color.white : R.color.c_cecece));
            }
        });
        // The title and masked current number are filled in but stay invisible here.
        ViewTools.INVISIBLE(tvTitle,tvPhone);
        ViewTools.setText(tvTitle, "更换手机后，下次登录可使用新手机号登录，当前手机号：");
        ViewTools.setText(tvPhone, UserHelper.getUserBean().getFuzzyMobile());
        etPhone.setHint("请输入新手机号");
        KeyBoardUtils.showSoftInput(etPhone);
    }

    @Override
    public String bindTitleBarText() {
        return "更换手机号码";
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
    public void onViewClicked() {
        if (StringUtils.isPhone(etPhone.getText().toString())) {
            // The listener ignores requestCode, resultCode and data, so any return from the SMS
            // screen sets the result.
            Router.sendSmsCode(activity(), etPhone.getText().toString(), 2, new OnActivityResultListener() {
                @Override
                public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                    IntentBuilder.builder(activity()).setResult();
                }
            });
        } else {
            // An invalid number shows the phone-error message and sends nothing.
            shortToast(R.string.str_phone_error);
        }
    }
}
