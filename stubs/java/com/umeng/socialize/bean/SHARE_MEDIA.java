// Stand-in for UMeng share SDK (com.umeng.socialize), not served by any registry.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN
}
