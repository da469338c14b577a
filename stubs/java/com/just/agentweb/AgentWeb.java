// Stand-in for AgentWeb (com.just.agentweb), not served by any registry. Hosts a real
// android.webkit.WebView (the one given, or a new one) in the given parent with the given clients and
// settings, and loads the URL. There is no progress indicator or error page of its own; the security
// type, link-opening option and unknown-scheme interception are kept only.
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        this.mWebView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.getActivity());
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return mWebView;
            }
        };
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader() {
            @Override
            public void loadData(String data, String mimeType, String encoding) {
                mWebView.loadData(data, mimeType, encoding);
            }
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                // The object is added with no check of its methods, unlike the library, which
                // throws for an object that has no @JavascriptInterface method.
                mWebView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                mWebView.onResume();
                mWebView.resumeTimers();
            }

            @Override
            public void onPause() {
                mWebView.onPause();
                mWebView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                if (mWebView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                }
                mWebView.stopLoading();
                mWebView.destroy();
            }
        };
    }

    /**
     * 返回键：网页能后退就后退并返回 true。
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public boolean back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private WebView mWebView;
        private WebViewClient mWebViewClient;
        private WebChromeClient mWebChromeClient;
        private AbsAgentWebSettings mSettings;
        private int mIndicatorColor;
        private int mIndicatorHeight;
        private SecurityType mSecurityType;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private int mErrorLayout;
        private boolean mInterceptUnknownUrl;

        AgentBuilder(Activity activity) {
            this.mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            mIndicatorColor = color;
            mIndicatorHeight = heightDp;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            mWebView = webView;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            mSecurityType = type;
            return this;
        }

        /**
         * clickViewId is dropped and the layout is never shown; the library shows that layout when
         * the main frame fails to load and reloads when that view is clicked.
         */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            mErrorLayout = layoutRes;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            mOpenOtherPageWays = ways;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings settings) {
            mSettings = settings;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView = mWebView != null ? mWebView : new WebView(mActivity);
            // The client is set on the WebView directly; the library wraps it in its
            // DefaultWebClient, which handles links to other apps and unknown schemes.
            webView.setWebViewClient(mWebViewClient != null ? mWebViewClient : new WebViewClient());
            if (mWebChromeClient != null) {
                webView.setWebChromeClient(mWebChromeClient);
            }
            AgentWeb agentWeb = new AgentWeb(webView);
            AbsAgentWebSettings settings = mSettings != null ? mSettings : new AbsAgentWebSettings() {
                @Override
                protected void bindAgentWebSupport(AgentWeb agentWeb) {
                }
            };
            settings.toSetting(webView);
            settings.bindAgentWeb(agentWeb);
            if (mParent != null) {
                if (mLayoutParams != null) {
                    mParent.addView(webView, mLayoutParams);
                } else {
                    mParent.addView(webView);
                }
            }
            return new PreAgentWeb(agentWeb);
        }
    }
}
