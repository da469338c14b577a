/*
 * Shows a route's detail as a list with a custom layout and a floating navigation button. The
 * route id comes from the "Id" bundle entry. Title, day-info and day-node rows each have their own
 * provider. Pull-to-refresh is on and load-more is off. The button opens ActivityJingDian with
 * mRouteBean as the "Item" parcelable, but only when mRouteBean is non-null.
 */
package com.calnovex.online.business.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnovex.online.router.EasyRouter;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityJingDian;
import com.calnovex.online.item.RouteItem;
import com.calnovex.online.item.pojo.RouteBean;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList;

public class FragmentRouteDetail extends FragmentSwipeRefreshList {
    @BindView(R.id.fab_daohang)
    ImageView ivDaoHang;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    private String id;
    private RouteBean mRouteBean;

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // getString yields null when the caller passed no "Id" entry.
        id = bundle.getString("Id");
    }

    @Override
    public int setBackgroudColor() {
        return R.color.white;
    }

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        adapter.register(RouteItem.Title.class, new RouteItem.TitleProvider());
        adapter.register(RouteItem.DayInfo.class, new RouteItem.DayInfoProvider());
        // Only the day-node provider is given the activity.
        adapter.register(RouteItem.DayNode.class, new RouteItem.DayNodeProvider(activity()));
    }

    @Override
    protected boolean enableLoadMore() {
        return false;
    }

    @Override
    protected boolean enablePullRefresh() {
        return true;
    }

    @Override
    public void onLoadMoreData() {

    }

    @Override
    public ViewGroup getRootView() {
        // rl_root from fragment_route_detail is returned as the root view for the base list.
        return rlRoot;
    }

    @Override
    protected int getRootViewResID() {
        return R.layout.fragment_route_detail;
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    @Override
    public void onLoadData() {

    }

    @OnClick(R.id.fab_daohang)
    public void onViewClicked() {
        // While mRouteBean is null, the tap does nothing.
        if (mRouteBean != null) {
            EasyRouter.of(activity())
                    .className(ActivityJingDian.class)
                    .withParcelable("Item", mRouteBean)
                    .jump();
        }

    }
}
