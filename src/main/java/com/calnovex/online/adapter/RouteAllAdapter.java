/*
 * Builds a three-row route screen in a RecyclerView: row 0 is an image banner, row 1 is a filter
 * bar for city, theme and trip length, and row 2 is a nested two-column grid of routes. The
 * adapter keeps the last holder it created for each row. The public init and update methods push
 * data into those holders, so they do nothing until the RecyclerView has created the matching row.
 * Filter choices, row clicks, and like or collect taps from the nested grid all go to the single
 * MeListener passed to setListener.
 */
package com.calnovex.online.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.bean.RouteBanner;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.RouteLabelBean;
import com.calnovex.online.bean.SelectBean;
import com.calnovex.online.widget.GlideImageLoader;
import com.calnovex.online.widget.PopupSelect;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class RouteAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "RouteListAdapter";
    /**
     * Adapter position of the last row clicked or focused; written by the click and focus
     * listeners of each holder.
     */
    private int focusPosition = 0;
    /**
     * View-type codes for the three fixed rows; getItemViewType maps positions 0, 1 and 2 to them
     * in that order.
     */
    private int BANNER = 0x301;
    private int TAB = 0x302;
    private int ALl_ROUTE = 0x303;
    Context mContext;
    Activity mActivity;

    /**
     * Assigned in onCreateViewHolder; each stays null until its row has been created, which is why
     * every init and update method checks for null first.
     */
    RotationViewHolder rotationViewHolder;
    TabLayoutViewHolder tabLayoutViewHolder;
    RouteViewHolder routeViewHolder;

    /**
     * Last theme choice as comma-terminated labels, written by the popup callback before it is
     * passed to the listener.
     */
    String labelsSelect = "";

    /**
     * The context starts activities and builds the inner adapter; the activity is handed to
     * PopupSelect as its host.
     */
    public RouteAllAdapter(Context context, Activity mActivity) {
        super();
        this.mContext = context;
        this.mActivity = mActivity;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return BANNER;
        } else if (position == 1) {
            return TAB;
        } else if (position == 2) {
            return ALl_ROUTE;
        } else {
            return super.getItemViewType(position);
        }
    }


    /**
     * Re-reads the stored route city from MyApp into the filter bar, for use after that city
     * changes.
     */
    public void updateTabLayoutViewHolder() {
        if (tabLayoutViewHolder != null) {
            tabLayoutViewHolder.setText();
        }
    }

    /**
     * Inflates one layout per view type and records the new holder in its field, replacing any
     * earlier one, so later init calls reach the most recent holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == BANNER) {
            rotationViewHolder = new RotationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rotation, parent, false));
            return rotationViewHolder;
        } else if (viewType == TAB) {
            tabLayoutViewHolder = new TabLayoutViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_tablayout, parent, false));
            return tabLayoutViewHolder;
        } else if (viewType == ALl_ROUTE) {
            routeViewHolder = new RouteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_list, parent, false));
            return routeViewHolder;
        }
        return null;
    }


    /**
     * Builds a fresh inner adapter for the route grid; updateRouteViewHolder swaps data into the
     * existing one instead.
     */
    public void initRouteViewHolder(List<RouteBookListBean> dataList) {
        if (routeViewHolder != null) {
            routeViewHolder.initRouteAdapter(dataList, mContext);
        }
    }

    public void updateRouteViewHolder(List<RouteBookListBean> dataList) {
        if (routeViewHolder != null) {
            routeViewHolder.updateRouteAdapter(dataList, mContext);
        }
    }


    /**
     * Loads the banner images and starts rotation; does nothing if row 0 has not been created yet.
     */
    public void initRotationViewHolder(List<RouteBanner> dataList) {
        if (rotationViewHolder != null) {
            rotationViewHolder.init(dataList);
        }
    }


    /**
     * Only the theme options come from this list; the day options are fixed and rebuilt in bind.
     */
    public void initTabLayoutViewHolder(List<RouteLabelBean> dataList) {
        if (tabLayoutViewHolder != null) {
            tabLayoutViewHolder.initTabLayout(dataList);
        }
    }

    /**
     * Binding only wires click and focus listeners; row content arrives through the init methods
     * rather than from the position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RotationViewHolder) {
            RotationViewHolder item = (RotationViewHolder) holder;
            item.bind(position);
        } else if (holder instanceof TabLayoutViewHolder) {
            TabLayoutViewHolder item = (TabLayoutViewHolder) holder;
            item.bind(position);
        } else if (holder instanceof RouteViewHolder) {
            RouteViewHolder item = (RouteViewHolder) holder;
            item.bind(position);
        }
    }






    /**
     * Fixed at three rows, one per view type, whatever data has been loaded.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Filter bar: the city row asks the listener to choose a city, while the theme and day rows
     * switch their arrow icon to point up and open a selection popup.
     */
    class TabLayoutViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        LinearLayout ll_select_city;
        LinearLayout ll_select_theme;
        LinearLayout ll_select_day;
        private TextView tv_near;
        ImageView iv_city, iv_theme, iv_day;

        private ArrayList<SelectBean> labelsTheme;
        private ArrayList<SelectBean> labelsDay;

        public TabLayoutViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_select_city = (LinearLayout) itemView.findViewById(R.id.ll_select_city);
            ll_select_theme = (LinearLayout) itemView.findViewById(R.id.ll_select_theme);
            ll_select_day = (LinearLayout) itemView.findViewById(R.id.ll_select_day);
            iv_city = (ImageView) itemView.findViewById(R.id.iv_city);
            iv_theme = (ImageView) itemView.findViewById(R.id.iv_theme);
            iv_day = (ImageView) itemView.findViewById(R.id.iv_day);

            tv_near = (TextView) itemView.findViewById(R.id.tv_near);
            ll_select_city.setOnTouchListener(this);
            ll_select_theme.setOnTouchListener(this);
            ll_select_day.setOnTouchListener(this);

            // Shows the stored route city as soon as the row exists; setText repeats this later.
            tv_near.setText(MyApp.getInstance().getRouteCity());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts on finger-up only. City and theme touches return true and consume the event;
            // the day touch breaks out to the final return false, so that event is not consumed.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.ll_select_city:
                        if (listener != null) {
                            listener.onSelectCity();
                        }
                        return true;
                    case R.id.ll_select_theme:
                        iv_theme.setImageResource(R.drawable.icon_top_arrow);
                        popupSelect(iv_theme, labelsTheme, PopupSelect.TYPE_HOT);
                        return true;
                    case R.id.ll_select_day:
                        iv_day.setImageResource(R.drawable.icon_top_arrow);
                        popupSelect(iv_day, labelsDay, PopupSelect.TYPE_DAY);
                        break;
                }
            }

            return false;
        }


        /**
         * Replaces the theme options with one SelectBean per label, keeping the server id and
         * label text.
         */
        public void initTabLayout(List<RouteLabelBean> dataList) {
            labelsTheme = new ArrayList<>();
            for (RouteLabelBean bean : dataList) {
                labelsTheme.add(new SelectBean(bean.getId(), bean.getLabel()));
            }
        }


        public void setText() {
            tv_near.setText(MyApp.getInstance().getRouteCity());
        }


        /**
         * Rebuilds the three fixed trip-length options with ids 1, 2 and 3; a new list replaces
         * the old one on every bind.
         */
        public void bind(final int position) {
            labelsDay = new ArrayList<>();
            labelsDay.add(new SelectBean("1", "1-3天"));
            labelsDay.add(new SelectBean("2", "3-4天"));
            labelsDay.add(new SelectBean("3", "5天以上"));


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time rather than using the bound
                    // position, so it reflects where the row sits now.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }
    }

    /**
     * Hosts the nested route grid; initRouteAdapter creates its inner adapter and
     * updateRouteAdapter refreshes it.
     */
    class RouteViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_all_route;
        RouteAllListAdapter routeListAdapter;

        public RouteViewHolder(@NonNull View itemView) {
            super(itemView);
            rv_all_route = (RecyclerView) itemView.findViewById(R.id.rv_all_route);
        }

        public void bind(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }


        /**
         * Each call creates a new inner adapter and layout manager, dropping the previous ones.
         * The outer listener is read when a tap happens, so setListener may be called after this.
         */
        public void initRouteAdapter(List<RouteBookListBean> dataList, Context context) {
            routeListAdapter = new RouteAllListAdapter(dataList, context);
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL); // 2 列
            rv_all_route.setLayoutManager(layoutManager);
            rv_all_route.setAdapter(routeListAdapter);
            routeListAdapter.setMeListener(new RouteAllListAdapter.MeListener() {
                @Override
                public void onTypeDianZanClick(int position, String mRouteId) {
                    if (listener != null) {
                        listener.onTypeDianZanClick(position, mRouteId);
                    }
                }

                @Override
                public void onTypeCollectClick(int position, String mRouteId) {
                    if (listener != null) {
                        listener.onTypeCollectClick(position, mRouteId);
                    }
                }
            });
        }

        /**
         * Swaps in the whole list and announces a full data change, as the caller's list may
         * already hold the new page, so the old end cannot be read from the inner adapter.
         */
        public void updateRouteAdapter(List<RouteBookListBean> dataList, Context context) {
            if (routeListAdapter != null) {
                routeListAdapter.setData(dataList);
                routeListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Banner row: shows the cover image of each RouteBanner and opens the route map for the tapped
     * slide.
     */
    class RotationViewHolder extends RecyclerView.ViewHolder {
        Banner banner;

        public RotationViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
        }

        public void bind(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }


        /**
         * Cover URLs are collected in list order, so a banner position indexes bannerBean
         * directly; tapping the second slide sends the route id of bannerBean.get(1).
         */
        public void init(final List<RouteBanner> bannerBean) {
            final List<String> images = new ArrayList<>();
            for (RouteBanner bean : bannerBean) {
                images.add(bean.getCover());
            }
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(images);
            // Each slide stays for 5000 ms before the banner moves on.
            banner.setDelayTime(5000);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent intent = new Intent(mContext, ItineraryMapMainActivity.class);
                    intent.putExtra("routeId", bannerBean.get(position).getRouteId());
                    mContext.startActivity(intent);
                }
            });

            // Begins display and rotation once the loader, images, delay and click listener above
            // are set.
            banner.start();

        }
    }


