/*
 * Sends share requests (web page, video, mini program) and an authorization login request to the
 * WeChat client through one IWXAPI that a process-wide singleton creates and registers once. Share
 * payloads are built as ShareContent subclasses, and each supplies its own media object.
 * shareByWebChat wraps that object in a WXMediaMessage with the title, the description and a
 * compressed thumbnail, then sends it to the chosen scene. Every public request method first calls
 * checkInstalled, which returns false and posts a toast to the main thread when the client is
 * absent, so no request is sent in that case. Results arrive later through the SDK, not as return
 * values of these methods.
 */
package com.calnovex.online.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.calnovex.online.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享（网页、视频、小程序）与微信授权登录。未安装微信时提示并不发起请求。
 * 授权登录的结果由 wxapi.WXEntryActivity 收到后以 OnWeiXinEvent 发出。
 */
public class WeChatShareManager {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";
    /**
     * 小程序分享在低版本微信中退化为网页时打开的地址
     */
    private static final String MINI_PROGRAM_WEB_PAGE = "https://share-host.example/";
    private static final int THUMB_SIZE = 150;

    /**
     * Created lazily under the class lock in getInstance. Only the first caller's Context is used,
     * and only its application context is kept, so Context arguments passed in later calls are
     * ignored.
     */
    private static WeChatShareManager instance;
    private IWXAPI api;

    /**
     * The app id is registered right after the API object is created. The sendReq calls below all
     * go through this registered instance.
     */
    private WeChatShareManager(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static synchronized WeChatShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatShareManager(context);
        }
        return instance;
    }

    /**
     * 分享内容
     */
    public abstract static class ShareContent {
        protected String title;
        protected String content;
        protected Bitmap thumb;

        /**
         * Each subclass returns the SDK object that carries its payload, and shareByWebChat wraps
         * it with the shared title, description and thumbnail.
         */
        abstract WXMediaMessage.IMediaObject mediaObject();
    }

    /**
     * 网页：标题、描述、链接和缩略图
     */
    public static class ShareContentWebPage extends ShareContent {
        private String url;

        public ShareContentWebPage(String title, String content, String url, Bitmap thumb) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.thumb = thumb;
        }

        @Override
        WXMediaMessage.IMediaObject mediaObject() {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            return webpage;
        }
    }

    /**
     * 视频：视频地址、描述和缩略图
     */
    public static class ShareContentVideo extends ShareContent {
        private String videoUrl;

        /**
         * No title is assigned here, so a video share sends a null message title.
         */
        public ShareContentVideo(String videoUrl, String content, Bitmap thumb) {
            this.videoUrl = videoUrl;
            this.content = content;
            this.thumb = thumb;
        }

        @Override
        WXMediaMessage.IMediaObject mediaObject() {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = videoUrl;
            return video;
        }
    }

    public ShareContent getShareContentWebPage(String title, String content, String url, Bitmap thumb) {
        return new ShareContentWebPage(title, content, url, thumb);
    }

    public ShareContent getShareContentVideo(String videoUrl, String content, Bitmap thumb) {
        return new ShareContentVideo(videoUrl, content, thumb);
    }

    /**
     * shareType：0 分享给微信好友，1 分享到朋友圈
     */
    public void shareByWebChat(ShareContent shareContent, int shareType) {
        if (!checkInstalled()) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(shareContent.mediaObject());
        msg.title = shareContent.title;
        msg.description = shareContent.content;
        msg.thumbData = thumbData(shareContent.thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("share");
        req.message = msg;
        // Any value other than 1 falls back to the chat session scene; for example, 0, 2 and -1
        // all share to a friend.
        req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 分享小程序页面给微信好友，path 为小程序内的页面路径
     */
    public void shareMiniProgram(String path, Bitmap thumb) {
        if (!checkInstalled()) {
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = MINI_PROGRAM_WEB_PAGE;
        miniProgram.userName = MINI_PROGRAM_ID;
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.thumbData = thumbData(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        // The mini program card is always sent to a chat session, because this method offers no
        // timeline option.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 发起微信授权登录，授权码由 WXEntryActivity 通过 OnWeiXinEvent 送回
     */
    public void login() {
        if (!checkInstalled()) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state comes back with the auth response, and it uses the same type-plus-time format
        // as the transactions.
        req.state = buildTransaction("login");
        api.sendReq(req);
    }

    private boolean checkInstalled() {
        if (api.isWXAppInstalled()) {
            return true;
        }
        // 分享常在后台线程发起，提示切回主线程显示
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.get().shortToast("您还未安装微信客户端");
            }
        });
        return false;
    }

    /**
     * 缩略图缩成 150x150 的 JPEG，微信要求缩略图数据不超过 32K
     */
    private static byte[] thumbData(Bitmap bitmap) {
        // A null bitmap gives null thumbData, and the message is then sent without a thumbnail.
        if (bitmap == null) {
            return null;
        }
        // The image is scaled to a fixed 150 by 150 regardless of its aspect ratio, then
        // compressed as JPEG at quality 85 to keep the byte count small.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    private static String buildTransaction(String type) {
        // Appends the current millisecond count to the type, giving "share" followed by digits.
        // Two calls in the same millisecond produce the same string.
        return type + System.currentTimeMillis();
    }
}
