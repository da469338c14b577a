/*
 * Shows one route in detail. onInitStart reads the "Id" and "Type" extras, makes the toolbar's
 * navigation icon act as back, registers three row providers on a MultiTypeAdapter and calls
 * getData. getData fetches a RouteBean1 and fills the collapsing header with the cover, title,
 * cities, labels and author. It then flattens the route's days and their places into one list of
 * day headers, places and distance rows, and this list replaces the adapter's contents.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calnovex.online.R;
import com.calnovex.online.business.provider.RouteProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.RouteBean1;
import com.calnovex.online.ui.ActivityCommon;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.glide.GlideLoader;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 路线详情：可折叠的封面头部、每天的行程列表，侧边栏为目录。
 * 打开时带"Id"（路线id）和可选的"Type"。
 */
@ContentView(R.layout.activity_route)
public class ActivityRoute extends ActivityCommon {

    @BindView(R.id.rv_route)
    RecyclerView rvRoute;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Route id from the "Id" extra, passed unchanged to Api.routeDetail.
     */
    private String mId;
    private int mType;
    private MultiTypeAdapter mAdapter;

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        mId = getIntent().getStringExtra("Id");
        // Defaults to 0 when the caller sends no "Type".
        mType = getIntent().getIntExtra("Type", 0);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar's navigation tap through onBackPressed, so it behaves like
                // the system back key.
                onBackPressed();
            }
        });
        mAdapter = new MultiTypeAdapter(new Items());
        // The list holds three row classes, and each needs a provider registered before refresh is
        // called.
        mAdapter.register(RouteProvider.DayBean.class, new RouteProvider.DayProvider());
        mAdapter.register(RouteBean1.PlacesBean.DetailBean.class, new RouteProvider.PlaceProvider(activity()));
        mAdapter.register(RouteProvider.DistanceBean.class, new RouteProvider.DistanceProvider());
        rvRoute.setLayoutManager(new LinearLayoutManager(this));
        rvRoute.setAdapter(mAdapter);
        getData();
    }

    /**
     * 请求路线详情：头部显示封面、标题、城市、标签和作者，列表为每天一行，再是当天的地点，地点之间是距离
     */
    private void getData() {
        Api.routeDetail(getHttpTaskKey(), mId, mType, new OnLoadListener<RouteBean1>() {
            @Override
            public void onSuccess(String msg, RouteBean1 result) {
                GlideLoader.into(ivBackground, result.getCoverPath());
                tvTitle.setText(result.getTitle());
                // The city path and labels are joined with single spaces, for example ["A", "B"]
                // becomes "A B".
                tvCity.setText(TextUtils.join(" ", result.getCityPath()));
                tvLabel.setText(TextUtils.join(" ", result.getLabels()));
                GlideLoader.into(civHeader, result.getUserInfo().getHeadImg());
                tvName.setText(result.getUserInfo().getNickname());
                Items items = new Items();
                // For example, two days where the first has places P1, P2, P3 and the second has
                // P4 flatten to Day 1, P1, distance of P2, P2, distance of P3, P3, Day 2, P4,
                // which is 8 rows. Day numbers start at 1 because the index is offset by one.
                for (int i = 0; i < result.getPlaces().size(); i++) {
                    items.add(new RouteProvider.DayBean(i + 1));
                    List<RouteBean1.PlacesBean.DetailBean> detail = result.getPlaces().get(i).getDetail();
                    for (int j = 0; j < detail.size(); j++) {
                        // A distance row goes before each place except the first of its day, and
                        // it carries that later place's distance, so no distance row spans two
                        // days.
                        if (j > 0) {
                            RouteProvider.DistanceBean distance = new RouteProvider.DistanceBean();
                            distance.setDis(detail.get(j).getDistance());
                            items.add(distance);
                        }
                        items.add(detail.get(j));
                    }
                }
                // A new list is handed over, so rows from any earlier load are replaced rather
                // than appended to.
                mAdapter.refresh(items);
            }
        });
    }
}
