/*
 * Binds one feed article row of a multi-type list: an image and video banner, a navigation link
 * with city text, a horizontal strip of goods, the author header, the content, and the like and
 * comment counters. convert runs the three section setters first and then wires the header,
 * content and counters, so every view is set again on each bind of a recycled row. Comment and
 * content taps open the article detail through the router. Like taps go through clickLike, which
 * calls the like API and, on success, updates the bean and asks the shared adapter to rebind that
 * position. Goods cards are drawn by a nested provider with its own login-gated click handling.
 */
package com.calnovex.online.item.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.fast.frame.event.EventUtils;
import com.calnovex.online.router.OnActivityResultListener;
import com.fast.frame.ui.ActivityFrame;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.glide.GlideLoader;
import com.fast.library.span.SpanSetting;
import com.fast.library.span.SpanTextUtils;
import com.fast.library.tools.ViewTools;
import com.calnovex.online.utils.Dimens;
import com.fast.library.utils.UIUtils;
import com.fast.library.view.RoundImageView;
import com.fast.library.view.banner.BannerView;
import com.fast.library.view.banner.ImageLoader;
import com.fast.library.view.banner.OnBannerItemClickListener;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.business.logic.UserLocation;
import com.calnovex.online.business.takephoto.picture.FragmentPicture;
import com.calnovex.online.helper.WebRouter;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.ArticleBean;
import com.calnovex.online.item.pojo.GoodsBean;
import com.calnovex.online.ui.activity.ActivityGoods;
import com.calnovex.online.ui.activity.SimpleVideoPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * One instance serves every article row, so the three fields are shared by all binds.
 */
public class ArticleProvider extends ItemViewProvider<ArticleBean> {

    private ActivityFrame mActivityFrame;
    /**
     * Passed unchanged to UserLocation.setArticleCity on every bind, together with the article's
     * coordinates.
     */
    private int distance;
    private FragmentManager mFragmentManager;

    public ArticleProvider(ActivityFrame activityFrame, FragmentManager fragmentManager, int distance) {
        this.mActivityFrame = activityFrame;
        this.mFragmentManager = fragmentManager;
        this.distance = distance;
    }

    @Override
    protected void convert(@NonNull MultiItemViewHolder holder, @NonNull ArticleBean item, int position) {
        setBanner(holder, item, position);
        setDaoHang(holder, item, position);
        setGoods(holder, item, position);

        CircleImageView civHeader = holder.getView(R.id.civ_header);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);

        TextView tvContent = holder.getView(R.id.tv_content);

