/*
 * Binds each row type of a place-detail list shown in a multi-type RecyclerView. Each nested
 * ItemViewProvider pairs a row layout with a convert method that fills a MultiItemViewHolder from
 * one bean class. Several beans extend NearDetailBeanFood or its nested types, so data from one
 * parsed detail response can be split into typed rows. Providers built with an Activity use it,
 * when a view in the row is tapped, to start navigation, a phone call, or another screen through
 * Router and EasyRouter. Some providers keep per-instance state shared by every row they bind: the
 * tab callback, and a flag in InfoProvider.
 */
package com.calnovex.online.business.provider;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnovex.online.router.EasyRouter;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.glide.GlideLoader;
import com.fast.library.tools.ViewTools;
import com.calnovex.online.utils.Dimens;
import com.fast.library.utils.StringUtils;
import com.fast.library.view.banner.BannerView;
import com.fast.library.view.banner.ImageLoader;
import com.fast.library.view.banner.OnBannerItemClickListener;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.business.activity.ActivityComment;
import com.calnovex.online.business.activity.ActivityList;
import com.calnovex.online.business.activity.ActivityNearbyDetailCarService;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.business.logic.XUtils;
import com.calnovex.online.item.pojo.NearDetailBeanCarSer;
import com.calnovex.online.item.pojo.NearDetailBeanFood;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * @describe 附近详情
 */
public class NearbyDetailProvider {

