/*
 * Checks the code sent to the current phone number with Api.vcodeOldMobile, showing the fragment's
 * loading from the start to the finish of the call. The server gives its verdict in a boolean
 * field of the response, so a call that succeeds can still reject the code.
 */
package com.calnovex.online.business.fragment.smscode;

import com.fast.library.tools.ToastUtils;
import com.fast.library.utils.GsonUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.fragment.FragmentSmsCode;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;

public class ChangeOldSmsCode extends SendSmsCode {

    public ChangeOldSmsCode(FragmentSmsCode mFragment) {
        super(mFragment);
    }

    @Override
    public void checkSmsCode(String phone, String vCode) {
        Api.vcodeOldMobile(phone, vCode, new OnLoadListener<String>() {
            @Override
            public void onStart() {
                mFragment.showLoading();
            }

            @Override
            public void onError(int code, String error) {
                mFragment.clearCode();
            }

            @Override
            public void onFinish() {
                mFragment.dismissLoading();
            }

            @Override
            public void onSuccess(String message, String bean) {
                // The verdict is read from the "result" field of the response result, not from the
                // String passed in. A false or missing field shows the wrong-code toast and clears
                // the input.
                boolean result = GsonUtils.optBoolean(mResponse.getResult(), "result");
                if (result) {
                    mFragment.smsCheckSuccess();
                } else {
                    ToastUtils.get().shortToast(R.string.str_vode_error);
                    mFragment.clearCode();
                }
            }
        });
    }
}
