/*
 * Base for the SMS code flows: each subclass keeps the fragment and implements checkSmsCode with
 * its own server call and result handling.
 */
package com.calnovex.online.business.fragment.smscode;

import com.calnovex.online.business.fragment.FragmentSmsCode;

public abstract class SendSmsCode {
    /**
     * Integer codes for the four flows; nothing in this file reads them.
     */
    public interface Type {
        int Login = 0;
        int UPDATE_SRC_PHONE = 1;
        int UPDATE_NEW_PHONE = 2;
        int Register = 3;
    }

    public FragmentSmsCode mFragment;

    public SendSmsCode(FragmentSmsCode mFragment) {
        this.mFragment = mFragment;
    }

    public abstract void checkSmsCode(String phone, String vCode);
}
