/*
 * Models a day-by-day route as a flat list for a multi-type RecyclerView and supplies the
 * providers that draw it. Data.setRoute walks the route's days and nodes into an Items list of
 * Line separators, DayItem headers and ScenicItem stops. It also keeps two lookups: stops per day
 * and stops by running number. Selection state is not stored here. DayProvider and ScenicProvider
 * ask a JingDianInterface on each bind whether an item is chosen and forward clicks to it, so the
 * highlighting changes only when the host rebinds the list.
 */
package com.calnovex.online.item.provider;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.tools.ViewTools;
import com.fast.library.utils.UIUtils;
import com.fast.library.view.SelectorFactory;
import com.calnovex.online.R;
import com.calnovex.online.business.interfaces.JingDianInterface;
import com.calnovex.online.item.pojo.RouteBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JingDianItem {

    /**
     * One located stop of the route, holding its day, its running number across the whole route
     * and the node it came from. The constructor reads the node's address, so the node must be
     * non-null. getLatLng reads the node's GPS on each call, which relies on initItems having
     * checked for a location before creating the item.
     */
    public static class ScenicItem {
        private int day;
        private int number;
        private String address;
        private RouteBean.RouteDetailsBean.RouteNodesBean nodes;

        public ScenicItem(int day, int number, RouteBean.RouteDetailsBean.RouteNodesBean nodes) {
            this.day = day;
            this.number = number;
            this.address = nodes.getAddress();
            this.nodes = nodes;
        }

        public int getDay() {
            return day;
        }

        public RouteBean.RouteDetailsBean.RouteNodesBean getNodes() {
            return nodes;
        }

        public int getNumber() {
            return number;
        }

        public String getAddress() {
            return address;
        }

        public LatLng getLatLng() {
            return nodes.getGps().getLatLng();
        }
    }

    public static class DayItem {
        private int day;
        private String text;

        /**
         * The label is fixed at construction as DAY followed by the number; for example, day 3
         * gives DAY3.
         */
        public DayItem(int day) {
            this.day = day;
            this.text = "DAY" + day;
        }

        public int getDay() {
            return day;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Empty marker type, which LineProvider draws from item_jingdian_line as a separator between
     * entries.
     */
    public static class Line {

    }

    /**
     * Holds the flattened list and its two lookup maps, all rebuilt together by setRoute.
     */
    public static class Data {
        private Items mItems;
        /**
         * Maps a day number, starting at 1, to that day's located stops in route order. A day
         * whose nodes all lack coordinates maps to an empty list.
         */
        private HashMap<Integer, ArrayList<ScenicItem>> mHashMap = new HashMap<>();
        /**
         * Maps a running stop number, starting at 1 and continuing across days, to its stop.
         */
        private HashMap<Integer, ScenicItem> mScencMap = new HashMap<>();

        public void setRoute(RouteBean bean) {
            initItems(bean);
        }

        /**
         * The maps are cleared first, so calling setRoute again on a shorter route keeps none of
         * the old days and numbers.
         */
        private void initItems(RouteBean bean) {
            mItems = new Items();
            mHashMap.clear();
            mScencMap.clear();
            // Both counters start at zero and are incremented before use, so day numbers and stop
            // numbers begin at 1.
            int scenicNumber = 0;
            int day = 0;
            // Example: take two days, the first with located node A and unlocated node B, the
            // second with located node C. They give Line, DAY1, Line, A(1), Line, DAY2, Line,
            // C(2), Line. The day map holds 1 to [A] and 2 to [C], and the number map holds 1 to A
            // and 2 to C. Numbers keep counting across days, and each day header is kept even when
            // the day has no stops.
            for (RouteBean.RouteDetailsBean details : bean.getRouteDetails()) {
                day++;
                mItems.add(new Line());
                DayItem dayItem = new DayItem(day);
                mItems.add(dayItem);
                ArrayList<ScenicItem> scenicItems = new ArrayList<>();
                for (RouteBean.RouteDetailsBean.RouteNodesBean nodesBean : details.getRouteNodes()) {
                    // Nodes without a location are not shown
                    if (nodesBean.getGps() == null || nodesBean.getGps().getLatLng() == null) {
                        continue;
                    }
                    mItems.add(new Line());
                    scenicNumber++;
                    ScenicItem scenicItem = new ScenicItem(day, scenicNumber, nodesBean);
                    mItems.add(scenicItem);
                    mScencMap.put(scenicNumber, scenicItem);
                    scenicItems.add(scenicItem);
                }
                mHashMap.put(day, scenicItems);
            }
            // A closing separator follows the last entry, so the list ends with a Line even for a
            // route with no days.
            mItems.add(new Line());
        }

        public Items getItems() {
            return mItems;
        }

        /**
         * Collects every stop from the day map. The order of days follows the HashMap's iteration,
         * which is not tied to ascending day number, while the stops within a day keep route
         * order.
         */
        public ArrayList<ScenicItem> getAllScenicItem() {
            ArrayList<ScenicItem> list = new ArrayList<>();

            Iterator<Map.Entry<Integer, ArrayList<ScenicItem>>> iterator = mHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, ArrayList<ScenicItem>> next = iterator.next();
                list.addAll(next.getValue());
            }

            return list;
        }

        /**
         * Returns null for a day number that setRoute did not produce.
         */
        public ArrayList<ScenicItem> findScenicByDay(int day) {
            return mHashMap.get(day);
        }

        /**
         * Looks up a stop by the running number shown on it, and returns null for numbers outside
         * 1 to the stop count.
         */
        public ScenicItem findScenicByAddressNumber(int addressNumber) {
            return mScencMap.get(addressNumber);
        }

        /**
         * Clears and drops the list and both maps. After this, setRoute and the lookups need a new
         * Data, because the maps are null.
         */
        public void clean() {
            if (mItems != null) {
                mItems.clear();
                mItems = null;
            }
            if (mHashMap != null) {
                mHashMap.clear();
                mHashMap = null;
            }

            if (mScencMap != null) {
                mScencMap.clear();
                mScencMap = null;
            }
        }
    }

    public static class LineProvider extends ItemViewProvider<Line> {

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull Line line, int position) {

        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_jingdian_line;
        }
    }

    /**
     * Draws a day header and forwards clicks on it to the interface's clickDay.
     */
    public static class DayProvider extends ItemViewProvider<DayItem> {
        public JingDianInterface mJingDianInterface;

        public DayProvider(JingDianInterface jingDianInterface) {
            this.mJingDianInterface = jingDianInterface;
            setOnItemClickListener(new OnItemClickListener<DayItem>() {
                @Override
                public void onItemClick(int position, DayItem item) {
                    mJingDianInterface.clickDay(item);
                }
            });
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull DayItem item, int position) {
            TextView ivDay = holder.getView(R.id.iv_day);
            ViewTools.setText(ivDay, item.getText());
            //是否选中该天
            if (mJingDianInterface.hasContainsDay(item)) {
                SelectorFactory.ShapeSelector shapeSelector = SelectorFactory.newShapeSelector();
                shapeSelector.setDefaultBgColor(UIUtils.getColor(R.color.app))
                        .setCornerRadius(8)
                        .setShape(GradientDrawable.RECTANGLE);
                ivDay.setBackground(shapeSelector.create());
                ivDay.setTextColor(Color.WHITE);
            } else {
                SelectorFactory.ShapeSelector shapeSelector = SelectorFactory.newShapeSelector();
                shapeSelector.setDefaultBgColor(UIUtils.getColor(R.color.white))
                        .setCornerRadius(8)
                        .setShape(GradientDrawable.RECTANGLE);
                ivDay.setBackground(shapeSelector.create());
                ivDay.setTextColor(UIUtils.getColor(R.color.app));
            }
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_jingdian_day;
        }
    }

    /**
     * Draws one numbered stop. Clicks go to clickAddress, and hasContainsAddress decides the
     * highlight on each bind.
     */
    public static class ScenicProvider extends ItemViewProvider<ScenicItem> {
        public JingDianInterface mJingDianInterface;

        public ScenicProvider(JingDianInterface jingDianInterface) {
            this.mJingDianInterface = jingDianInterface;
            setOnItemClickListener(new OnItemClickListener<ScenicItem>() {
                @Override
                public void onItemClick(int position, ScenicItem item) {
                    mJingDianInterface.clickAddress(item);
                }
            });
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull ScenicItem item, int position) {
            LinearLayout llItem = holder.getView(R.id.ll_item);
            TextView number = holder.getView(R.id.tv_num);
            TextView address = holder.getView(R.id.tv_address);

            // As with day headers, both branches restyle the row, so a recycled row keeps no
            // earlier highlight. The chosen stop is app-colored with white text, and the others
            // are white with dark grey text.
            if (mJingDianInterface.hasContainsAddress(item)) {
                SelectorFactory.ShapeSelector shapeSelector = SelectorFactory.newShapeSelector();
                shapeSelector.setDefaultBgColor(UIUtils.getColor(R.color.app))
                        .setCornerRadius(8)
                        .setShape(GradientDrawable.RECTANGLE);
                llItem.setBackground(shapeSelector.create());
                number.setTextColor(Color.parseColor("#ffffff"));
                address.setTextColor(Color.parseColor("#ffffff"));
            } else {
                SelectorFactory.ShapeSelector shapeSelector = SelectorFactory.newShapeSelector();
                shapeSelector.setDefaultBgColor(UIUtils.getColor(R.color.white))
                        .setCornerRadius(8)
                        .setShape(GradientDrawable.RECTANGLE);
                llItem.setBackground(shapeSelector.create());
                number.setTextColor(Color.parseColor("#5A6060"));
                address.setTextColor(Color.parseColor("#5A6060"));
            }
            // The number shown is the route-wide running number, the same key that
            // findScenicByAddressNumber uses.
            ViewTools.setText(number, String.valueOf(item.getNumber()));
            ViewTools.setText(address, item.getAddress());
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_jingdian_address;
        }
    }
}
