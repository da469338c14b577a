/*
 * Shows either a web page or inline HTML in an AgentWeb view inside the layout's container. The
 * page is configured by a WebRouter.Builder taken from the "WEB_CONFIG" intent extra, or from
 * WebRouter.Builder.getConfig() when that extra is absent. initView registers a "jsobj" JavaScript
 * object that forwards image clicks to a static callback, which is set with
 * setWebViewImageCallBack and cleared with clean(). It also wires up back navigation, the
 * bottom-of-page tip and sharing. mWebConfig and mAgentWeb are assigned only in initView(Bundle),
 * and the key, click, lifecycle and configuration overrides all dereference them, so those
 * overrides rely on it having run first.
 */
package com.calnovex.online.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.mvp.IPresenter;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.R;
import com.calnovex.online.manager.WeChatShareManager;
import com.calnovex.online.webview.OnClickWebViewImageCallBack;
import com.calnovex.online.webview.WebRouter;
import com.calnovex.online.webview.WebViewHelper;
import com.calnovex.online.webview.WebViewJavaScriptInterface;
import com.calnovex.online.widget.PopupShare;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSize;

public class WebActivity extends BaseMVPActivity implements View.OnClickListener {
    ImageView iv_back;
    TextView text_hide_tip;
    TextView tv_custom_title;
    ImageView image_web_share;

    protected LinearLayout llWeb;
    protected AgentWeb mAgentWeb;
    protected WebRouter.Builder mWebConfig;
    protected View mTitleView;

    /**
     * The title used when sharing. It starts as the configured title when that is non-empty and is
     * overwritten by accepted page titles from onReceivedTitle.
     */
    private String currentTitle = null;

    /**
     * Static, so it is shared by every WebActivity instance and outlives each one. It stays set
     * until replaced or cleared by clean().
     */
    private static OnClickActivityWebViewImageCallBack sWebViewImageCallBack;
    private Disposable mDisposable;


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public static void setWebViewImageCallBack(OnClickActivityWebViewImageCallBack webViewImageCallBack) {
        sWebViewImageCallBack = webViewImageCallBack;
    }

    /**
     * Copied from the config in initView. The scroll listener changes the tip's visibility only
     * while this is true.
     */
    boolean isTip = false;


