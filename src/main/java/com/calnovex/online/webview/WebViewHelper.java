/*
 * Configures a WebView for general page display and manages its load, pause and teardown. The
 * constructor applies initWebView straight away, then loadContent or loadUrl fills the view,
 * setUserVisibleHint pauses or resumes it, and destroy releases it. injectJs reads a script from
 * assets and runs it in the current page. The static webSettings field is shared by all instances
 * and holds the settings from the most recent initWebView call.
 */
package com.calnovex.online.webview;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calnovex.online.utils.AssetsUtils;

/**
 * 两种加载方法：
 * 加载网络的URL调用loadUrl(String url)即可；HTML文本则通过loadData()加载。
 */

public class WebViewHelper {

    /**
     * Static and shared across every helper. Each initWebView call replaces it, and it becomes
     * null when that call gets a null view.
     */
    private static WebSettings webSettings;

    private WebView mWebView;

    /**
     * Settings are applied during construction, before any load method can run.
     */
    public WebViewHelper(WebView mWebView) {
        this.mWebView = mWebView;
        initWebView(this.mWebView);
    }

    /**
     * 加载HTML文本
     */
    public void loadContent(String data) {
        // Unlike loadData, loadDataWithBaseURL does not need the HTML percent-encoded, so
        // characters such as '#' and '%' in the text are shown as written.
        if (this.mWebView != null)
            this.mWebView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);// 这种写法可以正确解码
    }

    /**
     * 加载url
     *
     * @param url
     */
    public void loadUrl(String url) {
        if (this.mWebView != null) {
            this.mWebView.loadUrl(url);
        }
    }

    /**
     * Webview 基本属性配置
     *
     * @param webView WebView
     * @return
     */
    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "Obsolete"})
    public static WebSettings initWebView(WebView webView) {
        // Cleared first so that a null webView returns null instead of the settings of an earlier
        // view.
        webSettings = null;
        if (webView != null) {
            webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认的缓存策略
            webSettings.setAllowFileAccessFromFileURLs(false); //不允许file URL中的JS访问其他file URL
            webSettings.setAllowUniversalAccessFromFileURLs(false); //不允许file URL中的JS访问任意来源
            // 开启DomStorage缓存
            webSettings.setDomStorageEnabled(true);
            // 开启 database storage API 功能
            webSettings.setDatabaseEnabled(true);
            // 开启 Application Caches 功能
            webSettings.setAppCacheEnabled(true);

            webSettings.setAllowFileAccess(true);//设置允许访问文件数据
            webSettings.setSavePassword(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            // 支持缩放

            webSettings.setSupportZoom(true);//支持缩放
            webSettings.setBuiltInZoomControls(true);//启用内置缩放控件
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //设置自适应大小
            webSettings.setUseWideViewPort(true);//支持viewport
            webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

            // 隐藏水平滚动条和垂直滚动
            webView.setHorizontalScrollbarOverlay(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            // 设置不显示缩放控件
            webSettings.setDisplayZoomControls(false);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            webView.setInitialScale(5);
        }
        return webSettings;
    }

    /**
     * pauseTimers and resumeTimers act on JavaScript timers of every WebView in the process, not
     * only this one.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (mWebView != null) {
                mWebView.onResume();
                mWebView.resumeTimers();
            }
        } else {
            if (mWebView != null) {
                mWebView.onPause();
                mWebView.pauseTimers();
            }
        }
    }

    /**
     * Web加载ImageJS代码
     *
     * @param webView
     */
    public static void injectJs(WebView webView) {
        // Uses the default asset name for the image script.
        injectJs(webView, "inject_img_js");
    }

    /**
     * Web加载assets中的JS代码
     *
     * @param webView
     */
    public static void injectJs(WebView webView, String assetsFileName) {
        String javaScript = AssetsUtils.readString(assetsFileName);
        // The whole asset is placed in parentheses inside a javascript: URL and run on whatever
        // page is currently loaded, so the asset must form one valid expression.
        webView.loadUrl(String.format("javascript:(%s)", javaScript));
    }

    public void destroy() {
        if (mWebView != null) {
            // Loading null data clears the displayed page before the view's children are removed
            // and the view is destroyed.
            mWebView.loadData(null, "text/html; charset=UTF-8", null);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        // Set to null so later load or visibility calls do nothing because of their null checks.
        mWebView = null;
    }

}
