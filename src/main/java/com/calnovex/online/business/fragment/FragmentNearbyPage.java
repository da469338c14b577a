/*
 * Shows a paged list of nearby car-service entries for one category, fetched by distance within
 * the user's city. It reloads on pull-to-refresh, on scroll to the end, on a filter choice and on
 * a location-refresh event. The category comes from the "page" argument set in newInstance, and
 * every fetch goes through getData, which sends the shared maxDist, minDist and orderBy fields.
 * minDist doubles as the paging cursor: "0" means a first page that replaces the list, while any
 * other value means a later page appended after the rows already shown. NearbyProvider renders
 * each row and opens the detail or navigation screen.
 */
package com.calnovex.online.business.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.frame.event.EventCenter;
import com.calnovex.online.router.EasyRouter;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.glide.GlideLoader;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.business.activity.ActivityNearbyDetailCarService;
import com.calnovex.online.business.dialog.PopupNear;
import com.calnovex.online.business.dialog.PopupOrderBy;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.helper.AMapHelper;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.NearCarSerBean;
import com.calnovex.online.ui.fragment.FragmentBind;
import com.calnovex.online.ui.view.TagFlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@ContentView(R.layout.fragment_nearby_page)
public class FragmentNearbyPage extends FragmentBind {
    @BindView(R.id.tv_near)
    TextView tvNear;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.rl_near)
    RelativeLayout rlNear;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.rl_hot)
    RelativeLayout rlHot;
    @BindView(R.id.rv_near_page)
    RecyclerView rvNearPage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Category code read from the "page" argument, or 0 if no arguments were set; it is sent with
     * each request and chooses the row click target and the price line.
     */
    private int mType;
    private MultiTypeAdapter mAdapter;
    /**
     * Upper distance bound sent with each request; reset to 50000 on refresh and location events,
     * or set to the row position chosen in the distance popup.
     */
    int maxDist = 50000;
    /**
     * Paging cursor sent as the lower distance bound; "0" marks a first page, so onSuccess
     * replaces the list instead of appending.
     */
    String minDist = "0";
    /**
     * Distance of the last row of the latest non-empty response, copied into minDist when more
     * rows are requested.
     */
    String lastDist = "0";
    /**
     * Sort choice sent with each request, set to the row position picked in the order popup.
     */
    int orderBy = 1;

    @Override
    protected void onInit() {
        // Without arguments mType keeps its default of 0.
        if (getArguments() != null) {
            mType = getArguments().getInt("page");
        }
        mAdapter = new MultiTypeAdapter(new Items());
        // NearCarSerBean is the only row type registered with this adapter.
        mAdapter.register(NearCarSerBean.class, new NearbyProvider());
        rvNearPage.setLayoutManager(new LinearLayoutManager(activity(), RecyclerView.VERTICAL, false));
        rvNearPage.setAdapter(mAdapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Continues from the last row's distance; if nothing has loaded yet lastDist is
                // still "0", so the response replaces the list as a first page would.
                minDist = lastDist;
                getData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh puts the distance filter back to its defaults but keeps the chosen
                // orderBy.
                maxDist = 50000;
                minDist = "0";
                getData();
            }
        });
        // The first load uses the defaults: maxDist 50000, minDist "0", orderBy 1.
        getData();
    }

    public static FragmentNearbyPage newInstance(int type) {
        FragmentNearbyPage fragment = new FragmentNearbyPage();
        Bundle args = new Bundle();
        // Stored under "page", the key onInit reads back into mType.
        args.putInt("page", type);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.rl_near, R.id.rl_hot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_near:
                PopupNear popupNear = new PopupNear(activity());
                popupNear.setOnItemClickListener(new PopupNear.onItemClickListener() {
                    @Override
                    public void OnItemClick(View v, int position) {
                        // The popup's row position is used directly as the new upper distance, and
                        // minDist goes back to "0" so the result replaces the list.
                        maxDist = position;
                        minDist = "0";
                        getData();
                    }
                });
                popupNear.show(R.id.rl_near);
                break;
            case R.id.rl_hot:
                PopupOrderBy popupOrderBy = new PopupOrderBy(activity());
                popupOrderBy.setOnItemClickListener(new PopupOrderBy.onItemClickListener() {
                    @Override
                    public void OnItemClick(View v, int position) {
                        // The order popup's row position becomes orderBy, and the list restarts
                        // from the first page.
                        orderBy = position;
                        minDist = "0";
                        getData();
                    }
                });
                popupOrderBy.show(R.id.rl_near);
                break;
        }
    }

    private void getData() {
        // Each field is turned into a string and sent with the saved city; both callbacks stop the
        // refresh and load-more spinners, so neither stays running after a failure.
        Api.carSerList(getHttpTaskKey(), mType + "", UserHelper.getCity(), maxDist + "", minDist + "", orderBy + "", new OnLoadListener<ArrayList<NearCarSerBean>>() {
            @Override
            public void onError(int code, String message) {
                // On error the rows already shown are left unchanged.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String message, ArrayList<NearCarSerBean> result) {
                Log.d("onSuccess", "onSuccess: ");
                Items mItems = new Items();
                // A null result leaves mItems empty.
                if (result != null) {
                    mItems.addAll(result);
                }
                if (mAdapter != null) {
                    // minDist "0" replaces every row through refresh; any other cursor appends the
                    // new rows after the existing ones.
                    if ("0".equals(minDist)) {
                        mAdapter.refresh(mItems);
                    } else {
                        mAdapter.addAll(mItems);
                    }
                    // The cursor only moves on a non-empty page, so after an empty load-more the
                    // next load-more sends the same lower bound again.
                    if (result != null && result.size() > 0) {
                        lastDist = result.get(result.size() - 1).getDistance();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }


    /**
     * Binds one NearCarSerBean to item_rv_nearby_page and wires its clicks; as an inner class it
     * reads mType and activity() from the fragment.
     */
    public class NearbyProvider extends ItemViewProvider<NearCarSerBean> {

        public NearbyProvider() {
            setOnItemClickListener(new OnItemClickListener<NearCarSerBean>() {
                @Override
                public void onItemClick(int position, NearCarSerBean t) {

                }
            });
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_nearby_page;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull NearCarSerBean item, int position) {
            ImageView image = (ImageView) holder.getView(R.id.image);
            ImageView iv_nav = (ImageView) holder.getView(R.id.iv_nav);
            RatingBar ratingbar = (RatingBar) holder.getView(R.id.ratingbar);
            TextView tv_title = (TextView) holder.getView(R.id.tv_title);
            TextView tv_score = (TextView) holder.getView(R.id.tv_score);
            TextView tv_des = (TextView) holder.getView(R.id.tv_des);
            TextView tv_dis = (TextView) holder.getView(R.id.tv_dis);
            LinearLayout ll_item = (LinearLayout) holder.getView(R.id.ll_item);
            TagFlexboxLayout tagFlexboxLayout = (TagFlexboxLayout) holder.getView(R.id.tagBox);
            GlideLoader.into(image, item.getImage());
            tv_title.setText(item.getName());
            // The rate appears twice: as text with a suffix and as the star value of the rating
            // bar.
            tv_score.setText(item.getRate() + "分");
            ratingbar.setRating((float) item.getRate());
            holder.setText(R.id.tv_address, item.getAddress());
            // Only category 4 shows a per-person price; other categories set an empty line, so a
            // recycled row shows no earlier price.
            if (mType == 4) {
                tv_des.setText("¥" + item.getPrice() + "/人");
            } else {
                tv_des.setText("");
            }
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Categories 4 to 7 open the same detail screen with the category as a string
                    // and the row id; any other mType leaves the click without effect.
                    switch (mType) {
                        case 4:
                            EasyRouter.of(activity()).className(ActivityNearbyDetailCarService.class)
                                    .with("Type", "4")
                                    .with("Id", item.getId())
                                    .jump();
                            break;
                        case 5:
                            EasyRouter.of(activity()).className(ActivityNearbyDetailCarService.class)
                                    .with("Type", "5")
                                    .with("Id", item.getId())
                                    .jump();
                            break;
                        case 6:
                            EasyRouter.of(activity()).className(ActivityNearbyDetailCarService.class)
                                    .with("Type", "6")
                                    .with("Id", item.getId())
                                    .jump();
                            break;
                        case 7:
                            EasyRouter.of(activity()).className(ActivityNearbyDetailCarService.class)
                                    .with("Type", "7")
                                    .with("Id", item.getId())
                                    .jump();
                            break;
                    }
                }
            });
            // The saved position must split on a comma into two numbers; the first and second
            // parts are matched with the item's location entries 0 and 1 for the distance shown in
            // km.
            String latlngs[] = UserHelper.getLATLNG().split(",");
            tv_dis.setText(AMapHelper.getLantitudeLongitudeDist(Double.parseDouble(latlngs[0]), Double.parseDouble(latlngs[1]), (Double) item.getLocation().get(0), (Double) item.getLocation().get(1)) + "km");
            iv_nav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation runs only when the position splits into exactly two parts, and
                    // passes each pair with the second part first, for both the user and the item.
                    if (latlngs.length == 2) {
                        Router.goNav(activity(), Double.parseDouble(latlngs[1]), Double.parseDouble(latlngs[0]), (Double) item.getLocation().get(1), (Double) item.getLocation().get(0));
                    }
                }
            });
        }
    }


    /**
     * The page shows neither its own title bar nor a back button.
     */
    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    @Override
    public void onHandleEvent(String event, EventCenter eventCenter) {
        super.onHandleEvent(event, eventCenter);
        // A location refresh resets the distance filter and reloads from the first page, as
        // pull-to-refresh does.
        if ("REFRESH_LOCATION".equals(event)) {
            maxDist = 50000;
            minDist = "0";
            getData();
        }
    }
}
