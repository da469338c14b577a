/*
 * Wraps one WebView for showing HTML or a URL. The constructor applies a fixed settings profile
 * through the static initWebView, and loadContent or loadUrl then feed the view.
 * setUserVisibleHint pauses or resumes the view and its JavaScript timers as the page is hidden or
 * shown. destroy tears the view down and nulls the field, after which every instance method does
 * nothing. The static injectJs overloads run a script read from assets in any WebView passed to
 * them.
 */
package com.calnovex.online.helper.webview;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calnovex.online.utils.AssetsUtils;

public class WebViewHelper {

    /**
     * Holds the view until destroy sets it to null; each instance method checks this field first.
     */
    private WebView mWebView;

    public WebViewHelper(WebView webView) {
        this.mWebView = webView;
        WebViewHelper.initWebView(mWebView);
    }

    /**
     * 加载内容
     *
     * @param htmlContent
     */
    public void loadContent(String htmlContent) {
        // The content is loaded as plain UTF-8 text, not URL-encoded; calls after
        // destroy are ignored.
        if (mWebView != null)
            mWebView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
    }

    /**
     * 加载URL
     *
     * @param url
     */
    public void loadUrl(String url) {
        if (mWebView != null)
            mWebView.loadUrl(url);
    }

    /**
     * 加载设置setting
     *
     * @param webView
     */
    public static WebSettings initWebView(WebView webView) {
        // Stays null and is returned as null when no view is given, so callers must check the
        // result.
        WebSettings settings = null;
        if (webView != null) {
            settings = webView.getSettings();
            settings.setJavaScriptEnabled(true); // 开启javascript 支持
            // 设置缓存模式，使用默认加载模式
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            // Pages loaded from file URLs may not reach other file or cross-origin content,
            // although plain file access is enabled further down.
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
            // 设置DOM storage
            settings.setDomStorageEnabled(true);
            // 设置数据库开启
            settings.setDatabaseEnabled(true);
            settings.setAppCacheEnabled(true);
            settings.setAllowFileAccess(true); // 允许访问文件
            settings.setSavePassword(true);
            settings.setDefaultTextEncodingName("UTF-8");
            // 设置webview支持放大与缩小
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);// 设置启动缩放支持
            /***************** 屏幕自适应设置 *****************/
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // Keeps the page at the view's own width instead of a desktop-width viewport scaled
            // down to fit.
            settings.setUseWideViewPort(false);// 此方法设置整个加载页面中后的缩放模式
            settings.setLoadWithOverviewMode(false);// 此方法可以根据手机手机显示屏幕的大小来按实际比例显示
            webView.setHorizontalScrollbarOverlay(false);// 去掉页面内横向滚动
            webView.setHorizontalScrollBarEnabled(false);// 去掉页面内横向滚动条
            webView.setVerticalScrollBarEnabled(false);
            // Pinch zoom stays enabled above, but the on-screen zoom buttons are hidden.
            settings.setDisplayZoomControls(false);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);// 不显示滑动到边缘的效果
        }
        return settings;
    }


    /**
     * @param isVisibleToUser 页面是否可见
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //此处为true 表示页面对用户可见。
        if (isVisibleToUser) {
            if (mWebView != null) {
                mWebView.onResume();
                mWebView.resumeTimers();
            }
        } else {
            //网页对用户不可见时暂停
            if (mWebView != null) {
                // pauseTimers acts on JavaScript timers for every WebView in the process, not just
                // this one, so resuming another view must call resumeTimers again.
                mWebView.onPause();
                mWebView.pauseTimers();
            }
        }
    }

    /**
     * 注入默认的 inject_img_js 脚本
     *
     * @param mWebView
     */
    public static void injectJs(WebView mWebView) {
        // The view must be non-null and should have a page loaded, since the script runs against
        // the current document.
        injectJs(mWebView, "inject_img_js");
    }


    public static void injectJs(WebView mWebView, String js_assets_name) {
        // The asset text is wrapped in parentheses after the javascript: scheme so that its whole
        // body is evaluated as one expression in the loaded page.
        mWebView.loadUrl(String.format("javascript:(%s)", AssetsUtils.readString(js_assets_name)));
    }


    public void destroy() {
        if (mWebView != null) {
            // Clears the loaded page and removes child views before destroy releases the view.
            mWebView.loadData(null, "text/html; charset=UTF-8", null);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        // Nulling the field makes any later load, visibility or destroy call a no-op.
        mWebView = null;
    }


}
