/*
 * Groups the row providers and small data holders for a multi-type RecyclerView list that
 * describes a travel route. Each nested provider pairs one item class with a layout and copies
 * that item's fields into the layout's views in convert, so an adapter that registers them can mix
 * goods, picker entries, distances, day numbers, places, a header row and an empty row in one
 * list. On a tap, a provider either starts another screen through the Activity it holds, changes
 * or removes the bound item and redraws the whole adapter, or passes the tap to a listener the
 * caller supplied. The only shared state is the items themselves and the adapter's data list,
 * which click handlers change in place.
 */
package com.calnovex.online.business.provider;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.online.router.EasyRouter;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.glide.GlideLoader;
import com.fast.library.tools.ViewTools;
import com.fast.library.view.RCRelativeLayout;
import com.fast.library.view.RoundImageView;
import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityNearbyDetailFood;
import com.calnovex.online.business.activity.ActivityNearbyDetailHotel;
import com.calnovex.online.business.activity.ActivityNearbyDetailView;
import com.calnovex.online.helper.WebRouter;
import com.calnovex.online.item.pojo.RouteBean1;
import com.calnovex.online.item.pojo.RoutePickerBean;

/**
 * Holds no state of its own and only groups the nested types.
 */
public class RouteProvider {

    /**
     * Shows a goods item's name, price and image; tapping the rounded container opens the item's
     * URL through the web router, using the Activity given at construction.
     */
    public static class GoodsProvider extends ItemViewProvider<RouteBean1.GoodsBean> {

        /**
         * Kept as a field because the click listener runs after convert returns and needs an
         * Activity to start the page from.
         */
        Activity activity;

