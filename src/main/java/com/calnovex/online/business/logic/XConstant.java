/*
 * Shared constants: keys for extras, event names posted through EventUtils (UserHelper posts
 * LoginSuccess and LoginOut), three toolbar collapse states, and a 10 × 1000 threshold.
 */
package com.calnovex.online.business.logic;

public class XConstant {
    public static final int TEN_KM = 10 * 1000;

    public enum CollapisingToolbarState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    public interface Extras {
        String Id = "Id";
        String Type = "Type";
        String Title = "Title";
        String Address = "Address";
        String City = "City";
        String Item = "Item";
        String Url = "Url";
        String NUM = "NUM";
        String NAME = "NAME";
        String Cities = "cities";
    }

    /**
     * Event names are plain strings, so a sender and a receiver match only when they use the same
     * constant.
     */
    public interface EventType {
        String LikeArticle = "LikeArticle";
        String UnLikeArticle = "UnLikeArticle";
        String LoginDead = "LoginDead";
        String LoginSuccess = "LoginSuccess";
        String Push = "Push";
        String LoginOut = "LoginOut";
        String UpDateUser = "UpDateUser";
        String REFRESH_COMM = "REFRESH_COMM";
        String REFRESH_LOCATION = "REFRESH_LOCATION";
        String CHANGE_GROUP = "CHANGE_GROUP";
        String QUIT_GROUP = "QUIT_GROUP";
    }

}
