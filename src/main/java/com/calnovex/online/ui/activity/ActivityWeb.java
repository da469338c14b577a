/*
 * Shows a web page or an HTML string in an AgentWeb view placed inside ll_web. A WebRouter.Builder
 * drives it, taken from the "WEB_CONFIG" extra or from WebRouter.Builder.getConfig() when the
 * extra is absent. onInitStart builds the view, loads the configured URL, injects script after
 * every page load and registers a "jsobj" JavaScript bridge. If web content is set, it then loads
 * that content over the URL. The config also drives the title, keeping the screen on while
 * resumed, and hiding the title bar in landscape. Image taps from any instance reach one static
 * callback, set by setWebViewImageCallBack and cleared by clean(). Pause, resume, destroy and key
 * handling call mAgentWeb, which only exists after onInitStart.
 */
package com.calnovex.online.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.fast.library.tools.ViewTools;
import com.fast.library.utils.StringUtils;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;
import com.calnovex.online.helper.WebRouter;
import com.calnovex.online.helper.webview.OnClickWebViewImageCallBack;
import com.calnovex.online.helper.webview.WebViewHelper;
import com.calnovex.online.helper.webview.WebViewJavaScriptInterface;
import com.calnovex.online.ui.ActivityCommon;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSize;

public class ActivityWeb extends ActivityCommon {

    protected WebRouter.Builder mWebConfig;
    protected View mTitleView;
    protected AgentWeb mAgentWeb;
    protected LinearLayout llWeb;
    /**
     * Static, so one callback serves every ActivityWeb instance and stays set after the activity
     * closes until clean() resets it.
     */
    private static OnClickActivityWebViewImageCallBack sWebViewImageCallBack;

    /**
     * WebView whose only change is re-running AutoSize's global density adaptation each time the
     * over-scroll mode is set, when its context is an Activity.
     */
    private static class CustomWebView extends WebView {

        public CustomWebView(Context context) {
            super(context);
        }

        public CustomWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        public void setOverScrollMode(int mode) {
            super.setOverScrollMode(mode);
            // 重新应用 AutoSize 的全局密度适配
            if (getContext() instanceof Activity) {
                AutoSize.autoConvertDensityOfGlobal((Activity) getContext());
            }
        }
    }

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // The fallback keeps mWebConfig non-null for every later use in onInitStart, the key
        // handler, rotation and resume.
        mWebConfig = intent.getParcelableExtra("WEB_CONFIG");
        if (mWebConfig == null) {
            mWebConfig = WebRouter.Builder.getConfig();
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void onInitStart(Bundle savedInstanceState) {
        llWeb = ViewTools.find(this,R.id.ll_web);
        // Kept so the bar can be hidden and shown again on rotation.
        mTitleView = mToolbarHelper.getTitleView();
        setTitleBarText(mWebConfig.getTitle());
        // -1, -1 is MATCH_PARENT for width and height, so the web view fills ll_web; the loading
        // indicator is drawn 2 units high in the app colour.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(UIUtils.getColor(R.color.app), 2)
                .setWebView(new CustomWebView(activity()))
                .setWebViewClient(new WebViewClient() {
                    @SuppressLint("JavascriptInterface")
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Runs after each finished page load, so the helper script is injected
                        // again on every navigation.
                        WebViewHelper.injectJs(view);
                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        if (mWebConfig.isUseReceivedTitle()) {
                            if (StringUtils.isNotEmpty(title) && !view.getUrl().contains(title)) {
                                setTitleBarText(title);
                            }
                        }
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(mWebConfig.getUrl());

        // Applies the helper's settings to the web view that AgentWeb has just created.
        WebViewHelper.initWebView(mAgentWeb.getWebCreator().getWebView());

        // Registers the bridge under the name jsobj; image taps it reports are passed on together
        // with this activity.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("jsobj",
                new WebViewJavaScriptInterface(llWeb, new OnClickWebViewImageCallBack() {
                    @Override
                    public void clickImageCallBack(int WebIndex, ArrayList<String> picUrl) {
                        // With no callback registered, image taps are ignored.
                        if (sWebViewImageCallBack != null) {
                            // 出现大图
                            sWebViewImageCallBack.clickImageCallBack(activity(), WebIndex,
                                    picUrl);
                        }
                    }
                }));

        // 如果有网页内容，直接加载进去
        if (StringUtils.isNotEmpty(mWebConfig.getWebContent())) {
            // This load comes after go(url), so the given content replaces the URL's page; with a
            // null base URL, relative links in the content have no base to resolve against.
            mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null, mWebConfig.getWebContent(),
                    mWebConfig.miniType, "UTF-8", null);
        }
    }

    /**
     * 设置WebView图片点击回调
     */
    public static void setWebViewImageCallBack(
            OnClickActivityWebViewImageCallBack callback) {
        sWebViewImageCallBack = callback;
    }

    /**
     * 点击监听WebView图片
     */
    public interface OnClickActivityWebViewImageCallBack {
        void clickImageCallBack(Activity mActivity, int index,
                ArrayList<String> picUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a URL is configured, AgentWeb sees the key first; if it consumes it, the activity's
        // own handling is skipped.
        if (!TextUtils.isEmpty(mWebConfig.getUrl())) {
            //这个优先级高
            if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the base class finishes destroying the activity.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    /**
     * 清除图片点击回调
     */
    public static void clean() {
        sWebViewImageCallBack = null;
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        // Keep-screen-on is cleared while paused and restored from isScreenLight in onResume.
        llWeb.setKeepScreenOn(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        llWeb.setKeepScreenOn(mWebConfig.isScreenLight());
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Hiding and showing only happen when isRotateAutoHideTitle is set; any orientation other
        // than portrait or landscape leaves the bar as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { /** 切换为竖屏 **/
            if (mWebConfig.isRotateAutoHideTitle()) {
                ViewTools.VISIBLE(mTitleView);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { /** 切换为横屏 **/
            if (mWebConfig.isRotateAutoHideTitle()) {
                ViewTools.GONE(mTitleView);
            }
        }
    }

    @Override
    public String bindTitleBarText() {
        // Returns null so the bar setup sets no text, and the initial title comes from
        // setTitleBarText(mWebConfig.getTitle()) in onInitStart.
        return null;
    }

    @Override
    protected int getRootViewResID() {
        return R.layout.activity_web;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }
}