        public GoodsProvider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_route_goods;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder viewHolder, @NonNull final RouteBean1.GoodsBean goodsBean, int position) {
            ViewTools.setText(viewHolder.getView(R.id.tv_title), goodsBean.getGoods_name());
            // The price is shown as the value's string form after a ¥ sign, so a value of 12.5
            // shows "¥12.5"; nothing is rounded or formatted here.
            ViewTools.setText(viewHolder.getView(R.id.tv_price), "¥" + goodsBean.getGoods_price());
            // The same URL serves as the image source here and as the page opened on click below.
            GlideLoader.into((ImageView) viewHolder.getView(R.id.iv_goods), goodsBean.getUrl());


            RCRelativeLayout rlGood = (RCRelativeLayout) viewHolder.getView(R.id.rl_good);
            rlGood.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // goodsBean is final, so the listener keeps the item bound at this position;
                    // rebinding the holder replaces the listener with one for the new item.
                    WebRouter.url(goodsBean.getUrl()).jump(activity);

                }
            });
        }
    }

    /**
     * Shows a selectable place entry with name, address, rounded thumbnail and rating, plus a
     * check mark that shows and toggles the item's select flag.
     */
    public static class RoutePickerProvider extends ItemViewProvider<RoutePickerBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_route_pick;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder viewHolder, @NonNull final RoutePickerBean item, int position) {
            ((TextView) viewHolder.getView(R.id.tv_title)).setText(item.getName());
            ViewTools.setText(viewHolder.getView(R.id.tv_loc), item.getAddress());
            RoundImageView ivHead = (RoundImageView) viewHolder.getView(R.id.iv_head);
            ivHead.setCorner(4);
            ivHead.load(item.getImage());
            ((RatingBar) viewHolder.getView(R.id.ratingbar)).setRating((float) item.getRate());
            LinearLayout ll = (LinearLayout) viewHolder.getView(R.id.ll_route_pick);
            ImageView ivGou = (ImageView) viewHolder.getView(R.id.iv_gou);


            // Both branches set an image because recycled holders still show the drawable from the
            // item they held before.
            if (item.isSelect()) {
                ivGou.setImageResource(R.drawable.gou1);
            } else {
                ivGou.setImageResource(R.drawable.gou00);

            }


            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is stored on the item, not the view, so it survives recycling;
                    // nothing clears the other items, so several entries can be selected at once.
                    if (item.isSelect()) {
                        item.setSelect(false);
                    } else {
                        item.setSelect(true);
                    }
                    // A full refresh rebinds every row, so this row's check mark is redrawn from
                    // the new flag when convert reads isSelect again.
                    getAdapter().notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Holds a distance in whole kilometres; DistanceProvider shows it with a "km" suffix, e.g. 5
     * becomes "5km".
     */
    public static class DistanceBean {
        int dis;


        public int getDis() {
            return dis;
        }

        public void setDis(int dis) {
            this.dis = dis;
        }
    }

    public static class DistanceProvider extends ItemViewProvider<DistanceBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_route_dis;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder viewHolder, @NonNull DistanceBean item, int position) {
            ViewTools.setText(viewHolder.getView(R.id.tv_dis), item.getDis() + "km");
            ImageView ivType = (ImageView) viewHolder.getView(R.id.iv_type);


        }
    }

    /**
     * Holds a day number that DayProvider shows as plain text.
     */
    public static class DayBean {
        int dayNum;


        public DayBean(int dayNum) {
            this.dayNum = dayNum;
        }

        public int getDayNum() {
            return dayNum;
        }

        public void setDayNum(int dayNum) {
            this.dayNum = dayNum;
        }
    }

    public static class DayProvider extends ItemViewProvider<DayBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_route_day;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder viewHolder, @NonNull DayBean item, int position) {
            // Joining the number to an empty string turns it into text, e.g. 3 becomes "3".
            ViewTools.setText(viewHolder.getView(R.id.tv_day_num), "" + item.getDayNum());

        }
    }

    /**
     * Shows a route place with name, description, background image, a type icon, an optional round
     * marker and, in edit mode, a delete button; tapping the card opens the detail screen that
     * matches the place's type.
     */
    public static class PlaceProvider extends ItemViewProvider<RouteBean1.PlacesBean.DetailBean> {
        Activity activity;
        /**
         * Only the two-argument constructor sets this; otherwise it stays false, which hides the
         * delete button.
         */
        boolean isEdit;

        public PlaceProvider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_route_place;
        }

        public PlaceProvider(Activity activity, boolean isEdit) {
            this.activity = activity;
            this.isEdit = isEdit;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder viewHolder, @NonNull final RouteBean1.PlacesBean.DetailBean item, int position) {
            ViewTools.setText(viewHolder.getView(R.id.tv_title), item.getName());
            ViewTools.setText(viewHolder.getView(R.id.tv_content), item.getDescription());
            ImageView ivBackground = (ImageView) viewHolder.getView(R.id.iv_background);
            ImageView ivRound = (ImageView) viewHolder.getView(R.id.iv_round);
            final ImageView ivType = (ImageView) viewHolder.getView(R.id.iv_type);
            RelativeLayout rlLeft = (RelativeLayout) viewHolder.getView(R.id.rl_left);
            CardView card = (CardView) viewHolder.getView(R.id.card);

            // Type codes are compared as strings: "2" gets the hotel icon, "3" the view icon, and
            // any other value, including "1" or null, gets the food icon.
            if ("2".equals(item.getPlaceType())) {

                ivType.setImageResource(R.drawable.route_hotel);

            } else if ("3".equals(item.getPlaceType())) {

                ivType.setImageResource(R.drawable.route_view);

            } else {
                ivType.setImageResource(R.drawable.route_food);

            }

            GlideLoader.into(ivBackground, item.getImage());
            // Both visibility states are set because recycled holders keep the previous item's
            // state.
            if (item.isRound()) {
                ivRound.setVisibility(View.VISIBLE);

            } else {
                ivRound.setVisibility(View.GONE);
            }


            ImageView ivBan = (ImageView) viewHolder.getView(R.id.iv_ban);


            if (isEdit) {
                ivBan.setVisibility(View.VISIBLE);
            } else {

                ivBan.setVisibility(View.GONE);
            }



            // The listener is attached even when the button is GONE; a GONE view cannot receive
            // taps, so it only acts in edit mode.
            ivBan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the bound item through the adapter and also from the list that
                    // getData returns, then redraws every row so the places after it move up.
                    getAdapter().remove(item);
                    getAdapter().getData().remove(item);

                    getAdapter().notifyDataSetChanged();


                }
            });

            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // String.valueOf turns a null code into the text "null", which matches no
                    // case, so a null or unknown code opens nothing; the icon choice above gives
                    // such codes the food icon instead.
                    switch (String.valueOf(item.getPlaceType())) {
                        case "2":
                            // Each detail screen receives the place's id under the key "Id".
                            EasyRouter.of(activity)
                                    .className(ActivityNearbyDetailHotel.class)
                                    .with("Id", item.getId())
                                    .jump();
                            break;
                        case "3":
                            EasyRouter.of(activity)
                                    .className(ActivityNearbyDetailView.class)
                                    .with("Id", item.getId())
                                    .jump();
                            break;
                        case "1":
                            EasyRouter.of(activity)
                                    .className(ActivityNearbyDetailFood.class)
                                    .with("Id", item.getId())
                                    .jump();
                            break;

                    }
                }
            });

        }

    }

    /**
     * Shows a row for an ABean, which has no fields to bind, so convert does nothing and the row
     * shows only what its layout contains.
     */
    public static class AProvider extends ItemViewProvider<ABean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_a;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder viewHolder, @NonNull ABean item, int position) {

        }
    }

    /**
     * Has no fields; an instance in the list has nothing to bind.
     */
    public static class ABean {

    }

    /**
     * Holds the header values for a route, all as display strings: date, type, price and comfort,
     * which TitleProvider puts into four text views without formatting.
     */
    public static class TitleBean {
        String date;
        String type;
        String price;
        String comfort;

        public TitleBean(String date, String type, String price, String comfort) {
            this.date = date;
            this.type = type;
            this.price = price;
            this.comfort = comfort;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getComfort() {
            return comfort;
        }

        public void setComfort(String comfort) {
            this.comfort = comfort;
        }
    }

    /**
     * Shows the route header; when built with a listener, taps on the date and type texts are
     * passed to it with a code that tells which field was tapped.
     */
    public static class TitleProvider extends ItemViewProvider<TitleBean> {

        /**
         * Stays null with the no-argument constructor; convert only uses it when isEdit is true,
         * and only the listener constructor sets isEdit.
         */
        onTitleClick onTitleClick;

        /**
         * Codes passed to the listener: 1 for the date text, 2 for the type text.
         */
        private int TITLE_DATE = 1;
        private int TITLE_TYPE = 2;

        public TitleProvider() {
        }

        /**
         * Defaults to false, so the no-argument constructor gives a header that ignores taps.
         */
        boolean isEdit;

        public TitleProvider(onTitleClick onTitleClick) {
            isEdit = true;
            this.onTitleClick = onTitleClick;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_route_title;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder viewHolder, @NonNull TitleBean item, int position) {
            ViewTools.setText(viewHolder.getView(R.id.tv_date), item.getDate());
            ViewTools.setText(viewHolder.getView(R.id.tv_man), item.getType());
            ViewTools.setText(viewHolder.getView(R.id.tv_price),item.getPrice());
            ViewTools.setText(viewHolder.getView(R.id.tv_smile), item.getComfort());

            if (isEdit) {
                viewHolder.getView(R.id.tv_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTitleClick.onClick(view, TITLE_DATE);

                    }
                });
                viewHolder.getView(R.id.tv_man).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onTitleClick.onClick(view, TITLE_TYPE);

                    }
                });


            }
        }

        /**
         * Receives the tapped view and TITLE_DATE or TITLE_TYPE, so one handler can tell the two
         * fields apart.
         */
        public interface onTitleClick {
            void onClick(View view, int type);
        }
    }
}
