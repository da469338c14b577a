package com.calnovex.online.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnovex.commonbase.util.EventBusHelper;
import com.calnovex.online.event.OnWeiXinEvent;
import com.calnovex.online.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权登录和分享的结果回调。授权成功时把微信返回的 code 以 OnWeiXinEvent 发给登录页。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBusHelper.post(new OnWeiXinEvent(((SendAuth.Resp) resp).code));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.get().shortToast("已取消微信登录");
            } else {
                ToastUtils.get().shortToast("微信登录失败");
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.get().shortToast("分享成功");
            } else if (resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.get().shortToast("分享失败");
            }
        }
        finish();
    }
}
