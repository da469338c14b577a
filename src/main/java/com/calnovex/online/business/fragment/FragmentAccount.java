/*
 * Account-security screen built as a fixed local list rather than fetched from the server: a
 * change-phone-number row and a log-out button, each preceded by a spacer line. Pull refresh and
 * load more are both off, so the list is filled by onLoadData alone and onLoadMoreData has nothing
 * to do.
 */
package com.calnovex.online.business.fragment;

import android.content.DialogInterface;
import android.view.View;

import com.fast.frame.ui.dialog.DialogFrame;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.MulItem;
import com.calnovex.online.item.pojo.NormalItem;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList;

/**
 * 账号安全设置
 */
public class FragmentAccount extends FragmentSwipeRefreshList {

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        adapter.register(NormalItem.class, new NormalItem.Provider(activity()));
        adapter.register(MulItem.ButtonItem.class, new MulItem.ButtonItem.Provider());
    }

    @Override
    public String bindTitleBarText() {
        return "账号安全";
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    @Override
    protected boolean enablePullRefresh() {
        return false;
    }

    @Override
    protected boolean enableLoadMore() {
        return false;
    }

    @Override
    public void onLoadData() {
        // Items are added in display order: spacer, change-number row, spacer, log-out button.
        Items items = new Items();
        items.add(MulItem.LineItem.create(14, R.color.c_efeff4));
        items.add(new NormalItem(6).setTitle("更换手机号码"));
        items.add(MulItem.LineItem.create(14, R.color.c_efeff4));
        Object logOut = new MulItem.ButtonItem("退出登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Log-out asks for confirmation first. Only the confirm button calls
                // UserHelper.loginOut; cancel just closes the dialog.
                DialogFrame.Builder.create(activity())
                        .setCancelable(true).message("确认要退出登录吗？")
                        .confirm("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only success is handled here. It opens the login screen and
                                // finishes this screen, so leaving the account screen depends on
                                // the log-out call succeeding.
                                UserHelper.loginOut(new OnLoadListener<String>() {

                                    @Override
                                    public void onSuccess(String result, String bean) {
                                        Router.login(activity(), null);
                                        finish();
                                    }
                                });
                            }
                        }).cancel("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }).show();
            }
        }).setSolidColor(R.color.c_dd6f6f).setPressedColor(R.color.c_bb_dd6f6f);
        items.add(logOut);
        adapter().refresh(items);
        // Reports the first load as done straight away, because no request is made.
        firstLoadSuccess(false);
    }

    @Override
    public void onLoadMoreData() {

    }
}
