/*
 * Home screen with an image banner, three sort tabs and a two-column grid of routes loaded page by
 * page. onInit configures the banner against the shared images list, adds the tabs, registers
 * HomeProvider for route items and wires refresh and load-more. It then loads page 1 and the
 * banner. Selecting a tab stores its sort order and triggers a refresh, so every later request
 * uses that order. A "LoginSuccess" event reloads both routes and banner. Tapping a route opens
 * ActivityRoute with its route id; tapping the search card opens ActivitySearchMain.
 */
package com.calnovex.online.business.fragment;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fast.frame.event.EventCenter;
import com.calnovex.online.router.EasyRouter;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.glide.GlideLoader;
import com.fast.library.tools.ViewTools;
import com.fast.library.view.banner.BannerView;
import com.fast.library.view.banner.ImageLoader;
import com.fast.library.view.banner.OnBannerItemClickListener;
import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityRoute;
import com.calnovex.online.business.activity.ActivitySearchMain;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.HomeBannerBean;
import com.calnovex.online.item.pojo.HomeRouteListBean;
import com.calnovex.online.ui.fragment.FragmentBind;
import com.calnovex.online.ui.view.TagFlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

@ContentView(R.layout.fragment_home)
public class FragmentHome extends FragmentBind implements TabLayout.BaseOnTabSelectedListener{


