/*
 * Adds the parameters and headers shared by every request, and keeps the session cookie in the
 * process-wide sCookie. saveCookie takes the cookie from response headers and writes it to
 * storage. initCookie reads it back after a restart, and addCommon attaches it to each request.
 */
package com.calnovex.online.http;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.fast.library.http.RequestParams;
import com.fast.library.utils.ServerTimeUtils;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.helper.SpHelper;

import okhttp3.Headers;

public abstract class CommonRequest extends BaseRequest {

    /**
     * Parameter and header names. addCommon uses DeviceId, Uid and Cookie.
     */
    private String ClientType = "ClientType";
    private String Signature = "Signature";
    private String Timestamp = "Timestamp";
    private String Uid = "Uid";

    private String Token = "access-token";

    private String Cookie = "Cookie";
    private String DeviceId = "DeviceId";
    /**
     * Session cookie as a single name=value pair, shared by all requests and written to storage
     * under COOKIE.
     */
    public static String sCookie;

    /**
     * Loads the stored cookie only while none is held in memory, so a cookie already in memory is
     * never overwritten.
     */
    public static void initCookie() {
        if (StringUtils.isEmpty(sCookie)) {
            sCookie = SpHelper.get().readString("COOKIE");
        }
    }

    /**
     * When true, addCommon marks the parameters for a JSON body.
     */
    private boolean applicationJson = false;


    @Override
    public void addCommon(RequestParams reqeust) {
        // The base class runs first; the headers below are applied after it.
        super.addCommon(reqeust);
        // Clears any DeviceId, Uid and Cookie headers left over, then sets the device id as both a
        // parameter and a header, and the session cookie when there is one.
        reqeust.removeHeader(DeviceId, Uid, Cookie);
        // The device id is read from the push service on every request and is sent both as a
        // parameter and as a header.
        reqeust.put(DeviceId, PushServiceFactory.getCloudPushService().getDeviceId());
        reqeust.putHeader(DeviceId, PushServiceFactory.getCloudPushService().getDeviceId());
        if (StringUtils.isNotEmpty(sCookie)) {
            reqeust.putHeader(Cookie, sCookie);
        }
        if (applicationJson) {
            reqeust.isApplicationJson();
        }
    }

    public boolean isApplicationJson() {
        return applicationJson;
    }

    public void setApplicationJson(boolean applicationJson) {
        this.applicationJson = applicationJson;
    }


    /**
     * Only the part before the first ';' is kept, and only when the header has at least one
     * attribute. For example, "SID=abc; Path=/" gives "SID=abc", while a bare "SID=abc" is
     * ignored.
     */
    public static void saveCookie(Headers headers) {
        if (headers != null) {
            try {
                String cookie = headers.get("Set-Cookie");
                if (StringUtils.isNotEmpty(cookie)) {
                    String[] cookies = cookie.split(";");
                    if (cookies != null && cookies.length > 1) {
                        if (StringUtils.isNotEmpty(cookies[0])) {
                            // Storage is written only when the cookie changes. Any exception is
                            // printed and dropped, and the old cookie stays in place.
                            if (!StringUtils.isEquals(sCookie, cookies[0])) {
                                sCookie = cookies[0];
                                SpHelper.get().saveString("COOKIE", sCookie);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private long getSignature() {
        return ServerTimeUtils.getInstance().getMillSeconds() / 1000L;
    }
}
