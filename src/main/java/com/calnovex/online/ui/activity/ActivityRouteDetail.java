/*
 * Shows one route's details in a FragmentRouteDetail and lets the user add the route to or remove
 * it from their collection. This happens through the tv_xingcheng button in the title bar. The
 * route id arrives as the "Id" extra and is passed both to the fragment's arguments and to every
 * Api call. The button is set up disabled and blank, and only a non-empty Api.routeStatus result
 * draws it through setCollectState and enables it. hasCollect is the shared state: the status
 * request sets it, each successful collect or cancel flips it, and the click handler reads it to
 * choose which request to send.
 */
package com.calnovex.online.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.frame.ui.activity.ContentView;
import com.fast.library.tools.ToastUtils;
import com.fast.library.tools.ViewTools;
import com.fast.library.utils.NetUtils;
import com.fast.library.utils.StringUtils;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.fragment.FragmentRouteDetail;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.ui.ActivityCommon;

@ContentView(R.layout.activity_bind_fragment)
public class ActivityRouteDetail extends ActivityCommon {

    /**
     * Route id read in getIntentData and reused for the fragment arguments and each request.
     */
    private String id;

    private TextView tvXingCheng;
    /**
     * True when the route is in the user's collection; a click then sends a cancel request,
     * otherwise a collect request.
     */
    private boolean hasCollect;

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        id = intent.getStringExtra("Id");
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        bundle.putString("Id",id);
        // instantiate attaches the bundle as the fragment's arguments, which is how the fragment
        // receives the "Id" value.
        FragmentRouteDetail fragmentRouteDetail = (FragmentRouteDetail)FragmentRouteDetail.instantiate(activity(),FragmentRouteDetail.class.getName(),bundle);
        if (fragmentRouteDetail != null) {
            changeFragment(R.id.fl_content, fragmentRouteDetail);
        }
        
        // 获取收藏状态
        Api.routeStatus(getHttpTaskKey(), id, new OnLoadListener<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // Only non-empty status data changes anything: "1" means collected and any other
                // value means not collected. With empty data the button stays disabled and blank.
                if (StringUtils.isNotEmpty(mResponse.getData())) {
                    hasCollect = StringUtils.isEquals(mResponse.getData(), "1");
                    setCollectState();
                    ViewTools.enable(tvXingCheng,true);
                }
            }

            @Override
            public boolean showToastError() {
                return false;
            }
        });
    }

    @Override
    public void onCustomTitleBar(View customTitleBar) {
        super.onCustomTitleBar(customTitleBar);
        ImageView ivClose = ViewTools.find(customTitleBar,R.id.iv_close);
        tvXingCheng = ViewTools.find(customTitleBar,R.id.tv_xingcheng);

        setTitle("");
        ivClose.setImageResource(R.drawable.icon_gray_back);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        // Kept disabled until the status is known, so a click cannot choose collect or cancel from
        // hasCollect's default of false.
        ViewTools.enable(tvXingCheng,false);
        ViewTools.VISIBLE(tvXingCheng);
        tvXingCheng.setText("");
        tvXingCheng.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (hasCollect) {
                    // Connectivity is checked before each request; when offline, a click only
                    // shows a toast and hasCollect stays as it was.
                    if (NetUtils.isNetConnected()) {
                        Api.cancelCollectRoute(getHttpTaskKey(), id, new OnLoadListener<String>() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onFinish() {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String data, String msg) {
                                // The state flips only on success, so a failed request leaves the
                                // previous label and icon in place.
                                hasCollect = false;
                                setCollectState();
                                ToastUtils.get().shortToast("取消成功");
                            }

                            @Override
                            public boolean showToastError() {
                                return false;
                            }
                        });
                    } else {
                        ToastUtils.get().shortToast("网络连接异常");
                    }
                } else {
                    if (NetUtils.isNetConnected()) {
                        Api.collectRoute(getHttpTaskKey(), id, new OnLoadListener<String>() {
                            @Override
                            public void onStart() {
                                showLoading();
                            }

                            @Override
                            public void onFinish() {
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(String data, String msg) {
                                hasCollect = true;
                                setCollectState();
                                ToastUtils.get().shortToast("收藏成功");
                            }

                            @Override
                            public boolean showToastError() {
                                return false;
                            }
                        });
                    } else {
                        ToastUtils.get().shortToast("网络连接异常");
                    }
                }
                
            }
        });
    }
    
    /**
     * Redraws the button from hasCollect. It shows the cancel icon and cancel label when the route
     * is collected, and the add icon and collect label otherwise. Both states use 5dp padding
     * between icon and text and the same blue colour.
     */
    private void setCollectState() {
        if (hasCollect) {
            ViewTools.setTextDrawable(tvXingCheng,R.drawable.icon_cancel_xingcheng,0);
            tvXingCheng.setCompoundDrawablePadding(UIUtils.dip2px(5));
            ViewTools.setText(tvXingCheng,"取消行程");        
            ViewTools.setTextColor(tvXingCheng, Color.parseColor("#117ed3"));
        } else {
            ViewTools.setTextDrawable(tvXingCheng,R.drawable.icon_add_xingcheng,0);
            tvXingCheng.setCompoundDrawablePadding(UIUtils.dip2px(5));
            ViewTools.setText(tvXingCheng,"收藏行程");
            ViewTools.setTextColor(tvXingCheng, Color.parseColor("#117ed3"));
        }
    }

    @Override
    public int bindTitleBar() {
        return R.layout.title_bar_goods;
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
