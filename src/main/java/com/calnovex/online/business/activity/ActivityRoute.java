package com.calnovex.online.business.activity;

import android.os.Bundle;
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
import com.calnovex.online.ui.ActivityCommon;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;

import de.hdodenhof.circleimageview.CircleImageView;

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

    private String mId;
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
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mAdapter = new MultiTypeAdapter(new Items());
        rvRoute.setLayoutManager(new LinearLayoutManager(this));
        rvRoute.setAdapter(mAdapter);
    }
}