        holder.setOnClickListener(R.id.iv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.setText(R.id.tv_title, item.getTitle());

        int headRes = R.drawable.user_place_holder;

        // The same placeholder resource is passed for the loading state and for the failure state.
        GlideLoader.into(civHeader, item.getUserInfo().getHeadUrl(), headRes, headRes);
        ViewTools.setText(tvName, item.getUserInfo().getNickName());
        ViewTools.setText(tvTime, item.getCreatedTime());
        // The content text and both comment views share this listener, so all three open the same
        // detail screen for the article's tid. The result callback does nothing with what that
        // screen returns.
        final View.OnClickListener onCommentClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.travelDetail(item.getTid(), mActivityFrame, new OnActivityResultListener() {
                    @Override
                    public void onReceiveResult(int i, int i1, Intent intent) {
                    }
                });
            }
        };

        tvContent.setText(item.getContent());
        tvContent.setOnClickListener(onCommentClick);

        ImageView ivLike = holder.getView(R.id.iv_like);
        TextView tvLike = holder.getView(R.id.tv_like_count);
        ViewTools.setText((TextView) holder.getView(R.id.tv_message_count), "" + item.getCommentNum());
        ViewTools.setText(tvLike, "" + item.getLikeNum());

        // The filled icon appears only for a logged-in user whose bean says liked. A logged-out
        // user always sees the empty icon, whatever isLike holds.
        if (UserHelper.isLogin()) {
            if (item.isLike()) {
                ivLike.setImageResource(R.drawable.icon_like_select);
            } else {
                ivLike.setImageResource(R.drawable.icon_home_like);
            }
        } else {
            ivLike.setImageResource(R.drawable.icon_home_like);
        }

        // Logged-out taps go to login with a null callback, so the like is not sent after logging
        // in, unlike goods clicks, which are retried.
        View.OnClickListener onLikeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserHelper.isLogin()) {
                    clickLike(position, item, tvLike, ivLike);
                } else {
                    Router.login(mActivityFrame, null);
                }
            }
        };

        holder.setOnClickListener(R.id.iv_like, onLikeClick);
        holder.setOnClickListener(R.id.tv_like_count, onLikeClick);

        holder.setOnClickListener(R.id.iv_message, onCommentClick);
        holder.setOnClickListener(R.id.tv_message_count, onCommentClick);
    }

    /**
     * A null goods list hides the strip, but a non-null list, even an empty one, makes it visible.
     * A new adapter and layout manager are built on every bind, so the inner list keeps no state
     * from the article the row showed before.
     */
    private void setGoods(@NonNull MultiItemViewHolder holder, @NonNull ArticleBean item, int position) {
        RecyclerView rvGoods = holder.getView(R.id.rv_goods);
        if (item.getGoods() != null) {
            ViewTools.VISIBLE(rvGoods);
            MultiTypeAdapter goodsAdapter = new MultiTypeAdapter(item.getGoods());
            goodsAdapter.register(GoodsBean.class, new GoodsProvider(mActivityFrame));
            rvGoods.setLayoutManager(new LinearLayoutManager(mActivityFrame, LinearLayoutManager.HORIZONTAL, false));
            rvGoods.setAdapter(goodsAdapter);
        } else {
            ViewTools.GONE(rvGoods);
        }
    }

    /**
     * Both the icon and the city text start navigation to the article's address and coordinates.
     * The city label itself is filled by UserLocation using the shared distance value.
     */
    private void setDaoHang(@NonNull MultiItemViewHolder holder, @NonNull ArticleBean item, int position) {
        ImageView ivDaoHang = holder.getView(R.id.iv_daohang);
        TextView tvCity = holder.getView(R.id.tv_daohang);

        View.OnClickListener navigationListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserLocation.getInstance().toNavigation(mActivityFrame, item.getAddress(), item.getLatLng());
            }
        };

        ivDaoHang.setOnClickListener(navigationListener);
        tvCity.setOnClickListener(navigationListener);

        UserLocation.getInstance().setArticleCity(tvCity, item, item.getLatLng(), distance);
    }

    /**
     * getImages must not return null, since isEmpty is called on it directly. With no media the
     * banner and its dots are hidden. Otherwise the banner gets a loader, a click handler and the
     * list, and start is called last, after the data and dot settings are in place.
     */
    private void setBanner(@NonNull MultiItemViewHolder holder, @NonNull final ArticleBean item, int position) {
        BannerView bannerView = holder.getView(R.id.banner_view);
        LinearLayout bannerPointGroup = holder.getView(R.id.banner_view_point);
        ArrayList<ArticleBean.ExtendImage> list = item.getImages();
        if (list.isEmpty()) {
            ViewTools.GONE(bannerView, bannerPointGroup);
        } else {
            ViewTools.VISIBLE(bannerView);
            bannerView.setViewLoader(new ImageLoader<ArticleBean.ExtendImage>() {
                @Override
                public void displayImage(Context context, final ArticleBean.ExtendImage banner, ImageView imageView) {

                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // CenterCrop runs before the anonymous transformation, so the play icon is
                    // drawn on the bitmap that has already been cropped to the target size.
                    Glide.with(mActivityFrame).load(banner.getPic()).dontAnimate().centerCrop()
                            .placeholder(R.color.c_eeeeee).error(R.color.c_eeeeee)
                            .transform(new CenterCrop(), new BitmapTransformation() {
                                @Override
                                protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                                    // Plain images pass through untouched, so only video entries
                                    // pay for the extra bitmap and drawing.
                                    if (banner.isImage()) {
                                        return toTransform;
                                    }

                                    // Video items get a play icon drawn in the top-right corner
                                    Bitmap decodeResource = BitmapFactory.decodeResource(mActivityFrame.getResources(), R.drawable.icon_video_play);
                                    int width = toTransform.getWidth();
                                    int height = toTransform.getHeight();
                                    int width1 = decodeResource.getWidth();
                                    // The icon is inset px from the top and right edges. With a
                                    // 600-pixel-wide frame, a 48-pixel-wide icon and a px of 30,
                                    // it is drawn at x = 600 - 48 - 30 = 522, y = 30.
                                    int px = Dimens.setMm(15).toIntPx();

                                    // Drawing goes into a new ARGB_8888 bitmap of the frame's
                                    // size, with the frame first and the icon on top, so the
                                    // icon's transparent areas show the frame beneath.
                                    Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(result);
                                    canvas.drawBitmap(toTransform, 0, 0, null);
                                    canvas.drawBitmap(decodeResource, width - width1 - px, px, null);
                                    canvas.save();
                                    canvas.restore();
                                    return result;
                                }

                                // Glide uses this key as part of the cache key. Because it is a
                                // constant, the overlaid and the plain results share one key
                                // across every banner item.
                                @Override
                                public void updateDiskCacheKey(MessageDigest messageDigest) {
                                    messageDigest.update("BitmapTransformation".getBytes());
                                }
                            }).into(imageView);
                }
            }).setOnBannerItemClickListener(new OnBannerItemClickListener<ArticleBean.ExtendImage>() {
                @Override
                public void onBannerItemClick(int position, ArticleBean.ExtendImage screenBean) {

                    // Image entries open the picture viewer at the entry's own image index over
                    // all of the article's images. Any other entry is played as a video, titled
                    // with the article title.
                    if (screenBean.isImage()) {
                        FragmentPicture.show(mActivityFrame, screenBean.getImgIndex(), item.images());
                    } else {
                        SimpleVideoPlayer.play(mActivityFrame, screenBean.getVideoUrl(), item.getTitle());
                    }
                }
            })
                    .setBannerData(list)
                    .setPointGroup(bannerPointGroup)
                    .setPointPadding(20)
                    .setUnSelectPointsRes(R.drawable.article_dots_unselect)
                    .setSelectPointsRes(R.drawable.article_dots_select)
                    .delayTime(0)
                    .start();
        }
    }

    /**
     * Chooses unlike or like from the bean's current state. Both like views are disabled from
     * onStart to onFinish, so a second tap cannot send a request while one is pending. On success
     * the bean is changed in place and the adapter rebinds the captured position, which reruns
     * convert and picks the icon and count again. An event named after the action is then posted.
     */
    private void clickLike(final int position, final ArticleBean item, final TextView tvLike, final ImageView ivLike) {
        if (item.isLike()) {
            Api.deleteLikeArticle(item.getTid(), new OnLoadListener<String>() {
                @Override
                public void onStart() {
                    ViewTools.enable(tvLike, false);
                    ViewTools.enable(ivLike, false);
                }

                @Override
                public void onFinish() {
                    ViewTools.enable(tvLike, true);
                    ViewTools.enable(ivLike, true);
                }

                @Override
                public void onSuccess(String result, String msg) {
                    item.subLike();
                    getAdapter().changed(position, item);
                    EventUtils.postDefult("UnLikeArticle");
                }
            });
        } else {
            Api.likeArticle(item.getTid(), new OnLoadListener<String>() {
                @Override
                public void onStart() {
                    ViewTools.enable(tvLike, false);
                    ViewTools.enable(ivLike, false);
                }

                @Override
                public void onFinish() {
                    ViewTools.enable(tvLike, true);
                    ViewTools.enable(ivLike, true);
                }

                @Override
                public void onSuccess(String result, String msg) {
                    item.addLike();
                    getAdapter().changed(position, item);
                    EventUtils.postDefult("LikeArticle");
                }
            });
        }
    }


    /**
     * Renders one goods card inside an article's horizontal strip. It is static, so it reaches the
     * activity only through the constructor argument captured by its click listener.
     */
    private static class GoodsProvider extends ItemViewProvider<GoodsBean> {

        private GoodsProvider(final ActivityFrame activityFrame) {

            setOnItemClickListener(new OnItemClickListener<GoodsBean>() {
                @Override
                public void onItemClick(final int position, final GoodsBean item) {
                    // For a logged-in user and a displayed item, Router.toThirdPage runs first,
                    // and the goods page opens from that page's result callback whatever result
                    // comes back. Otherwise the goods page opens at once. Both paths pass the bean
                    // as a Parcelable under the key Item.
                    if (UserHelper.isLogin()) {
                        if (item.isDisplay()) {
                            Router.toThirdPage(activityFrame, new OnActivityResultListener() {
                                @Override
                                public void onReceiveResult(int i, int i1, Intent intent) {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putParcelable("Item", item);
                                    WebRouter.url(item.getUrl()).setBundle(bundle1).setClass(ActivityGoods.class).jump(activityFrame);
                                }
                            });
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("Item", item);
                            WebRouter.url(item.getUrl()).setBundle(bundle).setClass(ActivityGoods.class).jump(activityFrame);
                        }
                    } else {
                        // Retry the click once the user has logged in
                        Router.login(activityFrame, new OnActivityResultListener() {
                            @Override
                            public void onReceiveResult(int i, int i1, Intent intent) {
                                onItemClick(position, item);
                            }
                        });
                    }
                }
            });
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull GoodsBean item, int position) {
            RoundImageView ivGoodsPic = holder.getView(R.id.iv_goods_pic);
            TextView tvGoodsName = holder.getView(R.id.tv_goods_name);
            TextView tvGoodsPrice = holder.getView(R.id.tv_goods_price);

            // The price text comes from the money_format string filled with the goods price. It is
            // followed by a suffix span in grey at font size 11, and SpanTextUtils joins the two
            // settings into one styled text.
            SpanSetting spanSetting = new SpanSetting().setCharSequence(UIUtils.getString(R.string.money_format, item.getGoodsPrice()));
            SpanSetting spanSetting1 = new SpanSetting().setCharSequence(" 起")
                    .setColor(UIUtils.getColor(R.color.c_a7a7a7)).setFontSize(11);
            SpanTextUtils.setText(tvGoodsPrice, spanSetting, spanSetting1);

            ViewTools.setText(tvGoodsName, item.getGoodsName());

            // The picture is loaded into a rounded image view with a corner value of 1 and a light
            // grey error color.
            ivGoodsPic.setCorner(1).setErrorHolder(R.color.c_f8f8f8).setErrorHolder(R.color.c_f8f8f8)
                    .load(item.getGoodsPic());
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_home_goods;
        }
    }

    /**
     * Article rows use item_home, so this layout must contain every view id looked up in convert
     * and the section setters.
     */
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_home;
    }

}
