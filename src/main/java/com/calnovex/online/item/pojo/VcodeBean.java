/*
 * Holds a mobile number and a verification code, reporting whether a code is present and whether a
 * given code matches it.
 */
package com.calnovex.online.item.pojo;

import com.fast.library.utils.StringUtils;

public class VcodeBean {

    private String mobile;
    private String vcode;

    public boolean isNotEmpty() {
        return StringUtils.isNotEmpty(vcode);
    }

    public boolean checkVcode(String code) {
        return StringUtils.isEquals(code, vcode);
    }
}
