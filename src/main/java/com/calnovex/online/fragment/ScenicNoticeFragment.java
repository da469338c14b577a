/*
 * Shows an HTML text snippet, passed in through the fragment arguments, inside a WebView that
 * AgentWeb manages. newInstance stores the snippet in a Bundle, and initData reads it back, builds
 * the WebView into the webView_notice container with side and bottom margins, registers a script
 * object, wraps the snippet in a styled HTML page and loads it. initData relies on webView_notice
 * already having been found by initView. CustomWebView reapplies AutoSize's global density
 * conversion each time its overscroll mode is set.
 */
package com.calnovex.online.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.commonbase.mvp.IPresenter;
import com.calnovex.commonbase.util.DensityUtil;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.R;
import com.calnovex.online.webview.OnClickWebViewImageCallBack;
import com.calnovex.online.webview.WebViewHelper;
import com.calnovex.online.webview.WebViewJavaScriptInterface;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSize;

public class ScenicNoticeFragment extends BaseMVPFragment {
    private static final String TAG = "ScenicNoticeFragment";
    /**
     * Null until initData copies it out of the arguments Bundle.
     */
    private String sceneryDetailIntroduce;

    /**
     * The Bundle key used here must match the key initData reads, or the page receives null.
     */
    public static ScenicNoticeFragment newInstance(String sceneryDetailIntroduce) {
        Log.e(TAG, "distance:" + sceneryDetailIntroduce);
        ScenicNoticeFragment contentFragment = new ScenicNoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sceneryDetailIntroduce", sceneryDetailIntroduce);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected IPresenter createPresenter() {
        // Nothing on this screen talks to a presenter, so none is created.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_scenic_notice;
    }

    /**
     * Both are set during setup: webView_notice in initView and mAgentWeb in initData.
     */
    protected AgentWeb mAgentWeb;
    protected LinearLayout webView_notice;

    @Override
    protected void initView(View view) {
        webView_notice = (LinearLayout) view.findViewById(R.id.webView_notice);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Assumes the fragment was built through newInstance, because a fragment with no arguments
        // gets null from getArguments() and this line would throw.
        sceneryDetailIntroduce = bundle.getString("sceneryDetailIntroduce");

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Left, right and bottom margins are 10dp converted to pixels, while the top margin is 0,
        // so the page sits flush under whatever is above it.
        params.setMargins(DensityUtil.dp2px(mContext, 10), 0, DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 10));
        // The chain ends with go(null), so AgentWeb opens no URL, and the visible content comes
        // only from the loadDataWithBaseURL call below.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(webView_notice, params)//传入AgentWeb 的父控件
                .useDefaultIndicator(getActivity().getColor(R.color.app), 2)//设置进度条颜色与高度，高度为2，单位为dp。
                .setWebView(new CustomWebView(getContext()))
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
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格校验安全要求
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//错误页设置
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用
                .interceptUnkownUrl()//拦截找不到相关页面的Scheme
                .createAgentWeb()//创建AgentWeb
                .ready()//启动
                .go(null)
        ;
        // This is the CustomWebView passed to setWebView, and WebViewHelper applies its settings
        // before any content is loaded.
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        WebViewHelper.initWebView(webView);
        // Page scripts can reach this object under the name "jsobj", and its image-click callback
        // does nothing, so tapping an image triggers no action here.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("jsobj",
                new WebViewJavaScriptInterface(webView_notice, new OnClickWebViewImageCallBack() {
                    @Override
                    public void clickImageCallBack(int postition, ArrayList<String> strings) {

                    }
                }));
        // The snippet goes into the page as raw markup without escaping. Body text is 32px, h4
        // headings are 48px and centred, and images are stretched to the container's width.
        String head = "<html>" +
                "<head>" +
                "<meta charset=\"utf-8\" />" +
                "<style type=\"text/css\">  " +
                "body {" +
                "font-size: 32px;" +
                "color: #333333;" +
                "}" +
                "h4 {" +
                "font-size: 48px;" +
                "text-align: center;" +
                "}" +
                "img {" +
                "width: 100%;" +
                "} " +
                "</style>" +
                "</head>" +
                "<body>" +
                "<div>" + sceneryDetailIntroduce + "</div>" +
                "</body>" +
                "</html>";
        // A null or empty snippet loads nothing and leaves the WebView blank.
        if (StringUtils.isNotEmpty(sceneryDetailIntroduce))
            webView.loadDataWithBaseURL(null, head, "text/html", "UTF-8", null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * WebView whose only change is the density reapplication in setOverScrollMode, and its three
     * constructors pass straight through to WebView.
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
            // The density is reapplied only when the view's context is an Activity, and any other
            // context skips it.
            if (getContext() instanceof Activity) {
                AutoSize.autoConvertDensityOfGlobal((Activity) getContext());
            }
        }
    }
}
