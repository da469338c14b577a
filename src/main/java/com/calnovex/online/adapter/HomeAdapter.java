/*
 * Builds the home screen as one vertical list whose item type is fixed by position. The adapter
 * keeps a reference to each data-bearing section holder it creates, so the init methods can hand
 * freshly loaded data straight to that holder. The hot events section hosts a horizontal nested
 * list driven by HomeActivityAdapter. The banner section rotates cover images and routes taps by
 * banner type to a route map, a scenic spot page or a web page, and the remaining sections
 * delegate to holders defined elsewhere. A banner, hot events or route init call that arrives
 * before its holder exists is dropped.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.activity.event.HotActivity;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.activity.scenic.ScenicDetailsActivity;
import com.calnovex.online.adapter.viewholder.ArticleViewHolder;
import com.calnovex.online.adapter.viewholder.BoutiqueRouteViewHolder;
import com.calnovex.online.adapter.viewholder.HomeTabViewHolder;
import com.calnovex.online.bean.ArticleBean;
import com.calnovex.online.bean.HomeBanner;
import com.calnovex.online.bean.HotActivityBean;
import com.calnovex.online.bean.HotActivityListBean;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.webview.WebRouter;
import com.calnovex.online.widget.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Home page made of exactly five fixed sections in this order: banner, tabs, hot events, boutique
 * routes and articles. Data for a section is pushed through the init methods after its holder has
 * been created. The article list is also kept and applied again when its row is bound.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG ="HomeAdapter";
    /**
     * Null until the banner row is first created. If RecyclerView creates another holder of this
     * type, the field moves to the newest one.
     */
    private RotationViewHolder rotationViewHolder;
    private BoutiqueRouteViewHolder boutiqueRouteViewHolder;
    private ArticleViewHolder articleViewHolder;
    /**
     * Null until initArticleViewHolder runs; onBindViewHolder checks it before use.
     */
    private List<ArticleBean> articleList;
    private HotActivityHolder hotActivityHolder;
    Context mContext;

    /**
     * Holds the adapter position last clicked or focused in the banner row.
     */
    private int focusPosition = 0;
    /**
     * View-type codes. Any distinct ints work as long as getItemViewType and onCreateViewHolder
     * compare against the same fields.
     */
    private int ROTATION = 0x101;
    private int TAB = 0x102;
    private int HOT_EVENTS = 0x103;
    private int BOUTIQUE_ROUTE = 0x104;
    private int ARTICLE = 0x105;
    private int EMPTY_VIEW = 0x1;

    public HomeAdapter(Context context) {
        mContext = context;
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position, and sections never move, so each section keeps one ID; the
        // article row, for example, is always ID 4.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone decides the type: 0 banner, 1 tabs, 2 hot events, 3 routes, 4 articles.
        // Anything else falls to the default type 0, which onCreateViewHolder has no branch for,
        // while getItemCount keeps positions within 0 to 4.
        if (position == 0) {
            return ROTATION;
        } else if (position == 1) {
            return TAB;
        } else if (position == 2) {
            return HOT_EVENTS;
        } else if (position == 3) {
            return BOUTIQUE_ROUTE;
        } else if (position == 4) {
            return ARTICLE;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Forwards the route list to the routes holder; a call made while that holder is null is
     * dropped and not retried.
     */
    public void initBoutiqueRouteViewHolder(List<RouteBookListBean> dataList) {
        if (boutiqueRouteViewHolder != null) {
            boutiqueRouteViewHolder.initRouteAdapter(dataList, mContext);
        }
    }

    /**
     * 初始化或更新文章列表
     * @param dataList 文章数据
     * @param isUpdate 为true时更新，否则初始化
     */
    public void initArticleViewHolder(List<ArticleBean> dataList,boolean isUpdate) {
        Log.e(TAG,"isUpdate:"+isUpdate);
        // Saved before the null check, so a list pushed before the article row exists is still
        // applied when that row is bound.
        articleList = dataList;
        if (articleViewHolder != null) {
            if(isUpdate){
                articleViewHolder.updateArticleAdapter(dataList, mContext);
            }else{
                articleViewHolder.initArticleAdapter(dataList, mContext);
            }
        }
    }

    public void initHotActivityHolder(List<HotActivityListBean> dataList) {
        if (hotActivityHolder != null) {
            hotActivityHolder.initHotActivityAdapter(dataList, mContext);
        }
    }

    /**
     * Each call rebuilds the banner's image list from the given items and starts it again.
     */
    public void initRotationViewHolder(List<HomeBanner> dataList) {
        if (rotationViewHolder != null) {
            rotationViewHolder.init(dataList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch for a section that later receives data stores the new holder in a field, so
        // the init methods reach the latest one. The tab holder is returned without being kept.
        if (viewType == ROTATION) {
            rotationViewHolder = new RotationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rotation, parent, false));
            return rotationViewHolder;
        } else if (viewType == TAB) {
            return new HomeTabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tablayout, parent, false));
        } else if (viewType == HOT_EVENTS) {
            hotActivityHolder = new HotActivityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot_events, parent, false));
            return hotActivityHolder;
        } else if (viewType == BOUTIQUE_ROUTE) {
            boutiqueRouteViewHolder = new BoutiqueRouteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_boutique_route, parent, false));
            return boutiqueRouteViewHolder;
        } else if (viewType == ARTICLE) {
            articleViewHolder = new ArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_article, parent, false));
            return articleViewHolder;
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // instanceof picks the holder type. RotationViewHolder matches no branch, so the banner
        // row gets no bind call here and is filled only through initRotationViewHolder.
        if (holder instanceof ArticleViewHolder) {
            ArticleViewHolder holder2 = ((ArticleViewHolder) holder);
            holder2.bind();
            // The stored list is reapplied with initArticleAdapter on every bind, even when the
            // last push was an update.
            if (articleList != null) {
                holder2.initArticleAdapter(articleList, mContext);
            }
        } else if (holder instanceof BoutiqueRouteViewHolder) {
            BoutiqueRouteViewHolder holder2 = ((BoutiqueRouteViewHolder) holder);
            holder2.bind();
        } else if (holder instanceof HomeTabViewHolder) {
            HomeTabViewHolder holder2 = ((HomeTabViewHolder) holder);
            holder2.bind(mContext);
        } else if (holder instanceof HotActivityHolder) {
            HotActivityHolder holder2 = ((HotActivityHolder) holder);
            holder2.bind();
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed and matches the five positions handled in getItemViewType.
        return 5;
    }

    /**
     * Hot events section: the arrow opens the full hot activity screen, and initHotActivityAdapter
     * installs the horizontal nested list of cards.
     */
    class HotActivityHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_hot_events_arrow;
        TextView tv_activity_time;
        RecyclerView rv_hot_events;
        HomeActivityAdapter homeActivityAdapter;
        ImageView hot_activity_img;
        CardView cv_hot_events;
        ImageView hot_activity_img_two;
        CardView cv_hot_events_two;
        ImageView hot_activity_img_theed;
        CardView cv_hot_events_theed;
        TextView tv_event_title_theed;
        TextView tv_event_title_one;
        TextView tv_event_title_two;
        /**
         * Scratch results of secToTime; updateTime reads them right after calling it, so the two
         * must run in that order on the same holder.
         */
        long hour;//时
        long minute;//分
        long seconds;//秒
        public HotActivityHolder(@NonNull View itemView) {
            super(itemView);
            ll_hot_events_arrow = itemView.findViewById(R.id.ll_hot_events_arrow);
            tv_activity_time = itemView.findViewById(R.id.tv_activity_time);
            rv_hot_events = itemView.findViewById(R.id.rv_hot_events);
        }

        private void timeCountCD(final HotActivityBean bean) {
            // Emits every second, starting one second after subscribing, and moves each tick to
            // the main thread so updateTime can change the TextView.
            Flowable.interval(1, TimeUnit.SECONDS) .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            updateTime(bean);
                        }
                    }).subscribe();
        }

        public String secToTime(long time) {
            StringBuilder stringBuilder = new StringBuilder();
            // Splits a number of seconds into hours, minutes and seconds; 3725 gives hour 1,
            // minute 2, seconds 5 and the string 01:02:05. Hours are not wrapped at 24, so 90000
            // gives 25:00:00.
            hour = time / 3600;
            minute = time / 60 % 60;
            seconds = time % 60;
            if (hour < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(hour);
            stringBuilder.append(":");
            if (minute < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(minute);
            stringBuilder.append(":");
            if (seconds < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(seconds);
            return stringBuilder.toString();
        }

        public Date getStrDate(String str) {
            // Expects the pattern yyyy-MM-dd HH:mm in the default time zone. A new formatter per
            // call avoids sharing SimpleDateFormat, which is not thread-safe. On a parse failure
            // the trace is printed and null is returned.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = null;
            try {
                date = sdf.parse(str);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }

        public void bind() {
            // Only the arrow gets a click listener in this section's bind.
            ll_hot_events_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转热门活动页面
                    Intent intent = new Intent(mContext, HotActivity.class);
                    mContext.startActivity(intent);
                }
            }); }

        private void updateTime(HotActivityBean bean) {
            // Precondition: the deadline string must match getStrDate's pattern, because the
            // returned date is dereferenced on the next line without a null check.
            Date time_start = getStrDate(bean.getApplyDeadline());
            Date time_end = new Date();
            long start = time_start.getTime();//报名截止时间毫秒
            // Whole seconds from now until the deadline; the value is negative once the deadline
            // has passed.
            long noticeTime = (start - time_end.getTime()) / 1000;
            secToTime(noticeTime);
            // More than 24 hours shows whole days, so 50 hours shows 2天. From 1 to 24 hours shows
            // h:m:s without zero padding, because the padded string from secToTime is discarded; 2
            // h 5 min 3 s shows 2:5:3, and exactly 24 hours shows 24:0:0. Under an hour shows
            // 00:m:s. Java remainders keep the sign of the dividend, so a passed deadline gives
            // seconds zero or below and shows 00:00:00.
            if (hour > 24) {
                tv_activity_time.setText(String.format("%s天", hour / 24));
            } else if (hour > 0) {
                tv_activity_time.setText(String.format("%s:%s:%s", hour, minute, seconds));
            } else if (minute > 0) {
                tv_activity_time.setText(String.format("%s:%s:%s", "00", minute, seconds));
            } else if (seconds <= 0) {
                tv_activity_time.setText(String.format("%s:%s:%s", "00", "00", "00"));
            } else {
                tv_activity_time.setText(String.format("%s:%s:%s", "00", "00", seconds));
            }
        }

        /**
         * Builds a fresh HomeActivityAdapter on each call and replaces the previous one on the
         * nested list. The animator durations are zeroed, so refreshed cards appear without add,
         * change, move or remove animation. setHasStableIds runs before setAdapter, which is the
         * only time RecyclerView allows it.
         */
        public void initHotActivityAdapter(List<HotActivityListBean> beanList, Context context) {
            homeActivityAdapter = new HomeActivityAdapter(beanList, context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);//设置横向滑动
            //关闭条目动画
            rv_hot_events.getItemAnimator().setAddDuration(0);
            rv_hot_events.getItemAnimator().setChangeDuration(0);
            rv_hot_events.getItemAnimator().setMoveDuration(0);
            rv_hot_events.getItemAnimator().setRemoveDuration(0);
            homeActivityAdapter.setHasStableIds(true);
            rv_hot_events.setLayoutManager(linearLayoutManager);
            rv_hot_events.setAdapter(homeActivityAdapter);
        }
    }

    /**
     * Banner section: init fills and starts the banner, and bind wires click and focus listeners
     * on the row itself.
     */
    class RotationViewHolder extends RecyclerView.ViewHolder {

        Banner banner;

        public RotationViewHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);

        }

        public void bind(int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes the outer adapter's focusPosition and reports the click to the
                    // HomeListener if one is set.
                    focusPosition = getAdapterPosition();
                    if (listener != null) {
                        listener.onTypeClick(focusPosition);
                    }

                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {

                    if (b) {
                        focusPosition = getAdapterPosition();
                    }

                }
            });
        }

        /**
         * Collects each banner's cover in list order, so banner page i maps to homeBanners.get(i)
         * in the click handler below.
         */
        public void init(final List<HomeBanner> homeBanners) {
            List<String> images = new ArrayList<>();
            for (HomeBanner bean : homeBanners) {
                images.add(bean.getCover());
            }
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(images);
            // Each slide stays 5000 ms before the banner moves on.
            banner.setDelayTime(5000);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Types 0 and 1 open the route map or the scenic detail, with otherId sent as
                    // routeId or sceneryId. Types 2 and 3 do nothing, type 4 hands otherId to
                    // WebRouter as the URL, and any other type is ignored. Each banner has one
                    // type, so at most one branch runs.
                    if (homeBanners.get(position).getType() == 0) {
                        Intent intent = new Intent(mContext, ItineraryMapMainActivity.class);
                        intent.putExtra("routeId", homeBanners.get(position).getOtherId());
                        mContext.startActivity(intent);
                    }
                    if (homeBanners.get(position).getType() == 1) {
                        Intent intent = new Intent(mContext, ScenicDetailsActivity.class);
                        intent.putExtra("sceneryId", homeBanners.get(position).getOtherId());
                        mContext.startActivity(intent);
                    }
                    if (homeBanners.get(position).getType() == 2) {
                    }
                    if (homeBanners.get(position).getType() == 3) {
                    }
                    if (homeBanners.get(position).getType() == 4) {
                        WebRouter.url(homeBanners.get(position).getOtherId(),null,null,false).jump(mContext);
                    }
                }

            });

            // start() applies the loader, images, delay and listener set above, so it must come
            // after them.
            banner.start();
        }

    }

    private HomeListener listener;

    /**
     * Replaces any earlier listener; it is read when the banner row is clicked.
     */
    public void setHomeListener(HomeListener listener) {
        this.listener = listener;
    }

    public interface HomeListener {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean hasFocus);
    }
}
