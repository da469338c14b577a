/*
 * Holds one read-only existUser flag that defaults to false.
 */
package com.calnovex.online.item.pojo;

public class ExistUserBean {
    private boolean existUser = false;

    public boolean isExistUser() {
        return existUser;
    }
}
