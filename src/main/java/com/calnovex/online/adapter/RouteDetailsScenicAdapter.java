/*
 * Shows one day of a route as a RecyclerView list. The constructor copies that day's places into
 * the adapter's own list and adds marker rows for the start point, the after-trip notes and the
 * end point. getItemViewType, onCreateViewHolder and onBindViewHolder then map each row's type
 * code to a layout and a holder. Place rows show the distance to the following row through
 * formatImage, which turns metres into a travel mode icon and a time estimate. Clicks and focus
 * changes write the static focusPosition and report it through RouteListListener, and each bind
 * method requests focus when its adapter position equals focusPosition.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.calnovex.online.activity.common.NavActivity;
import com.calnovex.online.activity.route.create.TripOverviewActivity;
import com.calnovex.online.activity.scenic.ScenicDetailsActivity;
import com.calnovex.online.bean.InfoListBean;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.bean.RouteHotelBean;
import com.calnovex.online.bean.publishroute.PlaceListBean;
import com.calnovex.online.bean.publishroute.RouteDraftDetail;
import com.calnovex.online.widget.GlideImageLoader;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter for a single RouteDayBean. Its row list is fixed in the constructor and no method
 * replaces it, so a changed day needs a new adapter.
 */
public class RouteDetailsScenicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tag for the Log.e calls that trace list sizes and focus positions.
     */
    private final String TAG = RouteDetailsScenicAdapter.class.getSimpleName();
    /**
     * The day this adapter shows. Its getDay() text decides whether start and end rows are added,
     * and it gives the tab index for the trip overview.
     */
    private RouteDetail.RouteDayBean routeDayBean;
    Context mContext;
    /**
     * The whole route. The start, end and notes rows read it, and the replace touch copies it into
     * a draft.
     */
    private RouteDetail mRouteDetail;
    /**
     * View type codes. Each one differs from 0, the value super.getItemViewType returns, so
     * unknown rows and hotel rows without hotels reach the fallback branch of onCreateViewHolder.
     */
    private int START = 0x101;
    private int OVER = 0x201;
    private int SCENIC = 0x102;
    private int HOTEL = 0x103;
    private int FOOD = 0x104;
    private int TALK = 0x105;
    /**
     * MATTERS rows inflate the talk layout; only the holder class differs.
     */
    private int MATTERS = 0x200;
    /**
     * The single receiver of row clicks and focus changes. It may stay null, and every call site
     * checks it first.
     */
    private RouteListListener listener;
    /**
     * The rows actually shown: the day's places plus synthetic rows. It is the adapter's own
     * ArrayList, so inserting synthetic rows does not change the day's place list.
     */
    List<RouteDetail.RouteDayBean.PlaceListBean> placeListBeans = new ArrayList<>();
    /**
     * When true, place rows show the replace button.
     */
    private boolean isUserRoute;
    /**
     * Number of rows inserted ahead of the day's places: 0, or 1 for the start row.
     */
    private int beforeAddNum = 0;

    /**
     * lastDay is compared as text with getDay(), so it must use the same format, for example "3"
     * for a three-day route. Example: day "1" of a one-day route with three places, an outset,
     * after-trip notes and an end with a location gives six rows: start, the three places, notes,
     * end.
     */
    public RouteDetailsScenicAdapter(RouteDetail.RouteDayBean routeDayBean, Context context, String lastDay, RouteDetail routeDetail, boolean isUserRoute) {
        this.routeDayBean = routeDayBean;
        mRouteDetail = routeDetail;
        this.isUserRoute = isUserRoute;
        this.mContext = context;
        placeListBeans.clear();
        try {
            // The copy runs inside try, so an exception from the getters is printed and
            // construction goes on with whatever was copied.
            if (this.routeDayBean != null && this.routeDayBean.getPlaceList() != null) {
                placeListBeans.addAll(this.routeDayBean.getPlaceList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e(TAG, "placeListBeans" + placeListBeans.size());
        Log.e(TAG, "add  beforeInfoList" + routeDetail.getBeforeInfo());
        List<InfoListBean> afterInfoList = null;
        if (routeDetail != null) {
            routeDetail.getBeforeInfo();
            afterInfoList = routeDetail.getAfterInfo();
        }
        // Synthetic rows: -100 start point, -199 notes after the trip, -200 end point
        if (TextUtils.equals(this.routeDayBean.getDay(), "1") && !TextUtils.isEmpty(routeDetail.getOutset())) {
            if (routeDetail.getOutset() != null) {
                RouteDetail.RouteDayBean.PlaceListBean placeListBean = new RouteDetail.RouteDayBean.PlaceListBean();
                placeListBean.setType(-100);
                placeListBeans.add(0, placeListBean);
                beforeAddNum++;
            }
        }
        // On the last day the notes row is appended before the end row, so when both exist the end
        // row is the final row.
        if (TextUtils.equals(this.routeDayBean.getDay(), lastDay)) {
            // The notes row carries the route's after-info list, which MattersViewHolder later
            // renders.
            if (afterInfoList != null && afterInfoList.size() > 0) {
                RouteDetail.RouteDayBean.PlaceListBean placeListBean = new RouteDetail.RouteDayBean.PlaceListBean();
                placeListBean.setType(-199);
                placeListBean.setInfoList(afterInfoList);
                placeListBeans.add(placeListBean);
                Log.e(TAG, "add  afterInfoList" + placeListBean);
            }
            // The end row needs both an end text and an end location. If only the text exists, no
            // end row is added.
            if (!TextUtils.isEmpty(routeDetail.getEnd()) && routeDetail.getEndLoc() != null) {
                RouteDetail.RouteDayBean.PlaceListBean placeListBean = new RouteDetail.RouteDayBean.PlaceListBean();
                placeListBean.setType(-200);
                placeListBeans.add(placeListBean);
            }
        }
        Log.e(TAG, "placeListBeans" + placeListBeans.size());
        // With stable ids, RecyclerView identifies rows by getItemId, which here returns the
        // position.
        setHasStableIds(true);
    }

    /**
     * Maps each row's numeric type to a view type: 0 to 3 are places, 4 is a talk block, 5 a hotel
     * list and -150 food, plus the synthetic codes -100, -199 and -200. Example: a type 5 row
     * whose hotel list is null returns 0, so it gets the item_route_details_never layout instead
     * of the hotel layout.
     */
    @Override
    public int getItemViewType(int position) {
        RouteDetail.RouteDayBean.PlaceListBean placeListBean = placeListBeans.get(position);
        if (placeListBeans.get(position).getType() == -100) {
            return START;
        } else if (placeListBeans.get(position).getType() == 1 ||
                placeListBeans.get(position).getType() == 2 ||
                placeListBeans.get(position).getType() == 0 ||
                placeListBeans.get(position).getType() == 3) {
            return SCENIC;
        } else if (placeListBeans.get(position).getType() == 5) {
            if (placeListBeans.get(position).getHotelList() == null) {
                return super.getItemViewType(position);
            }
            return HOTEL;
        } else if (placeListBeans.get(position).getType() == -150) {
            return FOOD;
        } else if (placeListBeans.get(position).getType() == 4) {
            return TALK;
        } else if (placeListBeans.get(position).getType() == -199) {
            return MATTERS;
        } else if (placeListBeans.get(position).getType() == -200) {
            return OVER;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * The id is the position. placeListBeans is filled only in the constructor, so each position
     * keeps the same row for the adapter's life.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each view type inflates its own layout except MATTERS, which shares the talk layout. Any
     * other code, including 0, gets the fallback holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == START) {
            return new StartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_start, parent, false));
        } else if (viewType == SCENIC) {
            return new ScenicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_scenic, parent, false));
        } else if (viewType == HOTEL) {
            return new HotelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_hotel, parent, false));
        } else if (viewType == FOOD) {
            return new FoodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_food, parent, false));
        } else if (viewType == TALK) {
            return new TalkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_talk, parent, false));
        } else if (viewType == MATTERS) {
            return new MattersViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_talk, parent, false));
        } else if (viewType == OVER) {
            return new OverViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_over, parent, false));
        } else {
            return new NeverViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_never, parent, false));
        }
    }

    /**
     * Dispatches by holder class. Place, hotel, talk and notes rows get their data from
     * placeListBeans at this position, while the start and end rows read the whole RouteDetail for
     * its outset and end fields.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScenicViewHolder) {
            ScenicViewHolder scenicViewHolder = (ScenicViewHolder) holder;
            scenicViewHolder.bind(placeListBeans.get(position), position);
        } else if (holder instanceof StartViewHolder) {
            StartViewHolder startViewHolder = (StartViewHolder) holder;
            startViewHolder.bind(mRouteDetail);
        } else if (holder instanceof OverViewHolder) {
            OverViewHolder overViewHolder = (OverViewHolder) holder;
            overViewHolder.bind(mRouteDetail);
        } else if (holder instanceof HotelViewHolder) {
            HotelViewHolder hotelViewHolder = (HotelViewHolder) holder;
            hotelViewHolder.bind(placeListBeans.get(position).getHotelList(), position);
        } else if (holder instanceof TalkViewHolder) {
            TalkViewHolder talkViewHolder = (TalkViewHolder) holder;
            talkViewHolder.bind(placeListBeans.get(position).getInfoList(), position);
        } else if (holder instanceof MattersViewHolder) {
            MattersViewHolder mattersViewHolder = (MattersViewHolder) holder;
            mattersViewHolder.bind(placeListBeans.get(position).getInfoList(), position);
        }
    }

    @Override
    public int getItemCount() {
        // placeListBeans is created at declaration, so this is simply the number of rows built in
        // the constructor.
        return placeListBeans == null ? 0 : placeListBeans.size();
    }


    /**
     * Holder for place rows of types 0 to 3. It is also the touch listener of its replace button,
     * and currentBean keeps the row bound last.
     */
    class ScenicViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        private TextView tv_scenic_title;
        private LinearLayout ll_tool_main;
        private TextView tv_tool_context;
        private ImageView image_icon;
        private ExpandableTextView expand_text_view;
        private TextView tv_view_details;
        private Banner banner;
        private LinearLayout ll_goto_this;
        private LinearLayout ll_replace;
        private ImageView image_scenic_mark;
        private RouteDetail.RouteDayBean.PlaceListBean currentBean;
        private RelativeLayout rl_route_detail_price;
        private TextView tv_route_detail_price;

        public ScenicViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_scenic_title = itemView.findViewById(R.id.tv_scenic_title);
            ll_tool_main = itemView.findViewById(R.id.ll_tool_main);
            tv_tool_context = itemView.findViewById(R.id.tv_tool_context);
            image_icon = itemView.findViewById(R.id.image_icon);
            expand_text_view = itemView.findViewById(R.id.expand_text_view);
            tv_view_details = itemView.findViewById(R.id.tv_view_details);
            banner = itemView.findViewById(R.id.banner);
            ll_goto_this = itemView.findViewById(R.id.ll_goto_this);
            ll_replace = itemView.findViewById(R.id.ll_replace);
            image_scenic_mark = itemView.findViewById(R.id.image_scenic_mark);
            rl_route_detail_price =itemView.findViewById(R.id.rl_route_detail_price);
            tv_route_detail_price =itemView.findViewById(R.id.tv_route_detail_price);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                try {
                    Intent intent = new Intent(mContext, TripOverviewActivity.class);
                    intent.putExtra("goBackCurrent", true);
                    intent.putExtra("RouteDayId", mRouteDetail.getRouteId());
                    // The tab index is zero-based: day "3" gives 2. If the day text is not a
                    // number, the index stays 0.
                    int tabIndex = 0;
                    try {
                        tabIndex = Integer.parseInt(routeDayBean.getDay());
                        tabIndex = tabIndex - 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("tabIndex", tabIndex);
                    // Copies the route's header fields, and then every day and place, into the
                    // draft that the trip overview receives under the key "mRouteDraftDetail".
                    if (mRouteDetail != null) {
                        RouteDraftDetail mRouteDraftDetail = new RouteDraftDetail();
                        mRouteDraftDetail.setId(mRouteDetail.getRouteId());
                        mRouteDraftDetail.setTitle(mRouteDetail.getTitle());
                        mRouteDraftDetail.setSubTitle(mRouteDetail.getSubTitle());
                        mRouteDraftDetail.setCoverImg(mRouteDetail.getCoverPath());
                        mRouteDraftDetail.setSummary(mRouteDetail.getDescription());
                        mRouteDraftDetail.setThemeList(mRouteDetail.getLabels());
                        mRouteDraftDetail.setBeforeInfo(mRouteDetail.getBeforeInfo());
                        mRouteDraftDetail.setAfterInfo(mRouteDetail.getAfterInfo());
                        mRouteDraftDetail.setNotes(mRouteDetail.getNotes());
                        List<RouteDraftDetail.DayListBean> dayListBeans = new ArrayList<>();
                        // This loop variable hides the routeDayBean field. It walks the route's
                        // own place lists, so the synthetic start, notes and end rows are not
                        // copied.
                        for (RouteDetail.RouteDayBean routeDayBean : mRouteDetail.getRouteDay()) {
                            RouteDraftDetail.DayListBean dayListBean = new RouteDraftDetail.DayListBean();
                            List<PlaceListBean> routePlaceListBeans = new ArrayList<>();
                            for (RouteDetail.RouteDayBean.PlaceListBean placeListBean : routeDayBean.getPlaceList()) {
                                // Field names differ between the two beans: uniqueDesc becomes
                                // description, stayTime becomes playTime, and the comma-separated
                                // images string becomes a list.
                                PlaceListBean routePlaceListBean = new PlaceListBean();
                                routePlaceListBean.setAddress(placeListBean.getAddress());
                                // split always returns at least one element, so the carousel list
                                // is set whenever an images string is present. An empty images
                                // string gives a list holding one empty string.
                                String[] technologyImge = placeListBean.getImages() == null ? new String[0] : placeListBean.getImages().split(",");
                                if (technologyImge.length > 0) {
                                    List<String> images = new ArrayList<String>();
                                    for (String imgUrl : technologyImge) {
                                        images.add(imgUrl);
                                    }
                                    routePlaceListBean.setCarouselImg(images);
                                }
                                routePlaceListBean.setCity(placeListBean.getCity());
                                routePlaceListBean.setDepartTime(placeListBean.getDepartTime());
                                routePlaceListBean.setInfoList(placeListBean.getInfoList());
                                routePlaceListBean.setLocation(placeListBean.getLocation());
                                routePlaceListBean.setDescription(placeListBean.getUniqueDesc());
                                routePlaceListBean.setName(placeListBean.getName());
                                routePlaceListBean.setPrice(placeListBean.getPrice());
                                routePlaceListBean.setStrategy(placeListBean.getStrategy());
                                routePlaceListBean.setTel(placeListBean.getTel());
                                routePlaceListBean.setType(placeListBean.getType());
                                routePlaceListBean.setPlayTime(placeListBean.getStayTime());
                                routePlaceListBeans.add(routePlaceListBean);
                            }
                            dayListBean.setPlaceList(routePlaceListBeans);
                            // dayNum is parsed from the day text. A non-numeric day throws here,
                            // and the outer catch then drops the whole navigation.
                            dayListBean.setDayNum(Integer.parseInt(routeDayBean.getDay()));
                            dayListBeans.add(dayListBean);
                        }
                        mRouteDraftDetail.setDayList(dayListBeans);
                        Log.e(TAG, "mRouteDraftDetail:" + mRouteDraftDetail);
                        intent.putExtra("mRouteDraftDetail", mRouteDraftDetail);
                    }
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        /**
         * Binds one place row and wires its buttons. position is the row's index in placeListBeans
         * and is used to find the following row for the travel segment.
         */
        void bind(RouteDetail.RouteDayBean.PlaceListBean bean, int position) {
            currentBean = bean;
            // The replace button is only ever made visible here. For routes that are not the
            // user's, it keeps the visibility set in the layout.
            if (isUserRoute) {
                ll_replace.setVisibility(View.VISIBLE);
            }
            ll_replace.setOnTouchListener(this);
            // INVISIBLE rather than GONE keeps the price area's space in the layout when there is
            // no price.
            if(TextUtils.isEmpty(bean.getPrice())) {
                rl_route_detail_price.setVisibility(View.INVISIBLE);
            }else{
                rl_route_detail_price.setVisibility(View.VISIBLE);
                tv_route_detail_price.setText(bean.getPrice());
            }
            // Type 0 sets no mark, so the image keeps what the layout or an earlier bind put
            // there.
            if (bean.getType() == 1) {
                image_scenic_mark.setImageResource(R.drawable.icon_details_scenic);
            } else if (bean.getType() == 2) {
                image_scenic_mark.setImageResource(R.drawable.icon_details_hotel);
            } else if (bean.getType() == 3) {
                image_scenic_mark.setImageResource(R.drawable.icon_details_food);
            }
            // The row after this one decides the travel segment. On the last row get throws, the
            // empty catch leaves nextBean null, and the segment's visibility is not touched.
            RouteDetail.RouteDayBean.PlaceListBean nextBean = null;
            try {
                nextBean = placeListBeans.get(position + 1);
            } catch (Exception e) {
            }
            if (nextBean != null) {
                ll_tool_main.setVisibility(View.VISIBLE);
                try {
                    // Locations are stored longitude first: index 1 is latitude and index 0 is
                    // longitude. Synthetic rows carry no location, so no distance is written
                    // toward a notes or end row. Example: a next place 10000 m away in a straight
                    // line becomes 13000 in formatImage and shows as a 26-minute car trip.
                    if (nextBean.getLocation() != null && bean.getLocation() != null) {
                        LatLng startLatLng = new LatLng(bean.getLocation().get(1), bean.getLocation().get(0));
                        LatLng endLatLng = new LatLng(nextBean.getLocation().get(1), nextBean.getLocation().get(0));
                        // calculateLineDistance returns the straight-line distance in metres
                        // between the two points, not a road distance.
                        float distance = AMapUtils.calculateLineDistance(startLatLng, endLatLng);
                        formatImage(image_icon, tv_tool_context, distance);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String name = bean.getName();
            if (!TextUtils.isEmpty(name)) {
                tv_scenic_title.setText(name);
            }
            String description = bean.getDescription();
            if (!TextUtils.isEmpty(description)) {
                expand_text_view.setText(description);
            }
            try {
                // Images are one comma-separated string, and each piece becomes a banner page; the
                // banner turns every 5000 ms. An empty string leaves the banner untouched.
                String image = bean.getImages();
                if (image != null) {
                    String[] split = image.split(",");
                    if (image.length() > 0) {
                        banner.setImageLoader(new GlideImageLoader());
                        banner.setImages(Arrays.asList(split));
                        banner.setDelayTime(5000);
                        banner.start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // otherId links the place to its scenic details screen. Without it, the details link
            // is hidden and a click would open nothing.
            final String otherId = bean.getOtherId();
            if (TextUtils.isEmpty(otherId)){
                tv_view_details.setVisibility(View.GONE);
            } else {
                tv_view_details.setVisibility(View.VISIBLE);
            }

            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
            tv_view_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read with getAdapterPosition at click time rather than taken
                    // from bind, so it follows the holder if rows have moved.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }
                    Log.e(TAG, "otherId:" + otherId);
                    if (!TextUtils.isEmpty(otherId)) {
                        Intent intent = new Intent(mContext, ScenicDetailsActivity.class);
                        intent.putExtra("sceneryId", otherId);
                        mContext.startActivity(intent);
                    }
                }
            });
            ll_goto_this.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens navigation to this place with type 0, passing a LatLng built latitude
                    // first. Nothing happens if the place has no location.
                    Log.e(TAG, "ll_goto_this onClick:" + bean.getLocation());
                    if (bean.getLocation() != null) {
                        try {
                            Intent i = new Intent(mContext, NavActivity.class);
                            i.putExtra("target", new LatLng(bean.getLocation().get(1),
                                    bean.getLocation().get(0)));
                            i.putExtra("type", 0);
                            mContext.startActivity(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            ll_replace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "ll_replace onClick");
                }
            });

            // Gaining focus stores the row's position in the static focusPosition and tells the
            // listener; losing focus does nothing.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusPosition = getAdapterPosition();
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });
            // When a recycled holder is bound at the stored position, it asks for focus again,
            // which keeps the remembered row focused.
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }


    /**
     * Shows the route's outset and the travel segment from it to the first place of day 1.
     */
    class StartViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_start_address;
        private TextView tv_tool_context;
        private ImageView image_tool_icon;

        public StartViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_start_address = itemView.findViewById(R.id.tv_start_address);
            tv_tool_context = itemView.findViewById(R.id.tv_tool_context);
            image_tool_icon = itemView.findViewById(R.id.image_tool_icon);
        }

        void bind(RouteDetail routeDetail) {
            if (routeDetail != null) {
                tv_start_address.setText(routeDetail.getOutset());
                RouteDetail.RouteDayBean.PlaceListBean placeListBean = null;
                try {
                    // A missing day or place throws here. The catch leaves placeListBean null, and
                    // no segment text is set.
                    placeListBean = routeDetail.getRouteDay().get(0).getPlaceList().get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (placeListBean != null && placeListBean.getLocation() != null && routeDetail.getOutsetLoc() != null) {
                    // outsetLoc uses the same order as place locations: index 1 is latitude and
                    // index 0 is longitude.
                    LatLng startLatLng = new LatLng(routeDetail.getOutsetLoc().get(1), routeDetail.getOutsetLoc().get(0));
                    LatLng endLatLng = new LatLng(placeListBean.getLocation().get(1), placeListBean.getLocation().get(0));
                    float distance = AMapUtils.calculateLineDistance(startLatLng, endLatLng);
                    formatImage(image_tool_icon, tv_tool_context, distance);
                }

            }
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }

    /**
     * Turns a straight-line distance in metres into an icon and a time text. The distance is first
     * raised by 30 percent. Above 800000 it counts as a flight at 600000 per hour, below 1500 as a
     * walk at 100 per minute, and anything else as a drive whose speed grows with distance.
     * Example: 700000 m becomes 910000, a flight of 1 hour and 31 minutes.
     */
    private void formatImage(ImageView image_icon, TextView tv_tool_context, float data) {
        data = data * (float) 1.3;
        if (data > 800000) {  //飞机
            image_icon.setImageDrawable(mContext.getDrawable(R.drawable.icon_plane));
            // The cast drops the fraction, so hour is a whole number kept in a float and the rest
            // of the distance becomes minutes.
            float hour = (int) (data / 600000);
            float remainder = (data - (hour * 600000));
            float minitus = remainder / 600000 * 60;
            if (hour > 0) {
                tv_tool_context.setText(String.format("飞机约 %s小时%s分钟", floatFormat(hour), floatFormat(minitus)));
            } else {
                tv_tool_context.setText(String.format("飞机约 %s分钟", floatFormat(minitus)));
            }
        } else if (data < 1500) {  //步行
            image_icon.setImageDrawable(mContext.getDrawable(R.drawable.icon_walk));
            // Walking runs at 100 m per minute: 1000 m becomes 1300 and gives 13 minutes.
            float minitus = data / 100;
            tv_tool_context.setText(String.format("步行约 %s分钟", floatFormat(minitus)));
        } else {  //汽车
            image_icon.setImageDrawable(mContext.getDrawable(R.drawable.icon_car));
            float hour = 0;
            float minitus = 0;
            // Drive speeds per hour are 30000 below 20000, 40000 below 50000, 60000 below 100000
            // and 80000 above that. Because earlier branches take the smaller values, the later
            // conditions act as plain upper bounds, and the first branch always gives 0 hours.
            // Example: 60000 m becomes 78000, which uses 60000 per hour and gives 1 hour and 18
            // minutes.
            if (data < 20000) {
                hour = (int) (data / 30000);
                float remainder = (data - (hour * 30000));
                minitus = remainder / 30000 * 60;
            } else if (data < 20000 || data < 50000) {
                hour = (int) (data / 40000);
                float remainder = (data - (hour * 40000));
                minitus = remainder / 40000 * 60;
            } else if (data < 50000 || data < 100000) {
                hour = (int) (data / 60000);
                float remainder = (data - (hour * 60000));
                minitus = remainder / 60000 * 60;
            } else {
                hour = (int) (data / 80000);
                float remainder = (data - (hour * 80000));
                minitus = remainder / 80000 * 60;
            }
            // When the whole hours are 0, only minutes are shown.
            if (hour > 0) {
                tv_tool_context.setText(String.format("汽车约 %s小时%s分钟", floatFormat(hour), floatFormat(minitus)));
            } else {
                tv_tool_context.setText(String.format("汽车约 %s分钟", floatFormat(minitus)));
            }

        }
    }

    /**
     * Formats with at most one decimal digit and no trailing zero, so 26.0 prints as 26 and 12.34
     * as 12.3.
     */
    private String floatFormat(float price) {
        Log.e(TAG, "floatFormat:" + price);
        DecimalFormat decimalFormat = new DecimalFormat("###.#");
        return decimalFormat.format(price);
    }

    /**
     * Shows the route's end text. This row exists only when the route also has an end location.
     */
    class OverViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_tool_context;

        public OverViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_tool_context = itemView.findViewById(R.id.tv_tool_context);
        }

        void bind(RouteDetail routeDetail) {
            if (routeDetail != null) {
                tv_tool_context.setText(routeDetail.getEnd());
            }
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }


    /**
     * Fallback holder for unknown row types and for hotel rows without a hotel list. No row data
     * is put into its layout.
     */
    class NeverViewHolder extends RecyclerView.ViewHolder {

        public NeverViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void bind(RouteDetail routeDetail) {
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }

    /**
     * Renders the route's after-trip info list on the shared talk layout.
     */
    class MattersViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_talk_context;
        TextView tv_talk_title;

        public MattersViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_talk_context = itemView.findViewById(R.id.ll_talk_context);
            tv_talk_title = itemView.findViewById(R.id.tv_talk_title);
            // The title is set once in the constructor, because this holder shares the talk layout
            // and its bind never changes the title.
            tv_talk_title.setText("注意事项");
        }

        /**
         * Adds one view per info item. Type 1 is a 14sp title, type 2 is a 12sp subtitle, and type
         * 3 is an image loaded from the URL in the detail field. Any other type is ignored. Views
         * in ll_talk_context are replaced on each bind.
         */
        void bind(List<InfoListBean> list, int position) {
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
            // Holders are recycled, so the previous row's views must be removed before the new
            // list is added.
            ll_talk_context.removeAllViews();
            if (list != null && list.size() > 0) {
                for (InfoListBean infoListBean : list) {
                    if (infoListBean.getType() == 1) {  //标题
                        TextView tv_title = new TextView(mContext);
                        tv_title.setText(infoListBean.getDetail());
                        tv_title.setTextColor(mContext.getColor(R.color.black));
                        tv_title.setTextSize(14);
                        ll_talk_context.addView(tv_title);
                    } else if (infoListBean.getType() == 2) {  //副标题
                        TextView tv_sub_title = new TextView(mContext);
                        tv_sub_title.setText(infoListBean.getDetail());
                        tv_sub_title.setTextColor(mContext.getColor(R.color.black));
                        tv_sub_title.setTextSize(12);
                        ll_talk_context.addView(tv_sub_title);
                    } else if (infoListBean.getType() == 3) {  //图片
                        ImageView imageView = new ImageView(mContext);
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // skipMemoryCache keeps these images out of Glide's memory cache, so each
                        // rebind loads them again.
                        Glide.with(mContext).load(infoListBean.getDetail()).skipMemoryCache(true).into(imageView);
                        ll_talk_context.addView(imageView);
                    }
                }
            }
            // A click on the notes block stores its position and tells the listener, just as
            // gaining focus does below.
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
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }

    /**
     * Renders a type 4 row's info list with the same title, subtitle and image rules as the notes
     * holder. Its title is not set in code, so it keeps the text from the inflated layout.
     */
    class TalkViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_talk_context;
        TextView tv_talk_title;

        public TalkViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_talk_context = itemView.findViewById(R.id.ll_talk_context);
            tv_talk_title = itemView.findViewById(R.id.tv_talk_title);
        }

        void bind(List<InfoListBean> list, int position) {
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
            // Clears first, so a recycled holder does not keep the views of the row it showed
            // before.
            ll_talk_context.removeAllViews();
            if (list != null && list.size() > 0) {
                for (InfoListBean infoListBean : list) {
                    if (infoListBean.getType() == 1) {  //标题
                        TextView tv_title = new TextView(mContext);
                        tv_title.setText(infoListBean.getDetail());
                        tv_title.setTextColor(mContext.getColor(R.color.black));
                        tv_title.setTextSize(14);
                        ll_talk_context.addView(tv_title);
                    } else if (infoListBean.getType() == 2) {  //副标题
                        TextView tv_sub_title = new TextView(mContext);
                        tv_sub_title.setText(infoListBean.getDetail());
                        tv_sub_title.setTextColor(mContext.getColor(R.color.black));
                        tv_sub_title.setTextSize(12);
                        ll_talk_context.addView(tv_sub_title);
                    } else if (infoListBean.getType() == 3) {  //图片
                        ImageView imageView = new ImageView(mContext);
                        imageView.setAdjustViewBounds(true);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The image URL comes from the item's detail field, and FIT_XY stretches
                        // the image to fill the view's bounds.
                        Glide.with(mContext).load(infoListBean.getDetail()).skipMemoryCache(true).into(imageView);
                        ll_talk_context.addView(imageView);
                    }
                }
            }
            // Clicks and focus both update focusPosition through getAdapterPosition, so the
            // listener always gets the current row index.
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
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }

    /**
     * Holder for -150 rows. No data is put into its layout; bind only wires click and focus
     * reporting.
     */
    class FoodViewHolder extends RecyclerView.ViewHolder {

        public FoodViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void bind(int position) {
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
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
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }

    /**
     * Shows a row's hotels in a nested, horizontally scrolling list.
     */
    class HotelViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_hotel_list;
        RouteHotelAdapter routeHotelAdapter;

        public HotelViewHolder(@NonNull View itemView) {
            super(itemView);
            rv_hotel_list = itemView.findViewById(R.id.rv_hotel_list);
        }

        void bind(List<RouteHotelBean> list, int position) {
            // A null list hides the row. getItemViewType already sends type 5 rows with no hotel
            // list to the fallback holder instead of this one.
            if (list == null) {
                itemView.setVisibility(View.GONE);
            }
            // A new RouteHotelAdapter and layout manager are created on every bind, replacing
            // those of the row this holder showed before.
            routeHotelAdapter = new RouteHotelAdapter(list, mContext);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_hotel_list.setLayoutManager(linearLayoutManager);
            rv_hotel_list.setAdapter(routeHotelAdapter);
            Log.e(TAG, "bind focusPosition:" + focusPosition + ",position:" + position);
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
                        if (listener != null) {
                            listener.onTypeFocus(focusPosition, hasFocus);
                        }
                    }
                }
            });
            if (getAdapterPosition() == focusPosition) {
                itemView.requestFocus();
            }
        }
    }


    /**
     * Static, so it is shared by every instance of this adapter and outlives each one. It starts
     * at 0, so until some row is clicked or focused, the row bound at position 0 requests focus.
     */
    private static int focusPosition = 0;

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setRouteListListener(RouteDetailsScenicAdapter.RouteListListener listener) {
        this.listener = listener;
    }

    /**
     * Receives adapter positions from row clicks and focus changes. onTypeFocus is called only
     * when focus is gained, so hasFocus is always true.
     */
    public interface RouteListListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }
}