    /**
     * AgentWeb gets the first chance at the key, for example to step back through page history,
     * but only when a URL is configured. With an empty URL, as when only inline content is shown,
     * keys go straight to default handling and Back closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!TextUtils.isEmpty(mWebConfig.getUrl())) {
            if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        llWeb = (LinearLayout) findViewById(R.id.ll_web);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        image_web_share = (ImageView) findViewById(R.id.image_web_share);
        text_hide_tip = (TextView) findViewById(R.id.text_hide_tip);
        tv_custom_title = (TextView) findViewById(R.id.tv_custom_title);
        // The intent extra takes priority. The static fallback is read only when no parcelable
        // config was passed.
        mWebConfig = getIntent().getParcelableExtra("WEB_CONFIG");
        if (mWebConfig == null) {
            mWebConfig = WebRouter.Builder.getConfig();
        }

        String title = mWebConfig.getTitle();
        isTip = mWebConfig.isTip();


        // The share button is shown only when the config supplies a title, and in that case the
        // custom title view is hidden.
        if (!TextUtils.isEmpty(title)) {
            currentTitle = title;
            image_web_share.setVisibility(View.VISIBLE);
            tv_custom_title.setVisibility(View.GONE);
            String cookies = "token=;";// 你的cookies
            cookies += "access-token=;";

            // The cookies are synced for the configured URL before go() below issues the first
            // load, so that request already carries them.
            AgentWebConfig.syncCookie(mWebConfig.getUrl(), cookies);

        }

        // The parent fills llWeb (-1 is MATCH_PARENT in both directions). A 2-pixel progress
        // indicator uses the app colour, and the configured URL is loaded as soon as the view is
        // ready.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(llWeb, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator(getColor(R.color.app), 2)
                .setWebView(new CustomWebView(this))
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }
                })
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // A received title is accepted only when the config opts in, the title is
                        // non-empty and it does not appear inside the current URL. This skips
                        // titles that merely repeat part of the address. When the custom title
                        // view is hidden, its text still changes, and so does the share title.
                        if (mWebConfig.isUseReceivedTitle()
                                && StringUtils.isNotEmpty(title)
                                && !view.getUrl().contains(title)) {
                            currentTitle = title;
                            tv_custom_title.setText(title);
                        }
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)  //严格模式
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)// 打开其他应用时，弹窗咨询用户是否前往其他应用


                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {

                    }

                    @Override
                    public IAgentWebSettings toSetting(WebView webView) {
                        IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                        // With LOAD_NO_CACHE, every load goes to the network instead of the
                        // WebView cache.
                        iAgentWebSettings.getWebSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                        return iAgentWebSettings;
                    }
                })  //自定义配置
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(mWebConfig.getUrl());
        WebViewHelper.initWebView(mAgentWeb.getWebCreator().getWebView());

        // Page scripts reach the bridge under the name "jsobj". Image clicks are passed on with
        // this activity as context, and they are dropped when no static callback is registered.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("jsobj", new WebViewJavaScriptInterface(llWeb, new OnClickWebViewImageCallBack() {
            @Override
            public void clickImageCallBack(int postion, ArrayList<String> list) {
                if (sWebViewImageCallBack != null) {
                    sWebViewImageCallBack.clickImageCallBack(WebActivity.this, postion, list);
                }
            }
        }));


        if (StringUtils.isNotEmpty(mWebConfig.getWebContent())) {

            // This load is issued after go(url), so when both a URL and inline HTML are
            // configured, the inline content is the later load. It uses a null base URL and the
            // config's miniType, decoded as UTF-8.
            mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null, mWebConfig.getWebContent(), mWebConfig.miniType, "UTF-8", null);
        }


        // The back icon walks the WebView history first and closes the activity only when there is
        // nothing left to go back to.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                    mAgentWeb.back();
                } else {
                    finish();
                }
            }
        });

        WebView webView = mAgentWeb.getWebCreator().getWebView();
        mAgentWeb.getWebCreator().getWebView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
                                                                             @Override
                                                                             public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                                                                 if (isTip) {
                                                                                     // Content height is multiplied by the zoom scale to
                                                                                     // get on-screen pixels, then a 100-pixel margin is
                                                                                     // subtracted. For example, with contentHeight 2000
                                                                                     // and scale 1.5 the threshold is 2900. A view 800
                                                                                     // pixels tall scrolled to 2150 reaches 2950, so the
                                                                                     // tip is shown.
                                                                                     if ((webView.getContentHeight() * webView.getScale() - 100) <= (webView.getHeight() + webView.getScrollY())) {
                                                                                         //已经处于底端
                                                                                         text_hide_tip.setVisibility(View.VISIBLE);
                                                                                     } else {
                                                                                         text_hide_tip.setVisibility(View.INVISIBLE);
                                                                                     }
                                                                                 }
                                                                             }
                                                                         }

        );

        image_web_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_web_share) {
            // Appends a fixed resize query to the configured thumbnail URL before it is loaded for
            // the share image.
            String url = mWebConfig.getThumbBitmapUrl() + "?x-oss-process=image/resize,w_300";
            PopupShare mPopupShare = new PopupShare(WebActivity.this);
            mPopupShare.show(R.id.image_web_share, false);
            mPopupShare.setShareListener(new PopupShare.onShareListener() {
                @Override
                public void OnShareType(int type) {
                    // observeOn(Schedulers.io()) moves the map step, and the subscriber after it,
                    // onto an IO thread. This is needed because Glide's submit().get() blocks
                    // until the bitmap is ready.
                    Observable.just(url).observeOn(Schedulers.io()).map(s -> {
                        Bitmap bitmap = Glide.with(mContext).asBitmap().load(s).submit(300, 300).get();
                        return bitmap;
                    }).subscribe(result -> {
                        // The loaded bitmap is halved in both dimensions before sharing; for
                        // example, 300×300 becomes 150×150.
                        Bitmap bitmap = Bitmap.createScaledBitmap(result, result.getWidth() / 2, result.getHeight() / 2, true);
                        WeChatShareManager mWeChatShareManager = WeChatShareManager.getInstance(mContext);
                        // The share uses currentTitle (the configured or last accepted page
                        // title), the configured URL and the share type chosen in the popup.
                        WeChatShareManager.ShareContentWebPage mShareContentWebPage = (WeChatShareManager.ShareContentWebPage) mWeChatShareManager.getShareContentWebPage(currentTitle, null, mWebConfig.getUrl(), bitmap);
                        mWeChatShareManager.shareByWebChat(mShareContentWebPage, type);

                    }, error -> {
                        // A failed thumbnail load only prints the stack trace; nothing is shared
                        // and the user sees no message.
                        error.printStackTrace();
                    });
                }
            });
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        // AgentWeb's web lifecycle is torn down before the base class destroys the activity.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    public static void clean() {
        sWebViewImageCallBack = null;
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        // Keep-screen-on is always released while paused. onResume turns it back on only if the
        // config asks for it through isScreenLight().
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
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mWebConfig.isRotateAutoHideTitle()) {
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mWebConfig.isRotateAutoHideTitle()) {
            }
        }
    }

    /**
     * Each call to setOverScrollMode, including any made while the WebView is being constructed,
     * re-applies AutoSize's global density conversion to the host activity. Nothing is re-applied
     * when the context is not an Activity.
     */
    private static class CustomWebView extends WebView {

        public CustomWebView(Context context) {
            super(context);
        }

        public CustomWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public void setOverScrollMode(int mode) {
            super.setOverScrollMode(mode);
            if (getContext() instanceof Activity) {
                AutoSize.autoConvertDensityOfGlobal(((Activity) getContext()));
            }
        }
    }

    /**
     * The handler receives the hosting activity along with the clicked position and the full image
     * list, so it can start UI from that activity.
     */
    public interface OnClickActivityWebViewImageCallBack {
        void clickImageCallBack(Activity activity, int position, ArrayList<String> imageList);
    }
}
