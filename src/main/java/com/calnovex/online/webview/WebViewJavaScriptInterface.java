/*
 * Bridge that page script calls to report images and image clicks. saveImageUrl adds each reported
 * URL to an ordered list, and openImage looks up a clicked URL and passes its index and the whole
 * list to the callback. Both methods run on a WebView background thread, so the callback is posted
 * to the view's UI thread.
 */
package com.calnovex.online.webview;

import android.view.View;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

/**
 * 网页中图片JAVASCRIPT接口
 */
public class WebViewJavaScriptInterface {

    public static final String OBJECT_JAVASCRIPT_NAME = "jsobj";
    private View mWebView;
    private OnClickWebViewImageCallBack mOnClickWebViewImageCallBack;
    private ArrayList<String> imageList;

    public WebViewJavaScriptInterface(View webView, OnClickWebViewImageCallBack onClickWebViewImageCallBack) {
        mWebView = webView;
        mOnClickWebViewImageCallBack = onClickWebViewImageCallBack;
    }

    @JavascriptInterface
    public void saveImageUrl(String url) {
        // The list is created on the first report. Duplicate URLs are kept, so for the list [a, b,
        // a], openImage(a) gives position 0.
        if (null == imageList) {
            imageList = new ArrayList<>();
        }
        imageList.add(url);
    }

    @JavascriptInterface
    public void openImage(String url) {
        if (null != imageList) {
            final int position = imageList.indexOf(url);
            // URLs never reported through saveImageUrl give -1 and are ignored.
            if (position != -1) {
                if (null != mWebView && null != mOnClickWebViewImageCallBack) {
                    // The callback gets the live list, not a copy, so later saveImageUrl calls can
                    // still change it.
                    mWebView.post(new Runnable() {

                        @Override
                        public void run() {
                            mOnClickWebViewImageCallBack.clickImageCallBack(position, imageList);
                        }
                    });
                }
            }

        }
    }
}