    @BindView(R.id.tab_home)
    TabLayout tabHome;
    @BindView(R.id.banner_home)
    BannerView bannerHome;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner_view_point)
    LinearLayout bannerViewPoint;
    @BindView(R.id.card_search)
    CardView cardSearch;
    /**
     * Handed to the banner at setup while still empty; getBanner refills this same list and passes
     * it back to the banner.
     */
    ArrayList<HomeBannerBean> images = new ArrayList<>();
    /**
     * Page of the last route request, starting at 1; load-more advances it and a failed load-more
     * rolls it back.
     */
    int page = 1;
    /**
     * Sort order sent to the server; onTabSelected sets it to the tab position plus one, so the
     * three tabs give 1, 2 and 3.
     */
    int orderBy = 1;
    private MultiTypeAdapter mAdapter;

    @Override
    protected void onInit() {

        // The banner is configured once here; its data is replaced in getBanner, and it only
        // starts cycling after the banner response arrives.
        bannerHome
                .setViewLoader(new ImageLoader<HomeBannerBean>() {
                    @Override
                    public void displayImage(Context context, HomeBannerBean path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Each image loads through Glide, cropped to fill the view, with the
                        // c_eeeeee color as both placeholder and error image.
                        Glide.with(mActivityFrame)
                                .load(path.getImage())
                                .dontAnimate()
                                .centerCrop()
                                .placeholder(R.color.c_eeeeee)
                                .error(R.color.c_eeeeee)
                                .into(imageView);
                    }
                })
                .setOnBannerItemClickListener(new OnBannerItemClickListener<HomeBannerBean>() {
                    @Override
                    public void onBannerItemClick(int position, HomeBannerBean item) {

                    }
                })
                //设置普通指示器
                .setBannerData(images)
                .setPointGroup(bannerViewPoint).setPointPadding(20).setUnSelectPointsRes(R.drawable.article_dots_unselect)
                .setSelectPointsRes(R.drawable.article_dots_select)
                //设置ViewPager切换间隔
                .delayTime(5);

        tabHome.addTab(tabHome.newTab().setText("最新"));
        tabHome.addTab(tabHome.newTab().setText("人气"));
        tabHome.addTab(tabHome.newTab().setText("附近"));
        tabHome.addOnTabSelectedListener(this);
        mAdapter = new MultiTypeAdapter(new Items());
        HomeProvider homeProvider = new HomeProvider();
        // Called after the HomeProvider constructor's own setOnItemClickListener call; this
        // listener opens ActivityRoute with the item's route id under the key "Id".
        homeProvider.setOnItemClickListener(new ItemViewProvider.OnItemClickListener<HomeRouteListBean>() {
            @Override
            public void onItemClick(int position, HomeRouteListBean item) {
                EasyRouter
                        .of(activity())
                        .className(ActivityRoute.class)
                        .with("Id",item.getRouteId())
                        .jump();
            }
        });
        mAdapter.register(HomeRouteListBean.class, homeProvider);
        // Two-column grid in which each HomeRouteListBean fills one cell.
        rvHome.setLayoutManager(new GridLayoutManager(activity(),2));
        rvHome.setAdapter(mAdapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page advances before the request and is rolled back on error.
                page = page + 1;
                getData(orderBy + "", page + "");
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData(orderBy + "", page + "");
            }
        });
        // The first load passes literal "1" strings; orderBy and page both start at 1, so these
        // match the fields.
        getData("1", "1");
        getBanner();
    }

    private void getBanner() {
        Api.homeBannerList(getHttpTaskKey(), new OnLoadListener<ArrayList<HomeBannerBean>>() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String message, ArrayList<HomeBannerBean> body) {
                Log.d("onSuccess", "onSuccess: ");
                // Clearing and refilling the same list keeps the banner's reference, and
                // setBannerData is called again with it before start.
                images.clear();
                images.addAll(body);
                bannerHome.setBannerData(images);
                bannerHome.start();
            }

            @Override
            public boolean showToastError() {
                return false;
            }
        });
    }

    private void getData(String orderBy, String page) {
        // Ten routes per page, with orderBy and page sent as strings; the callbacks below read
        // this page parameter, not the field of the same name.
        Api.homeRouteList(getHttpTaskKey(), orderBy, page, "10", new OnLoadListener<ArrayList<HomeRouteListBean>>() {
            @Override
            public void onError(int code, String msg) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A failed first-page request leaves the field alone, while a failed later page
                // steps the field back so load-more retries it: a failure on page 3 sets the field
                // to 2, and the next load-more asks for 3 again.
                if (!"1".equals(page) && FragmentHome.this.page > 1) {
                    FragmentHome.this.page--;
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String message, ArrayList<HomeRouteListBean> body) {
                Items items = new Items();
                items.addAll(body);
                // The request's own page decides the action: page "1" replaces the grid, and any
                // other page appends to it.
                if ("1".equals(page)) {
                    mAdapter.refresh(items);
                } else {
                    mAdapter.addAll(items);
                }
                mAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public boolean showToastError() {
                return false;
            }
        });
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }


    @OnClick(R.id.card_search)
    public void onViewClicked() {
        EasyRouter
                .of(activity())
                .className(ActivitySearchMain.class)
                .jump();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 0 gives orderBy 1 and tab 2 gives 3; autoRefresh then runs the refresh listener,
        // which requests page 1 with the new order.
        orderBy = tab.getPosition() + 1;
        page = 1;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    @Override
    public void onHandleEvent(String action, EventCenter eventCenter) {
        super.onHandleEvent(action, eventCenter);
        // Only "LoginSuccess" is handled; it requests order 1, page 1 whatever tab is selected,
        // and reloads the banner.
        switch (action) {
            case "LoginSuccess":
                getData("1", "1");
                getBanner();
                break;
        }
    }

    /**
     * Binds one route into item_rv_home: cover, author avatar and name, title, creation time,
     * first city, view count and label tags.
     */
    private class HomeProvider extends ItemViewProvider<HomeRouteListBean> {
        public HomeProvider(){
            // A no-op default listener; onInit sets its own listener on the instance afterwards.
            setOnItemClickListener(new OnItemClickListener<HomeRouteListBean>() {
                @Override
                public void onItemClick(int position, HomeRouteListBean item) {
                }
            });
        }
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull HomeRouteListBean data, int position) {
            ImageView ivHome = holder.getView(R.id.iv_home);
            CircleImageView civHeader=holder.getView(R.id.civ_header);
            TextView tvTitle = holder.getView(R.id.tv_title);
            TextView tvName=holder.getView(R.id.tv_name);
            TagFlexboxLayout tagBox=holder.getView(R.id.tagBox);
            TextView tvTime=holder.getView(R.id.tv_time);
            // Only the first city of the path is shown; a null or empty path shows an empty city.
            if(data.getCityPath()!=null && !data.getCityPath().isEmpty()) {
                ViewTools.setText(holder.getView(R.id.tv_city), data.getCityPath().get(0));
            }else {
                ViewTools.setText(holder.getView(R.id.tv_city), "");
            }
            // The view count is shown followed by a fixed text suffix.
            ViewTools.setText(holder.getView(R.id.tv_views), data.getViews() + "人浏览");
            GlideLoader.into(ivHome, data.getCoverPath());
            // When userInfo is null, the avatar and name views are left untouched.
            if(data.getUserInfo()!=null){
                GlideLoader.into(civHeader, data.getUserInfo().getHeadImg());
                tvName.setText(data.getUserInfo().getNickname());
        }
            tvTitle.setText(data.getTitle());
            tvTime.setText(data.getCreatedTime());

            // The tag style is set on every bind, before the labels are passed in.
            tagBox.setTagBackageroundColor(Color.parseColor("#5BC1BE"));
            tagBox.setTextColor(Color.WHITE);
            tagBox.setTextSize(12);
            tagBox.setTags(data.getLabels());
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_home;
        }
    }
}
