/*
 * Builds a shopping page as a RecyclerView of exactly five rows, each with its own holder type,
 * chosen by position in getItemViewType. The adapter keeps a reference to the most recently
 * created holder of each data-bearing row. The caller then fills those rows through the init*
 * methods, which put a new nested adapter on the hot word, discount and special topic lists or
 * start the image banner. The banner row forwards clicks to HomeListener and opens a goods detail
 * screen or web page when a slide is tapped. The tab row opens the hotel or scenic spot screens
 * itself.
 */
package com.calnovex.online.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.activity.good.GoodDetailActivity;
import com.calnovex.online.activity.hotel.HotelActivity;
import com.calnovex.online.activity.scenic.ScenicSpotActivity;
import com.calnovex.online.bean.HotWordBean;
import com.calnovex.online.bean.PromotionBean;
import com.calnovex.online.bean.ShoppingBanner;
import com.calnovex.online.bean.ShoppingCollectionBean;
import com.calnovex.online.webview.WebRouter;
import com.calnovex.online.widget.GlideImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fixed five-row page: banner, hot words, tabs, discounts and special topics, in that order.
 * Data comes in later through the init* methods. The special topics list is also kept and
 * applied again when its row is bound.
 */
public class ShoppingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private final String TAG = "ShoppingAdapter";
    /**
     * Written by the click and focus listeners of the row holders; it holds the adapter position
     * that is passed to onTypeClick.
     */
    private int focusPosition = 0;
    Context mContext;
    /**
     * The last holder created for each row type. The init* methods push data into these, so a call
     * only takes effect once onCreateViewHolder has run for that row. A newer holder of the same
     * type replaces the stored one.
     */
    DiscountViewHolder discountViewHolder;
    SpecialViewHolder specialViewHolder;
    /**
     * Kept so the special topics row can be filled again in onBindViewHolder; discount, hot word
     * and banner data are not kept.
     */
    List<ShoppingCollectionBean> specialList;
    HotWordViewHolder hotWordViewHolder;
    DefaultViewHolder defaultViewHolder;


    private HomeListener listener;
    /**
     * View type codes. They differ from each other and from the 0 that the default getItemViewType
     * returns for any position past 4.
     */
    private int ROTATION = 257;
    private int TAB = 258;
    private int HOTWORDS = 259;
    private int DISCOUNT = 260;
    private int SPECIAL = 261;
    private int EMPTY_VIEW = 1;


    public ShoppingAdapter(Context context)
    {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position)
    {
        if (position == 0)
        {
            return ROTATION;
        }
        else if (position == 1)
        {
            return HOTWORDS;
        }
        else if (position == 2)
        {
            return TAB;
        }
        else if (position == 3)
        {
            return DISCOUNT;
        }
        else if (position == 4)
        {
            return SPECIAL;
        }
        return super.getItemViewType(position);
    }

    /**
     * The data shows at once if the holder has already been created, which happens in
     * onCreateViewHolder. The list is also kept, so it is applied when the row is bound later.
     */
    public void initSpecialViewHolder(List<ShoppingCollectionBean> list)
    {
        specialList = list;
        Log.e(TAG, "---list" + list);
        Log.e(TAG, "---specialViewHolder" + specialViewHolder);
        if (specialViewHolder != null)
        {
            specialViewHolder.init(list, mContext);
        }

    }

    /**
     * The list is not stored here. If this runs before the discount holder exists, the data is not
     * shown, and a later bind does not bring it back.
     */
    public void initDiscountViewHolder(List<PromotionBean> list)
    {
        Log.e(TAG, "---specialViewHolder" + specialViewHolder);
        if (discountViewHolder != null)
        {
            discountViewHolder.init(list, mContext);
        }

    }

    /**
     * The same order rule as the discount row applies: it takes effect only once the hot word
     * holder has been created.
     */
    public void initHotWordViewHolder(List<HotWordBean> list)
    {
        Log.e(TAG, "---specialViewHolder" + hotWordViewHolder);
        if (hotWordViewHolder != null)
        {
            hotWordViewHolder.init(list, mContext);
        }

    }

    /**
     * Starts the banner on the stored rotation holder; the list must not be null, because init
     * iterates it directly.
     */
    public void initDefaultViewHolder(List<ShoppingBanner> bean)
    {
        Log.e(TAG, "---specialViewHolder" + hotWordViewHolder);
        if (defaultViewHolder != null)
        {
            defaultViewHolder.init(bean);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Each type inflates its own layout. All types except the tab row are also stored in
        // fields, so later init* calls can reach them.
        if (viewType == ROTATION)
        {
            defaultViewHolder = new DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_rotation, parent, false));
            return defaultViewHolder;
        }
        else if (viewType == TAB)
        {
            return new ShoppingAdapter.TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_tablayout, parent, false));
        }
        else if (viewType == HOTWORDS)
        {
            hotWordViewHolder = new HotWordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_hotwords, parent, false));
            return hotWordViewHolder;
        }
        else if (viewType == DISCOUNT)
        {
            discountViewHolder = new DiscountViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_discount, parent, false));
            return discountViewHolder;
        }
        else if (viewType == SPECIAL)
        {
            specialViewHolder = new SpecialViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_article, parent, false));
            return specialViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The special row's inner list is rebuilt on every bind from specialList, so topics
        // supplied before the holder existed still appear.
        if (holder instanceof ShoppingAdapter.SpecialViewHolder)
        {
            SpecialViewHolder specialViewHolder = (SpecialViewHolder) holder;
            specialViewHolder.bind();
            if (specialList != null)
            {
                specialViewHolder.init(specialList, mContext);
            }
        }
        if (holder instanceof ShoppingAdapter.DiscountViewHolder)
        {
            DiscountViewHolder discountViewHolder = (DiscountViewHolder) holder;
            discountViewHolder.bind();
        }
        if (holder instanceof ShoppingAdapter.TabViewHolder)
        {
            TabViewHolder tabViewHolder = (TabViewHolder) holder;
            tabViewHolder.bind();
        }
        // Only the click and focus listeners are set here; the banner images come from
        // initDefaultViewHolder.
        if (holder instanceof ShoppingAdapter.DefaultViewHolder)
        {
            DefaultViewHolder defaultViewHolder = (DefaultViewHolder) holder;
            defaultViewHolder.bind(null);
        }

    }

    @Override
    public int getItemCount()
    {
        // Always five rows, one per section, whatever data has been loaded so far.
        return 5;
    }

    class HotWordViewHolder extends RecyclerView.ViewHolder
    {
        RecyclerView rv_hotWords;
        HotWordAdapter hotWordAdapter;

        public HotWordViewHolder(View itemView)
        {
            super(itemView);
            rv_hotWords = itemView.findViewById(R.id.rv_hotWords);

        }

        public void bind(String originId)
        {
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    focusPosition = getAdapterPosition();
                    if (listener != null)
                    {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if (hasFocus)
                    {
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }

        /**
         * Creates a new HotWordAdapter and a horizontal layout manager on each call, replacing
         * whatever the inner list showed before.
         */
        public void init(List<HotWordBean> list, Context context)
        {
            Log.e(TAG, "---init---specialAdapter");
            hotWordAdapter = new HotWordAdapter(list, context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rv_hotWords.setLayoutManager(linearLayoutManager);
            rv_hotWords.setAdapter(hotWordAdapter);
        }
    }

    class DefaultViewHolder extends RecyclerView.ViewHolder
    {
        Banner banner;

        public DefaultViewHolder(View itemView)
        {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }

        public void bind(List<ShoppingBanner> bannerBean)
        {
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    focusPosition = getAdapterPosition();
                    if (listener != null)
                    {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if (hasFocus)
                    {
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }

        /**
         * Collects each banner's cover in list order, so image i on the banner matches
         * bannerBean.get(i) in the click handler below.
         */
        public void init(List<ShoppingBanner> bannerBean)
        {
            List<String> imgList = new ArrayList<>();
            for (ShoppingBanner bean : bannerBean)
            {
                Log.e(TAG, "bean:" + bean);
                imgList.add(bean.getCover());
            }
            banner.setOnBannerListener(new OnBannerListener()
            {
                @Override
                public void OnBannerClick(int position)
                {
                    try
                    {
                        // Picks the click target from the banner url. With "x?itemCode=42", split
                        // gives ["x?", "42"] and the goods detail screen opens with goodId "42". A
                        // url without the marker, or one ending with it (split drops the trailing
                        // empty piece), yields one element. It then goes to the web branch if it
                        // starts with http; otherwise nothing happens.
                        String bannerUrl = bannerBean.get(position).getUrl();
                        String[] result = bannerUrl.split("itemCode=");
                        Log.e(TAG,"position:"+position+"urlList.length:"+result.length);
                        if (result.length > 1)
                        {
                            Intent intent = new Intent(mContext, GoodDetailActivity.class);
                            intent.putExtra("goodId", result[result.length - 1]);
                            mContext.startActivity(intent);
                        }
                        else if (bannerUrl.startsWith("http"))
                        {
                            Map<String, Object> mapInfo = new HashMap<>();
                            mapInfo.put("url", bannerUrl);
                            // Records an analytics event carrying the url before the page is
                            // opened through WebRouter.
                            MobclickAgent.onEventObject(mContext, "1000_001", mapInfo);
                            WebRouter
                                    .url(bannerUrl, null, null, false)
                                    .jump(mContext);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
            // Images load through GlideImageLoader. The loader, images and delay are set before
            // start(), which begins auto-play with a delay value of 5000.
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(imgList);
            banner.setDelayTime(5000);
            banner.start();
        }

    }

    class BannerViewHolder extends RecyclerView.ViewHolder
    {

        public BannerViewHolder(View itemView)
        {
            super(itemView);

        }

        public void bind(String originId)
        {
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    focusPosition = getAdapterPosition();
                    if (listener != null)
                    {
                        listener.onTypeClick(focusPosition);
                    }
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if (hasFocus)
                    {
                        focusPosition = getAdapterPosition();
                    }
                }
            });
        }

        public void initViewPage()
        {

        }
    }

    class SpecialViewHolder extends RecyclerView.ViewHolder
    {
        RecyclerView rv_article_hot;
        TextView tv_article_hot;
        SpecialAdapter specialAdapter;

        public SpecialViewHolder(View itemView)
        {
            super(itemView);
            rv_article_hot = itemView.findViewById(R.id.rv_article_hot);
            tv_article_hot = itemView.findViewById(R.id.tv_article_hot);
            tv_article_hot.setText("专题推荐");
        }

        public void bind()
        {

        }

        public void init(List<ShoppingCollectionBean> list, Context context)
        {
            Log.e(TAG, "---init---specialAdapter");
            // Builds a new adapter and a vertical layout manager on each call. Because
            // onBindViewHolder calls this too, the inner list is rebuilt on each bind of the row.
            specialAdapter = new SpecialAdapter(list, context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_article_hot.setLayoutManager(linearLayoutManager);
            rv_article_hot.setAdapter(specialAdapter);
        }
    }

    class TabViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout ll_shop_scenic_spot;
        LinearLayout ll_shop_hotel;

        public TabViewHolder(View itemView)
        {
            super(itemView);
            ll_shop_hotel = itemView.findViewById(R.id.ll_shop_hotel);
            ll_shop_scenic_spot = itemView.findViewById(R.id.ll_shop_scenic_spot);
        }

        /**
         * The two tabs open their screens directly from mContext and do not go through
         * HomeListener or focusPosition.
         */
        public void bind()
        {
            ll_shop_hotel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Log.e(TAG, "--ll_shop_hotel---");
                    Intent intent = new Intent(mContext, HotelActivity.class);
                    mContext.startActivity(intent);
                }
            });
            ll_shop_scenic_spot.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Log.e(TAG, "--ll_shop_scenic_spot---");
                    Intent intent = new Intent(mContext, ScenicSpotActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    class DiscountViewHolder extends RecyclerView.ViewHolder
    {
        RecyclerView rv_boutique_route;
        DiscountAdapter specialAdapter;

        public DiscountViewHolder(View itemView)
        {
            super(itemView);
            rv_boutique_route = itemView.findViewById(R.id.rv_boutique_route);
        }

        public void bind()
        {

        }

        public void init(List<PromotionBean> list, Context context)
        {
            Log.e(TAG, "---init---DiscountViewHolder" + list);
            // A new DiscountAdapter is made on each init call and laid out horizontally, replacing
            // the previous one.
            specialAdapter = new DiscountAdapter(list, context);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            rv_boutique_route.setLayoutManager(linearLayoutManager);
            rv_boutique_route.setAdapter(specialAdapter);
        }
    }

    /**
     * onTypeClick receives the adapter position of the clicked row, taken from focusPosition just
     * after it is set.
     */
    public interface HomeListener
    {
        void onTypeClick(int position);

        void onTypeFocus(int position, boolean isFocus);
    }

    /**
     * May be set at any time, because the click listeners read this field when a click happens,
     * not when the row is bound.
     */
    public void setHomeListener(ShoppingAdapter.HomeListener listener)
    {
        this.listener = listener;
    }
}
