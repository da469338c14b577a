/*
 * Exposes an object to page JavaScript. Page script reports image URLs one at a time through
 * saveImageUrl, which builds a list in call order. A later openImage call finds the tapped URL's
 * position in that list and hands the index and list to the callback. The callback is posted to
 * the view, so it runs on the UI thread instead of the thread that delivers JavaScript calls.
 */
package com.calnovex.online.helper.webview;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;

    /**
     * js调用Android Native 类
     */
    @SuppressLint("JavascriptInterface")
    public class WebViewJavaScriptInterface {
        private View mWebView;
        /**
         * Created lazily on the first saved URL; until then openImage ignores every tap.
         */
        private ArrayList<String> imageList;
        private OnClickWebViewImageCallBack mOnClickWebViewImageCallBack;
        public final static String OBJECT_JAVASCRIPT_NAME = "jsobj";//JavaScript 全局对象
        public WebViewJavaScriptInterface(View webview, OnClickWebViewImageCallBack mOnClickWebViewImageCallBack) {
            this.mWebView = webview;
            this.mOnClickWebViewImageCallBack = mOnClickWebViewImageCallBack;
        }

        @JavascriptInterface
        public void saveImageUrl(String url) {
            if (imageList == null) {
                imageList = new ArrayList<>();
            }
            // Duplicates are kept. Because indexOf returns the first match, for the list a, b, a a
            // tap on a reports index 0.
            imageList.add(url);
        }

        /**
         * 该方法名应该跟inject_img_js中的window.jsobj调用方法名相同。
         * 接受图片端点击事件
         *
         * @param url
         */
        @JavascriptInterface
        public void openImage(String url) {
            if (imageList != null) {
                final int index = imageList.indexOf(url);
                // A URL that was never saved yields -1 and the tap is dropped.
                if (index != -1) {
                    if (mWebView != null && mOnClickWebViewImageCallBack != null) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                // The callback gets the same list instance that saveImageUrl keeps
                                // adding to, not a snapshot.
                                mOnClickWebViewImageCallBack.clickImageCallBack(index, imageList);
                            }
                        });
                    }
                }
            }
        }
    }
