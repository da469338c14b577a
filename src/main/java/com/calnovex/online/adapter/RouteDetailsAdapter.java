/*
 * Renders a route detail screen as a fixed four-row list: a cover-image banner, a header with
 * title, day count, mileage, city count and labels, a row of day tabs, and a content row for the
 * selected day's places. Each row binds from the one RouteDetail held by the adapter. The tab row
 * and the content row are linked through holder references captured when they are created, so
 * selecting a day tab refills the content row. While attached to a RecyclerView the adapter is
 * registered on the event bus. A route-start event edits the shared RouteDetail in place and
 * rebinds every row.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.calnovex.commonbase.annotation.BindEventBus;
import com.calnovex.commonbase.util.DensityUtil;
import com.calnovex.commonbase.util.EventBusHelper;
import com.fast.library.utils.NumberUtils;
import com.calnovex.commonbase.widget.flow.FlowAdapter;
import com.calnovex.commonbase.widget.flow.FlowLayout;
import com.calnovex.online.R;
import com.calnovex.online.activity.route.create.PublishRouteActivity;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.bean.publishroute.RouteStart;
import com.calnovex.online.event.OnRouteStartEvent;
import com.calnovex.online.event.OnTouchEvent;
import com.calnovex.online.widget.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class RouteDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "RouteDetailsAdapter";
    Context mContext;
    private MeListener listener;
    private RouteDetail routeDetail;
    private boolean isUserRoute;//是否用户行程
    /**
     * Adapter position of the last clicked or focused banner or content row; this is the value
     * passed to onTypeClick.
     */
    private int focusPosition= 0;
    /**
     * Set in onCreateViewHolder and used to relay tab changes; it is null until the tab row has
     * been created, which is why changeTabSelect checks it.
     */
    TabViewHolder tabViewHolder;
    /**
     * Set when the content row is created; the tab listener calls into it to show the chosen day.
     */
    ContextViewHolder contextViewHolder;
    /**
     * Layout manager of a ContextParentViewHolder list, kept here so its onScrolled callback can
     * read the first visible position.
     */
    private LinearLayoutManager linearLayoutManager;

    public RouteDetailsAdapter(RouteDetail data, Context context,boolean isUserRoute) {
        routeDetail = data;
        mContext = context;
        this.isUserRoute=isUserRoute;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registering here and unregistering on detach limits delivery of onUpdateDetailEvent to
        // the time the adapter is attached to a RecyclerView.
        EventBusHelper.register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBusHelper.unregister(this);
    }

    /**
     * Row view types; the values only need to differ from each other and from the default type 0
     * that the superclass returns.
     */
    private int BANNER = 257;
    private int HEAD = 258;
    private int TAB = 259;
    private int CONTEXT = 260;

    @Override
    public int getItemViewType(int position) {
        // Each position maps to exactly one row type, matching the fixed count of 4 in
        // getItemCount: 0 banner, 1 header, 2 tabs, 3 day content.
        if (position == 0) {
            return BANNER;
        }
        if (position == 1) {
            return HEAD;
        }
        if (position == 2) {
            return TAB;
        }
        if (position == 3) {
            return CONTEXT;
        }

        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == BANNER) {
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_banner, parent, false));
        }
        if (viewType == HEAD) {
            return new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_head, parent, false));
        }
        if (viewType == TAB) {
            // Assigning inside the return keeps a reference to the tab holder, so changeTabSelect
            // can reach it later.
            return tabViewHolder=new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_tab, parent, false));
        }
        if (viewType == CONTEXT) {
            return contextViewHolder=new ContextViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_context, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch on holder class; every holder binds from the same RouteDetail, so changes made
        // to it appear after a rebind.
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            viewHolder.bind(routeDetail);
        } else if (holder instanceof HeadViewHolder) {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            headViewHolder.bind(routeDetail);

        } else if (holder instanceof TabViewHolder) {
            TabViewHolder tabViewHolder = (TabViewHolder) holder;
            tabViewHolder.bind(routeDetail);
        } else if (holder instanceof ContextViewHolder) {
            ContextViewHolder contextViewHolder = (ContextViewHolder) holder;
            contextViewHolder.bind(routeDetail);
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    /**
     * Public entry for the host screen to move the day tab; it does nothing until the tab row
     * exists.
     */
    public void changeTabSelect(int position) {
        if (tabViewHolder != null) {
            tabViewHolder.changeTabSelect(position);
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        Banner banner;
        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner_route_details);
        }
        public void bind(RouteDetail bean){
            // The banner is configured only when there is a cover path; it then shows that single
            // image, with a 5000 ms delay between pages.
            if (bean!=null&&!TextUtils.isEmpty(bean.getCoverPath())){
                List<String> images = new ArrayList<>();
                images.add(bean.getCoverPath());
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                //设置图片集合
                banner.setImages(images);
                //设置轮播时间
                banner.setDelayTime(5000);
                banner.start();
            }
            // A click stores this row's position in focusPosition and passes it to onTypeClick, so
            // the listener learns which row was activated.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition=getAdapterPosition();
                    if (listener!=null)listener.onTypeClick(focusPosition);
                }
            });
            itemView.setOnTouchListener(mOnTouchListener);
            // Focus, such as from key navigation, also updates focusPosition but does not call the
            // listener.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        focusPosition=getAdapterPosition();
                    }
                }
            });
        }
    }

    /**
     * Touch handler for the banner row: on ACTION_UP it posts OnTouchEvent(0) to the event bus. It
     * returns true for every action, so the view's own touch handling, including touch-driven
     * clicks, does not run.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                EventBusHelper.post(new OnTouchEvent(0));
                return true;
            } else return true;
        }
    };

    class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView tv_route_name, tv_route_day,tv_route_mileages,tv_route_day_num;

        ImageView im_user_route_edit;
        LinearLayout llFlow;
        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_route_name = itemView.findViewById(R.id.tv_route_name);
            tv_route_day = itemView.findViewById(R.id.tv_route_day);
            tv_route_day_num = itemView.findViewById(R.id.tv_route_day_num);
            tv_route_mileages = itemView.findViewById(R.id.tv_route_mileages);
            llFlow = itemView.findViewById(R.id.ll_flow);
            im_user_route_edit = itemView.findViewById(R.id.im_user_route_edit);
        }

        public void bind(RouteDetail bean) {
            // The edit icon is made visible here only for the user's own route.
            if (isUserRoute){
                im_user_route_edit.setVisibility(View.VISIBLE);
            }
            // Starts from the route's stored mileage divided by 1000; for example 25000 gives
            // 25.0.
            double mileages = bean.getMileages()/1000.0;
            ArrayList<String> citys = new ArrayList<>();
            List<RouteDetail.RouteDayBean> routeDays = bean.getRouteDay();
            // When the stored mileage is zero, the total is rebuilt from each place's distance
            // string, and distinct city names are gathered along the way. Example: distances
            // "1500" and "2500" add to 4000, then 4000 / 1000 gives 4.0.
            if (mileages==0){
                // Any exception ends the loop, such as one from a null day list, a null place list
                // or a non-numeric distance; the cities found so far are kept and the division
                // below is skipped.
                try {
                    for (RouteDetail.RouteDayBean routeDay:routeDays ) {
                        List<RouteDetail.RouteDayBean.PlaceListBean> placeLists = routeDay.getPlaceList();
                        for (RouteDetail.RouteDayBean.PlaceListBean placeList:placeLists
                        ) {
                            String distance = placeList.getDistance();
                            if (!TextUtils.isEmpty(distance)) {
                                double km = Double.parseDouble(distance);
                                mileages += km;
                            }
                            String city = placeList.getCity();
                            // The contains check keeps each city once; places in A, B, A give the
                            // list [A, B].
                            if (!TextUtils.isEmpty(city) && !citys.contains(city)) {
                                citys.add(city);
                            }
                        }
                    }
                    mileages /= 1000;
                }catch (Exception e){
                   e.printStackTrace();
                }

            }

            int cityNum=bean.getCityNum();
            // A zero city count falls back to the distinct cities counted above, which are
            // collected only when the mileage was also zero; otherwise the fallback is 0.
            if (cityNum==0){
                cityNum=citys.size();
            }
            int size = 0;
            // A null day list shows 0 days instead of failing.
            if (routeDays!=null) size=routeDays.size();
            tv_route_name.setText(bean.getTitle());
            tv_route_day.setText(String.valueOf(size));
            tv_route_mileages.setText(NumberUtils.saveDecimal(mileages,0));
            tv_route_day_num.setText(String.valueOf(cityNum));
            // Old label views are removed first, so a rebind replaces the FlowLayout instead of
            // adding a second one.
            llFlow.removeAllViews();
            FlowLayout flRoute = new FlowLayout(mContext);
            // Builds one styled TextView per label from getLabels, in list order.
            flRoute.setAdapter(new FlowAdapter<String>(bean.getLabels()) {
                @Override
                public View getView(int position, String bean, ViewGroup parent) {
                    TextView tv = new TextView(mContext);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_MM, 12);
                    tv.setBackgroundResource(R.drawable.shape_route_label);
                    tv.setPadding(DensityUtil.dp2px(mContext, 8),
                            DensityUtil.dp2px(mContext, 5),
                            DensityUtil.dp2px(mContext, 8),
                            DensityUtil.dp2px(mContext, 5));
                    tv.setGravity(4);
                    tv.setText(bean);
                    tv.setTextColor(mContext.getColor(R.color.route_detail_flow));
                    return tv;
                }
            });
            llFlow.addView(flRoute);
            // An empty listener keeps the header clickable but does nothing on click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Opens the route editor on this route: draftId carries the route id and onlyChange is
            // set to true.
            im_user_route_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "----im_user_route_edit----");
                    Intent intent = new Intent(mContext, PublishRouteActivity.class);
                    intent.putExtra("draftId", bean.getRouteId());
                    intent.putExtra("onlyChange", true);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        XTabLayout xl_route_day_tab;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            xl_route_day_tab = itemView.findViewById(R.id.xl_route_day_tab);
        }

        public void bind(RouteDetail bean) {
            initRouteDetailsAdapter(bean);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        /**
         * Adds one "DAY.n" tab per route day, numbered from 1, then selects the first tab so the
         * context row shows day 0. Old tabs are cleared first, so every rebind (for example after
         * notifyDataSetChanged) shows exactly one set.
         */
        private void initRouteDetailsAdapter(RouteDetail bean) {
            xl_route_day_tab.removeAllTabs();
            List<String> tabs = new ArrayList<>();
            for (int i = 0; i < bean.getRouteDay().size(); i++) {
                tabs.add("DAY." + (i + 1));
            }
            for (int i = 0; i < tabs.size(); i++) {
                Log.e(TAG, "tab----add Day" + tabs.get(i));
                xl_route_day_tab.addTab(xl_route_day_tab.newTab().setText(tabs.get(i)));
            }
            // Selecting a tab refills the content row with that day's index, then reports the
            // index to onTabClick. contextViewHolder is dereferenced without a check, so the
            // content row has to be created by the time a tab is selected.
            xl_route_day_tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(XTabLayout.Tab tab) {

                    contextViewHolder.initRouteDetailsScenicAdapter(tab.getPosition());
                    if (listener!=null){
                        Log.e(TAG, "onTabSelected  isBackClick:");

                        listener.onTabClick(tab.getPosition());

                    }
                }

                @Override
                public void onTabUnselected(XTabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(XTabLayout.Tab tab) {

                }
            });
            // getTabAt(0) is null when the route has no days; the catch turns that into a logged
            // stack trace.
            try {
                xl_route_day_tab.getTabAt(0).select();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        public void changeTabSelect(int position) {
            // Selecting only when the index differs avoids re-selecting the tab already shown; a
            // real change goes through the tab listener, which updates the content row and calls
            // onTabClick.
            if (xl_route_day_tab!=null&&position!=xl_route_day_tab.getSelectedTabPosition()){
                xl_route_day_tab.getTabAt(position).select();
            }
        }
    }

    class ContextViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_details_scenic;
        private TextView tv_day_num, tv_start_city,tv_end_city,tv_mileage_time;
        /**
         * The RouteDetail from the last bind; the tab listener's index is looked up in its day
         * list.
         */
        private RouteDetail currentBean;
        RouteDetailsScenicAdapter routeDetailsScenicAdapter;
        public ContextViewHolder(@NonNull View itemView) {
            super(itemView);
            rv_details_scenic = itemView.findViewById(R.id.rv_details_scenic);
            tv_day_num = itemView.findViewById(R.id.tv_day_num);
            tv_start_city = itemView.findViewById(R.id.tv_start_city);
            tv_end_city = itemView.findViewById(R.id.tv_end_city);
            tv_mileage_time =  itemView.findViewById(R.id.tv_mileage_time);
        }

        public  void bind(RouteDetail bean) {
            // Each bind resets the content to day 0, the same day the tab row selects when it
            // binds.
            currentBean = bean;
            initRouteDetailsScenicAdapter(0);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition=getAdapterPosition();
                    if (listener!=null)listener.onTypeClick(focusPosition);
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        focusPosition=getAdapterPosition();
                    }
                }
            });
        }
        /**
         * Shows one day: its label, the first and last place names, and a fresh scenic adapter for
         * its places. Any failure, such as a bad index, is only logged and leaves the previous
         * day's content on screen; an empty place list leaves the place names unset.
         */
        private void initRouteDetailsScenicAdapter(int index) {
            try {
                RouteDetail.RouteDayBean  bean = currentBean.getRouteDay().get(index);
                if (index == currentBean.getRouteDay().size() - 1) {
                }
                tv_day_num.setText(String.format("DAY.%s", bean.getDay()));
                if (bean.getPlaceList() != null && !bean.getPlaceList().isEmpty()) {
                    if (bean.getPlaceList().get(0) != null) {
                        tv_start_city.setText(bean.getPlaceList().get(0).getName());
                    }
                    if (bean.getPlaceList().get(bean.getPlaceList().size() - 1) != null) {
                        tv_end_city.setText(bean.getPlaceList().get((bean.getPlaceList().size() - 1)).getName());
                    }
                }
                    // The last day's label is passed to the scenic adapter together with the whole
                    // route.
                    String lastDay = currentBean.getRouteDay().get(currentBean.getRouteDay().size() - 1).getDay();
                    routeDetailsScenicAdapter = new RouteDetailsScenicAdapter(bean, mContext, lastDay, currentBean,isUserRoute);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    rv_details_scenic.setLayoutManager(linearLayoutManager);
                    rv_details_scenic.setAdapter(routeDetailsScenicAdapter);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Content row variant that lists every day in one nested vertical list through
     * RouteDetailsParentAdapter, rather than one day at a time.
     */
    class ContextParentViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_details_parent;
        RouteDetailsParentAdapter routeDetailsParentAdapter;
        RouteDetail currentBean;
        public ContextParentViewHolder(@NonNull View itemView) {
            super(itemView);
            rv_details_parent = itemView.findViewById(R.id.rv_details_parent);
        }
        public  void bind(RouteDetail bean) {

            currentBean = bean;
            routeDetailsParentAdapter=new RouteDetailsParentAdapter(currentBean,mContext,isUserRoute);
            // Stored in the adapter field so that onScrolled below can query it.
            linearLayoutManager=new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_details_parent.setLayoutManager(linearLayoutManager);
            rv_details_parent.setAdapter(routeDetailsParentAdapter);
            rv_details_parent.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Each scroll reports the position of the first visible day row to
                    // onFirstPosition.
                    int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    Log.e(TAG, "--onScrolled:firstPosition:"+firstPosition);
                    if (listener!=null) listener.onFirstPosition(firstPosition);
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

        }
    }

    public void setMeListener(MeListener meListener) {
        this.listener = meListener;
    }

    /**
     * Callbacks to the host: onTypeClick from banner and content row clicks, onTabClick on day tab
     * selection, and onFirstPosition from scrolling of the nested day list.
     */
    public interface MeListener {

        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);

        void onTabClick(int position);
        void onFirstPosition(int position);
    }

    /**
     * Runs on the main thread because it ends in notifyDataSetChanged. It copies beforeInfo,
     * title, labels, cover and subtitle from the event into the shared RouteDetail, then rebinds
     * all four rows; a null payload changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDetailEvent(OnRouteStartEvent routeStartEvent) {
        try {
            RouteStart routeStart=routeStartEvent.getRouteStartDay();
            if (routeStart!=null){
                Log.e(TAG, "RouteStart:"+routeStart);
                routeDetail.setBeforeInfo(routeStart.getBeforeInfo());
                routeDetail.setTitle(routeStart.getTitle());
                routeDetail.setLabels(routeStart.getThemeList());
                routeDetail.setCoverPath(routeStart.getCoverImg());
                routeDetail.setSubTitle(routeStart.getSubTitle());
                notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