    /**
     * 顶部banner
     */
    public static class BannerProvider extends ItemViewProvider<Banner> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_near_banner;
        }

        /**
         * Binds the top image carousel: every FoodsBean in the item's foods list becomes one page
         * whose picture comes from its picUrl. After the carousel starts, the banner view's height
         * is replaced from the item, so the row height follows Banner.height.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull Banner item, int position) {
            BannerView banner = holder.getView(R.id.banner);
            // The indicator dots go into this separate LinearLayout, which is passed to
            // setPointGroup, not into the BannerView itself.
            LinearLayout l = holder.getView(R.id.banner_view_point);

            banner.setViewLoader(new ImageLoader<NearDetailBeanFood.FoodsBean>() {
                @Override
                public void displayImage(Context context, NearDetailBeanFood.FoodsBean path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Placeholder and error use the same light grey color, so a slow load and a
                    // failed load look alike; dontAnimate skips the crossfade when a page image
                    // arrives.
                    Glide.with(context).load(path.getPicUrl()).dontAnimate().centerCrop().placeholder(R.color.c_eeeeee).error(R.color.c_eeeeee).into(imageView);
                }
            }).setOnBannerItemClickListener(new OnBannerItemClickListener<NearDetailBeanFood.FoodsBean>() {
                @Override
                public void onBannerItemClick(int i, NearDetailBeanFood.FoodsBean foodsBean) {
                }
            })
                    .setBannerData(item.getFoods())
                    .setPointGroup(l)
                    .setPointPadding(20)
                    .setUnSelectPointsRes(R.drawable.article_dots_unselect)
                    .setSelectPointsRes(R.drawable.article_dots_select)
                    .delayTime(0)
                    .start();

            //高度
            if (item.getHeight() != 0) {
                // A height of 0 means unset and falls back to 190: setHeight(240) gives
                // Dimens.setMm(240) pixels, while a fresh Banner gets Dimens.setMm(190). New
                // LinearLayout params with full width are built on every bind.
                LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pa.height = Dimens.setMm(item.getHeight()).toIntPx();
                banner.setLayoutParams(pa);
            } else {
                LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                pa.height = Dimens.setMm(190).toIntPx();
                banner.setLayoutParams(pa);
            }

        }
    }

    /**
     * Carousel row bean; it reuses NearDetailBeanFood for its foods list and adds only the
     * optional display height.
     */
    public static class Banner extends NearDetailBeanFood {

        /**
         * 自定义banner高度
         */
        int height;

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

    }

    /**
     * 标题
     */
    public static class TitleProvider extends ItemViewProvider<Title> {

        Activity activity;

        /**
         * The activity is kept so the address row's navigation button can start navigation from
         * it.
         */
        public TitleProvider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_near_title;
        }

        /**
         * Fills the title header. The rate appears twice: as text with a 分 suffix (4.5 becomes
         * "4.5分") and as the RatingBar's stars. Price and type labels are written only when
         * non-null. A non-empty address switches the row from the rating line to an address line
         * with a navigation button, so the two lines are never visible together.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull Title item, int position) {
            ViewTools.setText(holder.getView(R.id.tv_title), item.getName());
            ViewTools.setText(holder.getView(R.id.tv_rate), item.getRate() + "分");
            if (item.getMidPrice() != null) {
                ViewTools.setText(holder.getView(R.id.tv_price), item.getMidPrice());
            }
            if (item.getTag() != null) {
                ViewTools.setText(holder.getView(R.id.tv_type), item.getTag());
            }

            ((RatingBar) holder.getView(R.id.ratingbar)).setRating((float) item.getRate());

            if (StringUtils.isNotEmpty(item.getAddress())) {
                holder.getView(R.id.ll_rate).setVisibility(View.GONE);
                holder.getView(R.id.ll_address).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_address, item.getAddress());
                holder.setOnClickListener(R.id.iv_nav, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The start point is the stored user position, given as latitude then
                        // longitude. The destination reads latlng index 1 as latitude and index 0
                        // as longitude, so the list is read in longitude, latitude order, e.g.
                        // [120.15, 30.28]. The list is read at tap time, not at bind time.
                        Router.goNav(activity, UserHelper.getLAT(), UserHelper.getLng(), item.getLatlng().get(1), item.getLatlng().get(0));
                    }
                });
            } else {
                holder.getView(R.id.ll_rate).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_address).setVisibility(View.GONE);
            }

        }
    }

    /**
     * Header bean; it overrides the inherited address accessors with its own address field, so the
     * address set through Title is the one TitleProvider reads.
     */
    public static class Title extends NearDetailBeanFood {

        public List<Double> getLatlng() {
            return latlng;
        }

        public void setLatlng(List<Double> latlng) {
            this.latlng = latlng;
        }

        /**
         * 地址
         */
        String address;
        /**
         * 坐标
         */
        List<Double> latlng;

        public String getMidPrice() {
            return midPrice;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public void setAddress(String address) {
            this.address = address;
        }

        public void setMidPrice(String midPrice) {
            this.midPrice = midPrice;
        }

        String midPrice;

        /**
         * 类型
         */
        String tag;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

    /**
     * tab
     */
    public static class TabProvider extends ItemViewProvider<TabBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_near_tabfood;
        }

        int count;

        /**
         * Rebuilds the tabs only when the view's tag under the key R.id.tab holds a different
         * object. The check is by reference, so rebinding the same TabBean instance leaves the
         * current tab selection untouched. An equal but newly created TabBean rebuilds everything.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull TabBean item, int position) {
            // Tabs and the listener are set up again whenever this tab row is bound to a different
            // item, so a new or recycled holder shows the current titles list.
            TabLayout tab = holder.getView(R.id.tab);
            if (tab.getTag(R.id.tab) != item) {
                tab.setTag(R.id.tab, item);
                // Listeners are removed before the tabs are cleared and re-added, and the new
                // listener is attached only after the loop. TabLayout selects the first tab added
                // to an empty layout, so this order keeps the rebuild itself from calling
                // onSelect.
                tab.clearOnTabSelectedListeners();
                tab.removeAllTabs();
                // A null titles list leaves an empty tab bar that is still tagged and wired.
                if (item.titles != null) {
                    for (String s : item.getTitles()) {
                        tab.addTab(tab.newTab().setText(s));
                    }
                }

                tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // onSelect is read from the provider when a tab is picked, so a callback
                        // set through setOnTabSelectListener after binding still gets events; with
                        // none set, selections are ignored.
                        if (onSelect != null)
                            onSelect.select(tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

            }
            count++;
        }

        /**
         * One callback per provider instance, shared by every tab row it binds.
         */
        public void setOnTabSelectListener(OnSelect onSelect) {
            this.onSelect = onSelect;
        }

        OnSelect onSelect;

        public interface OnSelect {
            void select(TabLayout.Tab tab);
        }
    }

    /**
     * Tab row data; TabProvider turns the titles into tabs in list order.
     */
    public static class TabBean {
        public List<String> getTitles() {
            return titles;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }

        List<String> titles;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        String tag;
    }

    /**
     * 基本信息
     */
    public static class InfoProvider extends ItemViewProvider<InfoBean> {

        Activity activity;

        public InfoProvider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_near_info;
        }

        /**
         * Fills the basic info block (address, phone, opening time) and wires its navigation and
         * phone buttons; placeType then decides which optional sections show.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull InfoBean item, int position) {
            ViewTools.setText(holder.getView(R.id.tv_address), item.getAddress());
            ViewTools.setText(holder.getView(R.id.tv_tel), item.getTel());
            ViewTools.setText(holder.getView(R.id.tv_time), item.getOpeningTime());

            holder.setOnClickListener(R.id.iv_navi, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored position is a comma-separated string with longitude first: for
                    // "120.15,30.28", lat becomes 30.28 and lng becomes 120.15. Parsing runs on
                    // each tap, so a string without a comma, or with non-numeric parts, throws
                    // here rather than at bind time.
                    String[] s = UserHelper.getLATLNG().split(",");
                    double lat = Double.parseDouble(s[1]);
                    double lng = Double.parseDouble(s[0]);
                    // The destination uses the same longitude-first order for location, reading
                    // index 1 as latitude.
                    Router.goNav(activity, lat, lng, item.getLocation().get(1), item.getLocation().get(0));
                }
            });

            holder.setOnClickListener(R.id.iv_phone, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the tel value as read at tap time to Router.callPhone.
                    Router.callPhone(activity, item.getTel());
                }
            });

            //类型6不显示电话
            if ("6".equals(item.getPlaceType())) {
                // Type "6" hides the phone entry and both divider lines around it. Every other
                // type, including null, shows them again, which matters because holders are
                // reused. Writing "6".equals(...) keeps a null placeType from throwing.
                holder.getView(R.id.ll_phone).setVisibility(View.GONE);
                holder.getView(R.id.view_line1).setVisibility(View.GONE);
                holder.getView(R.id.view_line2).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_phone).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line1).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_line2).setVisibility(View.VISIBLE);

                //类型4显示优惠描述
                if ("4".equals(item.getPlaceType())) {
                    // Type "4" opens the discount block. The count label is always the fixed text
                    // "2个", and the price gets a ¥ prefix, so a price of "39" shows "¥39".
                    holder.getView(R.id.ll_des).setVisibility(View.VISIBLE);

                    final TextView tvDes = holder.getView(R.id.tv_des);
                    tvDes.setText(item.getDes());
                    holder.setText(R.id.tv_num, "2个");
                    holder.setText(R.id.tv_price, "¥" + item.getPrice());

                    // The line count is known only after the TextView has been laid out, so the
                    // check is posted to run after the current layout pass.
                    tvDes.post(new Runnable() {
                        @Override
                        public void run() {

                            // The more icon appears when the description wraps to three or more
                            // lines and tag is still 0. tag is then set to 1 on the provider, so
                            // this branch runs at most once per InfoProvider instance, however
                            // many rows it binds.
                            if(tvDes.getLineCount()>=3&&tag==0) {
                                tag++;
                                final ImageView ivMore = holder.getView(R.id.iv_more);
                                ivMore.setVisibility(View.VISIBLE);
                                ivMore.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Tapping the icon lifts the line limit to 20 and hides
                                        // the icon; nothing here shows it again for that view.
                                        tvDes.setMaxLines(20);
                                        ivMore.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }

        /**
         * Provider-wide flag, read and written only by the posted check in convert; it starts at 0
         * and is never reset.
         */
        int tag = 0;
    }

    /**
     * Info bean that adds the discount price and description; the address, tel, opening time,
     * location and placeType it displays come from NearDetailBeanFood.
     */
    public static class InfoBean extends NearDetailBeanFood {
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        String price;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        /**
         * 优惠描述
         */
        String des;
    }

    /**
     * 描述
     */
    public static class DesProvider extends ItemViewProvider<DesBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_des;
        }

        /**
         * Shows the description text as given, with no line limit or expand control.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull DesBean item, int position) {
            holder.setText(R.id.tv_des, item.getDes());
        }
    }

    /**
     * Plain description bean, not tied to NearDetailBeanFood.
     */
    public static class DesBean {
        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        String des;
    }

    /**
     * 评论
     */
    public static class CommentProvider extends ItemViewProvider<CommentBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_near_comment;
        }

        /**
         * Fills one review: avatar and nickname only when a user is attached, the numeric rate as
         * plain text and as stars, up to three rows of thumbnails from picUrl, the creation time
         * formatted as yyyy-MM-dd HH:mm:ss, and the comment text.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull CommentBean item, int position) {

            if (item.getUser() != null) {
                if (item.getUser().getHeadImg() != null) {
                    GlideLoader.into((CircleImageView) holder.getView(R.id.iv_head), item.getUser().getHeadImg());
                }
                ViewTools.setText(holder.getView(R.id.tv_name), item.getUser().getNickname());
            }

            holder.setText(R.id.tv_rate, "" + item.getRate());


            LinearLayout mGridContainer = holder.getView(R.id.ll_pic);
            // All three picture rows are emptied first because the holder may have been recycled
            // from another comment; without this, old thumbnails would pile up beside the new
            // ones.
            mGridContainer.removeAllViews();
            LinearLayout mGridContainer1 = holder.getView(R.id.ll_pic1);
            mGridContainer1.removeAllViews();
            LinearLayout mGridContainer2 = holder.getView(R.id.ll_pic2);
            mGridContainer2.removeAllViews();

            RatingBar bar = holder.getView(R.id.ratingBar);
            bar.setRating((float) item.getRate());

            //多图
            if (!StringUtils.isEmpty(item.getPicUrl())) {

                // picUrl is a comma-separated list. Indices 0 to 2 go into the first row, 3 to 5
                // into the second, and the rest into the third: seven URLs give rows of 3, 3 and
                // 1, and ten give 3, 3 and 4, since the third row has no cap.
                String[] images = item.getPicUrl().split(",");
                for (int i = 0; i < images.length; i++) {
                    // Each thumbnail is a new ImageView built on the application context, sized 85
                    // by 85 through Dimens.setMm with a right margin of 8, and center-cropped.
                    ImageView iamge = new ImageView(MyApp.getInstance());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Dimens.setMm(85).toIntPx(), Dimens.setMm(85).toIntPx());
                    params.rightMargin = Dimens.setMm(8).toIntPx();
                    iamge.setLayoutParams(params);
                    iamge.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    GlideLoader.into(iamge, images[i]);
                    if (i <= 2) {
                        mGridContainer.addView(iamge);
                    } else if (i <= 5) {
                        mGridContainer1.addView(iamge);
                    } else {
                        mGridContainer2.addView(iamge);
                    }


                }
            }


            ViewTools.setText(holder.getView(R.id.tv_time), XUtils.convertTime(item.getCreatedTime(), "yyyy-MM-dd HH:mm:ss"));
            ViewTools.setText(holder.getView(R.id.tv_comment), item.getComment());
        }
    }

    /**
     * Review bean; it only renames NearDetailBeanFood.CommentsBean so it can be registered with
     * its own provider.
     */
    public static class CommentBean extends NearDetailBeanFood.CommentsBean {

    }

    /**
     * 千店千味
     */
    public static class FoodProvider extends ItemViewProvider<FoodBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_near_food;
        }

        /**
         * Builds a fresh adapter on every bind and fills it from the item's foods, copying only
         * picUrl and name into FoodItemBean rows. As a result, nothing from an earlier binding of
         * a recycled holder stays in the inner list.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull FoodBean item, int position) {
            RecyclerView rv = holder.getView(R.id.rv_foods);

            MultiTypeAdapter adapter = new MultiTypeAdapter(new Items());
            adapter.register(ABean.class, new AProvider());
            adapter.register(FoodItemBean.class, new FoodItemProvider());

            Items items = new Items();
            for (NearDetailBeanFood.FoodsBean f : item.getFoods()) {
                FoodItemBean b = new FoodItemBean();
                b.setPicUrl(f.getPicUrl());
                b.setName(f.getName());
                items.add(b);
            }
            adapter.addAll(items);

            // The inner list scrolls horizontally in normal order, and its layout manager is built
            // on the application context.
            rv.setLayoutManager(new LinearLayoutManager(MyApp.getInstance(), LinearLayoutManager.HORIZONTAL, false));
            rv.setAdapter(adapter);

            Log.d("convert: ","convert: ");
        }
    }

    public static class FoodBean extends NearDetailBeanFood {

    }

    /**
     * 千店美味的item
     */
    public static class FoodItemProvider extends ItemViewProvider<FoodItemBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_food_item;
        }

        /**
         * One entry of the inner food list: the dish name and its image loaded through
         * GlideLoader.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull FoodItemBean item, int position) {
            ((TextView) holder.getView(R.id.tv_food)).setText(item.getName());
            GlideLoader.into((ImageView) holder.getView(R.id.iv_food), item.getPicUrl());
        }
    }

    /**
     * A separate subclass so the inner adapter maps these rows to FoodItemProvider, apart from the
     * FoodsBean pages used by the carousel.
     */
    public static class FoodItemBean extends NearDetailBeanFood.FoodsBean {
    }

    /**
     * 去评论
     */
    public static class GoCommProvider extends ItemViewProvider<GoCommBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_near_gocomm;
        }

        Activity activity;

        public GoCommProvider(Activity activity) {
            this.activity = activity;
        }

        /**
         * Wires only the comment button. The id and title are read from the item when tapped and
         * passed to ActivityComment as the "Id" and "Title" extras.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull GoCommBean item, int position) {
            ((ImageView) holder.getView(R.id.iv_comm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EasyRouter.of(activity)
                            .className(ActivityComment.class)
                            .with("Id", item.getId())
                            .with("Title", item.getTitle())
                            .jump();
                }
            });
        }

    }

    /**
     * Carries the place id and title that the comment screen receives.
     */
    public static class GoCommBean {

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        String id;
        String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * 查看更多评论
     */
    public static class MoreComProvider extends ItemViewProvider<MoreCommBean> {

        Activity activity;

        public MoreComProvider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_more_comm;
        }

        /**
         * Tapping anywhere in rl_more opens ActivityList, passing an integer Type of 1 and the
         * place id as "Id".
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull MoreCommBean item, int position) {
            holder.setOnClickListener(R.id.rl_more, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EasyRouter.of(activity)
                            .className(ActivityList.class)
                            .with("Type", 1)
                            .with("Id", item.getId())
                            .jump();
                }
            });
        }
    }

    public static class MoreCommBean {

        String id;

        /**
         * The id is given at construction; setId can replace it at any time before the row is
         * tapped.
         */
        public MoreCommBean(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * 寻车位
     */

    public static class CarParkProvider extends ItemViewProvider<NearDetailBeanCarSer.CarParkBean> {

        Activity activity;

        public CarParkProvider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.layout_carpark;
        }

        /**
         * Shows a parking spot's address and its distance from the shop in km, and opens the
         * car-service detail screen for that spot when tapped.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull NearDetailBeanCarSer.CarParkBean item, final int position) {
            holder.setText(R.id.tv_name, item.getAddress());

            // The distance arrives as a string and is parsed, then shown with two decimals: "1.5"
            // shows as "距商户1.50km" and "0.236" as "距商户0.24km". A null or non-numeric distance
            // throws out of convert.
            DecimalFormat df = new DecimalFormat("#0.00");
            double dis = Double.parseDouble(item.getDistance());
            holder.setText(R.id.tv_dis, "距商户" + df.format(dis) + "km");

            holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type is passed here as the string "6", unlike the integer Type that
                    // MoreComProvider passes to ActivityList.
                    EasyRouter.of(activity)
                            .className(ActivityNearbyDetailCarService.class)
                            .with("Type", "6")
                            .with("Id", item.getId())
                            .jump();
                }
            });
        }
    }

    public static class TextProvider extends ItemViewProvider<TextBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_text;
        }

        /**
         * Binds nothing; the row shows item_rv_text exactly as laid out.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull TextBean item, int position) {

        }
    }

    /**
     * Bean with no data; it only selects TextProvider for its row.
     */
    public static class TextBean {

    }

    public static class AProvider extends ItemViewProvider<ABean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_a;
        }

        /**
         * Binds nothing; the row shows item_rv_a exactly as laid out.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull ABean item, int position) {

        }
    }

    /**
     * Bean with no data; it only selects AProvider for its row.
     */
    public static class ABean {

    }
}
