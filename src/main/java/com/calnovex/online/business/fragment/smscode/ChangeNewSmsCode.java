/*
 * Verifies the code for the new phone number by sending it inside a user update request through
 * UserHelper.updateUser, which shows and hides the activity's loading itself. A failure clears the
 * entered code, and a success tells the fragment that the check passed.
 */
package com.calnovex.online.business.fragment.smscode;

import com.calnovex.online.business.fragment.FragmentSmsCode;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.http.request.UpdateUserRequest;
import com.calnovex.online.item.pojo.UserBean;

public class ChangeNewSmsCode extends SendSmsCode {

    public ChangeNewSmsCode(FragmentSmsCode mFragment) {
        super(mFragment);
    }

    @Override
    public void checkSmsCode(final String phone, String vCode) {
        // No onStart or onFinish is needed here, because UserHelper.updateUser already drives the
        // activity's loading for this call.
        UpdateUserRequest request = new UpdateUserRequest();
        request.setNewMobile(phone, vCode);
        UserHelper.updateUser(mFragment.activity(), request, new OnLoadListener<UserBean>() {
            @Override
            public void onError(int code, String error) {
                mFragment.clearCode();
            }

            @Override
            public void onSuccess(String message, UserBean bean) {
                mFragment.smsCheckSuccess();
            }
        });
    }
}