/*  弹出筛选框*/

    PopupSelect.OnLabelCallback onLabelCallback;

    /**
     * Opens a filter popup anchored to the tapped arrow icon. The third PopupSelect argument is
     * true for every type except TYPE_HOT, and the callback stored in onLabelCallback is replaced
     * on each call.
     */
    private void popupSelect(View view, final ArrayList<SelectBean> labelList, final int type) {

        onLabelCallback = new PopupSelect.OnLabelCallback() {
            @Override
            public void OnOkCallback(final int type, final ArrayList<SelectBean> labels) {
                Log.e(TAG, "--OnOkCallback:" + labels);
                // Theme: each selected label is appended with a trailing comma, so picks A and B
                // give "A,B,". No picks, or a null list, give an empty string.
                if (type == PopupSelect.TYPE_HOT) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (labels != null) {
                        for (SelectBean selectBean : labels) {
                            if (selectBean.isSelect()) {
                                stringBuilder.append(selectBean.getLabel() + ",");
                            }
                        }
                    }

                    labelsSelect = stringBuilder.toString();
                    if (listener != null && type == PopupSelect.TYPE_HOT) {
                        listener.onSelectTheme(labelsSelect);
                    }
                } else {
                    // Day: keeps the id of the last selected option, or an empty string if none is
                    // selected; with the second option picked the listener gets "2".
                    String id = "";
                    for (SelectBean selectBean : labels) {
                        if (selectBean.isSelect()) {
                            id = selectBean.getId();
                        }
                    }
                    if (listener != null && type == PopupSelect.TYPE_DAY) {
                        listener.onSelectDay(id);
                    }
                }
            }
        };
        PopupSelect popupSelect = new PopupSelect(mActivity, labelList, (type != PopupSelect.TYPE_HOT), type);
        popupSelect.setCallback(onLabelCallback);
        popupSelect.show(view);
    }
/*  弹出筛选框*/

    private MeListener listener;

    /**
     * Callbacks the hosting screen implements: city, theme and day come from the filter bar, type
     * click from any row, and the like and collect pair from the nested grid.
     */
    public interface MeListener {
        void onSelectCity();

        void onSelectTheme(String labelsSelect);

        void onSelectDay(String id);

        void onTypeFocus(int position, boolean hasFocus);

        void onTypeClick(int position);

        void onTypeTabClick(int position);

        void onTypeDianZanClick(int position, String mRouteId);

        void onTypeCollectClick(int position, String mRouteId);
    }

    public void setListener(MeListener listener) {
        this.listener = listener;
    }
}
