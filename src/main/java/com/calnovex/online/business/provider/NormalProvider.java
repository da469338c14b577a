/*
 * Supplies the item providers that a multi-type RecyclerView adapter uses, together with small
 * mutable beans that some of those rows display. Each provider names a layout in getItemLayoutId,
 * and its convert method fills the holder's views from one item and attaches click handlers. A
 * click either opens another screen through EasyRouter or Router.travelDetail, sends a like or
 * follow request through Api, or flips a selection or management flag stored on the item. Because
 * convert reads those flags again on every bind, state changed by a click survives scrolling and
 * rebinding. The video rows configure a GSYVideoPlayer on each bind and share one global mute
 * setting through GSYVideoManager.instance().
 */
package com.calnovex.online.business.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnovex.online.router.EasyRouter;
import com.calnovex.online.router.OnActivityResultListener;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.glide.GlideLoader;
import com.fast.library.tools.ViewTools;
import com.calnovex.online.utils.Dimens;
import com.fast.library.utils.StringUtils;
import com.fast.library.view.RoundButton;
import com.fast.library.view.RoundImageView;
import com.fast.library.view.banner.BannerView;
import com.fast.library.view.banner.ImageLoader;
import com.fast.library.view.banner.OnBannerItemClickListener;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.business.activity.ActivityCarGroup;
import com.calnovex.online.business.activity.ActivityCardDetail;
import com.calnovex.online.business.activity.ActivityNearbyDetailHotel;
import com.calnovex.online.business.activity.ActivityNearbyDetailView;
import com.calnovex.online.business.activity.ActivityRoute;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.CarGroupInfoBean;
import com.calnovex.online.item.pojo.CitysBean;
import com.calnovex.online.item.pojo.ComunityCommBean;
import com.calnovex.online.item.pojo.FansBean;
import com.calnovex.online.item.pojo.FriendBean;
import com.calnovex.online.item.pojo.FriendBean1;
import com.calnovex.online.item.pojo.HomeBannerBean;
import com.calnovex.online.item.pojo.HomeBannersBean;
import com.calnovex.online.item.pojo.HomeListBean;
import com.calnovex.online.item.pojo.MessageListBean;
import com.calnovex.online.item.pojo.MyCardListBean;
import com.calnovex.online.item.pojo.MyCollectionBean;
import com.calnovex.online.item.pojo.MyGroupsBean;
import com.calnovex.online.item.pojo.MyRouteListBean;
import com.calnovex.online.item.pojo.MyTravelListBean;
import com.calnovex.online.ui.danmu.Barrage;
import com.calnovex.online.ui.danmu.BarrageView;
import com.calnovex.online.ui.video.SampleCoverVideo;
import com.calnovex.online.ui.view.TagFlexboxLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通类型
 */

public class NormalProvider {

    /**
     * 热门路线
     **/
    public static class HomeProvider extends ItemViewProvider<HomeListBean.RoutesBean> {
        /**
         * The hosting activity. Row clicks use it as the navigation context for EasyRouter, and it
         * is the start point for these jumps.
         */
        Activity activity;

        public HomeProvider(Activity activity) {
            this.activity = activity;

        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_home1;
        }

        /**
         * Binds one popular-route card: the cover image, the title, the like and view counts, the
         * optional city and departure rows, and the label tags. It also wires a like toggle.
         * Tapping the card opens ActivityRoute with the route id under "Id" and no "Type" extra,
         * unlike the search and my-route rows, which add one.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final HomeListBean.RoutesBean item, int position) {
            ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
            final ImageView ivZan=(ImageView)holder.getView(R.id.iv_zan);
            GlideLoader.into(ivCover, item.getCoverPath());
            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            final TextView tvZan=(TextView)holder.getView(R.id.tv_zan);
            tvZan.setText(item.getLikeNum() + "");
            tvTitle.setText(item.getTitle());
            holder.setText(R.id.tv_views, item.getViewNum() + "");
            TextView tvLoc = (TextView) holder.getView(R.id.tv_loc);
            TextView tvDayNum = (TextView) holder.getView(R.id.tv_day_num);
            LinearLayout llLoc = (LinearLayout) holder.getView(R.id.ll_loc);
            LinearLayout llDay = (LinearLayout) holder.getView(R.id.ll_day);
            // The icon follows the item's likeStatus, which the click handler below flips in
            // place, so a later rebind of this row shows the toggled state rather than the
            // server's original one.
            if(item.isLikeStatus()){
                ivZan.setImageResource(R.drawable.icon_zan1);
            }else {
                ivZan.setImageResource(R.drawable.icon_zan);
            }
            // The like is applied optimistically. The icon, the count, likeNum and likeStatus all
            // change before the request goes out, and the empty onSuccess means the reply is never
            // compared with them. Example: likeNum 10 while liked; one tap shows 9 and the outline
            // icon, and a second tap returns to 10.
            ivZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.isLikeStatus()){
                        ivZan.setImageResource(R.drawable.icon_zan);
                        int zan=item.getLikeNum()-1;
                        item.setLikeNum(zan);
                        item.setLikeStatus(false);
                        tvZan.setText(zan+"");
                        // The second argument is 1 when a like is removed; the branch below sends
                        // 0 when a like is added. Both pass the route id.
                        Api.getRouteLike("routelike", 1, item.getRouteId(), new OnLoadListener<String>() {
                            @Override
                            public void onSuccess(String url, String result) {

                            }
                        });
                    }else {
                        ivZan.setImageResource(R.drawable.icon_zan1);
                        int zan=item.getLikeNum()+1;
                        item.setLikeNum(zan);
                        item.setLikeStatus(true);
                        tvZan.setText(zan+"");
                        Api.getRouteLike("routelike", 0, item.getRouteId(), new OnLoadListener<String>() {
                            @Override
                            public void onSuccess(String url, String result) {

                            }
                        });
                    }
                }
            });
            // The location row is visible only when a gps object exists. Hiding it in the null
            // case also clears a city left over from another item, because holders are recycled.
            if(item.getGps()!=null){
                tvLoc.setText(item.getGps().getCity());
                llLoc.setVisibility(View.VISIBLE);
            }else {
                llLoc.setVisibility(View.GONE);
            }
            // The date row follows the same pattern. It is hidden when StringUtils.isEmpty reports
            // the departure date as empty, and otherwise shown with that text.
            if(StringUtils.isEmpty(item.getDepartureDate())){
                llDay.setVisibility(View.GONE);
            }else {
                tvDayNum.setText(item.getDepartureDate());
                llDay.setVisibility(View.VISIBLE);
            }
            // The tag box is restyled on every bind before setTags: a translucent white tag
            // background, dark grey 12-size text, corner 8, margin 10, and horizontal and vertical
            // padding of 8 and 2.
            TagFlexboxLayout tagBox = (TagFlexboxLayout) holder.getView(R.id.tagBox);
            tagBox.setTagBackageroundColor(Color.parseColor("#bbffffff"));
            tagBox.setTextColor(Color.parseColor("#4a4a4a"));
            tagBox.setCorner(8);
            tagBox.setTextSize(12);
            tagBox.setTagMargin(10);
            tagBox.setPaddingHor(8);
            tagBox.setPaddingVer(2);
            tagBox.setTags(item.getLabels());
            holder.setOnClickListener(R.id.card, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EasyRouter.of(activity).className(ActivityRoute.class).with("Id", item.getRouteId()).jump();


                }
            });
            BarrageView barrageView=(BarrageView)holder.getView(R.id.barrageView);
            List<String> barragesStr = new ArrayList<>();
        }
    }

    /**
     * 水平拖动banner的上下文内容
     **/
    public static class BannerProvider extends ItemViewProvider<HomeBannersBean> {
        Activity activity;

        public BannerProvider(Activity activity) {
            this.activity = activity;

        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_banner;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull HomeBannersBean item, int position) {
            // Writes a debug log line each time the banner row is bound.
            Log.d("convert: ", "convert: ");
            BannerView bannerView = (BannerView) holder.getView(R.id.banner_home);
            LinearLayout bannerPointGroup = (LinearLayout) holder.getView(R.id.banner_view_point);
            bannerView.setViewLoader(new ImageLoader<HomeBannerBean>() {
                @Override
                public void displayImage(Context context, HomeBannerBean path, ImageView imageView) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Glide.with(activity) ties each request to the activity's lifecycle. The same
                    // colour resource is used as the placeholder and as the error image, so a
                    // failed load looks the same as a pending one.
                    Glide.with(activity).load(path.getImage()).dontAnimate().centerCrop().placeholder(R.color.c_eeeeee).error(R.color.c_eeeeee)
                            .into(imageView);
                }
            })
                    .setOnBannerItemClickListener(new OnBannerItemClickListener<HomeBannerBean>() {
                        @Override
                        public void onBannerItemClick(int position, HomeBannerBean bannerBean) {

                        }
                    })
                    .setBannerData(item.getResult())        //设置图片地址列表
                    .setPointGroup(bannerPointGroup)
                    .setPointPadding(20)
                    .setUnSelectPointsRes(R.drawable.article_dots_unselect)
                    .setSelectPointsRes(R.drawable.article_dots_select)
                    .delayTime(5)
                    .start();
        }
    }


    /**
     * 带头像的
     **/
    public static class HomeTravelProvider extends ItemViewProvider<HomeListBean.TravelsBean> {
        Activity activity;

        public HomeTravelProvider(Activity activity) {
            this.activity = activity;

        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_home_travel;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final HomeListBean.TravelsBean item, final int position) {

            CircleImageView civHead = (CircleImageView) holder.getView(R.id.civ_head);
            final TextView tvAtt = (TextView) holder.getView(R.id.tv_attention);
            RoundButton rbLabel = (RoundButton) holder.getView(R.id.rb_label);
            // When the item has no user info, the avatar, name, follow label and badge are not
            // touched at all, so they keep whatever the recycled holder showed last.
            if(item.getUserInfo()!=null){
                GlideLoader.into(civHead, item.getUserInfo().getHeadImg());
                holder.setText(R.id.tv_name,item.getUserInfo().getNickname());
                if(item.getUserInfo().isAttentionsStatus()){
                    tvAtt.setText("已关注");
                }else {
                    tvAtt.setText("+ 关注");
                }
                // The label badge is shown only when the user's label text is non-empty, and then
                // it displays that text.
                if(StringUtils.isEmpty(item.getUserInfo().getLabels())){
                    rbLabel.setVisibility(View.GONE);
                }else {
                    rbLabel.setVisibility(View.VISIBLE);
                    rbLabel.setText(item.getUserInfo().getLabels());
                }

            }
            holder.setText(R.id.tv_comm,item.getCommentNum()+"");
            TextView tvTitle=(TextView)holder.getView(R.id.tv_title);
            tvTitle.setText(item.getTitle());
            // The card opens the travel detail with a result listener, so likes, follows and
            // comments made there can be copied back into this row when the detail screen returns.
            holder.setOnClickListener(R.id.card, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.travelDetail(item.getTid(), activity, new OnActivityResultListener() {
                        @Override
                        public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                            // -1 is Activity.RESULT_OK. Any other result code leaves the item
                            // unchanged, and the row is not refreshed.
                            if(resultCode==-1){
                                boolean isLike=data.getBooleanExtra("isLike",false);
                                boolean isFollow=data.getBooleanExtra("isFollow",false);
                                int commNum=data.getIntExtra("commNum",0);
                                int likeNum=data.getIntExtra("likeNum",0);
                                item.setLike(isLike);
                                // The follow state is copied only when the item has user info,
                                // matching the null check used during binding.
                                if(item.getUserInfo()!=null){
                                    item.getUserInfo().setAttentionsStatus(isFollow);
                                }
                                item.setLikeNum(likeNum);
                                // The comment count returned is added as a delta, while likeNum
                                // replaces the stored value. Example: the item had 5 comments and
                                // 8 likes, and the result carries commNum 2 and likeNum 9; the row
                                // becomes 7 comments and 9 likes.
                                item.setCommentNum(item.getCommentNum()+commNum);
                                // Rebinds only this row so the copied values show. The position is
                                // the one captured when the row was bound, not one looked up when
                                // the result arrives.
                                getAdapter().notifyItemChanged(position);
                            }
                        }
                    });

                }
            });
            final TextView tvZan=(TextView) holder.getView(R.id.tv_zan);
            tvZan.setText(item.getLikeNum()+"");
            final ImageView ivZan=(ImageView) holder.getView(R.id.iv_zan);
            if(item.isLike()){
                ivZan.setImageResource(R.drawable.icon_zan1);
            }else {
                ivZan.setImageResource(R.drawable.icon_zan);
            }
            // The same optimistic toggle as the route card, except that it keys on isLike and
            // sends deleteLikeArticle or likeArticle with the travel id. The count shown changes
            // by one before either request is sent.
            ivZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isLike()) {
                        ivZan.setImageResource(R.drawable.icon_zan);
                        int num = item.getLikeNum() - 1;
                        item.setLikeNum(num);
                        tvZan.setText(num + "");
                        item.setLike(false);
                        Api.deleteLikeArticle(item.getTid(), new OnLoadListener<String>() {
                            @Override
                            public void onSuccess(String url, String result) {

                            }
                        });
                    } else {
                        ivZan.setImageResource(R.drawable.icon_zan1);
                        int num = item.getLikeNum() + 1;
                        item.setLikeNum(num);
                        tvZan.setText(num + "");
                        item.setLike(true);
                        Api.likeArticle(item.getTid(), new OnLoadListener<String>() {
                            @Override
                            public void onSuccess(String url, String result) {

                            }
                        });
                    }
                }
            });
            // Unlike the like toggle, the follow state and the label change only inside onSuccess.
            // Until a request reports success, the item keeps its previous follow state and the
            // label keeps its text.
            holder.setOnClickListener(R.id.tv_attention, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null guard matters because binding allows items without user info, and
                    // every branch below dereferences it.
                    if(item.getUserInfo()==null){
                        return;
                    }
                    if(item.getUserInfo().isAttentionsStatus()){
                        Api.getAttentionOff("AttentionOn", item.getUserInfo().getUid(), new OnLoadListener<String>() {
                            @Override
                            public void onSuccess(String url, String result) {
                                item.getUserInfo().setAttentionsStatus(false);
                                tvAtt.setText("+ 关注");
                            }
                        });
                    }else {
                        Api.getAttentionOn("AttentionOn", item.getUserInfo().getUid(), new OnLoadListener<String>() {
                            @Override
                            public void onSuccess(String url, String result) {
                                item.getUserInfo().setAttentionsStatus(true);
                                tvAtt.setText("已关注");
                            }
                        });
                    }
                }
            });
            final TextView tvLoc = (TextView) holder.getView(R.id.tv_loc);
            final TextView tvDayNum = (TextView) holder.getView(R.id.tv_day_num);
            TextView tvDayNum1 = (TextView) holder.getView(R.id.tv_day_num2);
            LinearLayout llLoc = (LinearLayout) holder.getView(R.id.ll_loc);
            LinearLayout llDay = (LinearLayout) holder.getView(R.id.ll_day);
            // Items without a video show the city and created-time rows, each hidden when its
            // value is empty. Items with a video hide both rows and show the created time in
            // tv_day_num2 instead.
            if (StringUtils.isEmpty(item.getVideos())) {
                tvDayNum1.setVisibility(View.GONE);
                if(StringUtils.isEmpty(item.getCity())){
                    llLoc.setVisibility(View.GONE);
                }else {
                    tvLoc.setText(item.getCity());
                    llLoc.setVisibility(View.VISIBLE);
                }
                if(StringUtils.isEmpty(item.getCreatedTime())){
                    llDay.setVisibility(View.GONE);
                }else {
                    tvDayNum.setText(item.getCreatedTime());
                    llDay.setVisibility(View.VISIBLE);
                }

            } else {
                llLoc.setVisibility(View.GONE);
                llDay.setVisibility(View.GONE);
                tvDayNum1.setVisibility(View.VISIBLE);
                tvDayNum1.setText(item.getCreatedTime());
            }


            BannerView bannerView = (BannerView) holder.getView(R.id.banner);
            LinearLayout bannerPointGroup = (LinearLayout) holder.getView(R.id.banner_view_point);
            final SampleCoverVideo mVideoView=(SampleCoverVideo)holder.getView(R.id.video_item_player);
            // Exactly one media area is visible per row: the banner and its dots for image notes,
            // or the player for video notes. Both branches set all three visibilities, so a
            // recycled holder never shows both.
            if (StringUtils.isEmpty(item.getVideos())) {
                bannerView.setVisibility(View.VISIBLE);
                bannerPointGroup.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
                // The images field is one comma-separated string, and each piece becomes one
                // banner page. Example: "a.jpg,b.jpg" gives a two-item list and two pages. A
                // string without a comma gives a single page.
                String[] str = item.getImages().split(",");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < str.length; i++) {
                    list.add(str[i]);
                }
                bannerView.setViewLoader(new ImageLoader<String>() {
                    @Override
                    public void displayImage(Context context, String path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(activity).load(path).dontAnimate().centerCrop().placeholder(R.color.c_eeeeee).error(R.color.c_eeeeee)
                                .into(imageView);
                    }
                })
                        .setOnBannerItemClickListener(new OnBannerItemClickListener<String>() {
                            @Override
                            public void onBannerItemClick(int position, String bannerBean) {

                            }
                        })
                        .setBannerData(list)        //设置图片地址列表
                        .setPointGroup(null)
                        .setUnSelectPointsRes(R.drawable.article_dots_unselect)
                        .setSelectPointsRes(R.drawable.article_dots_select)
                        .setOnBannerItemClickListener(new OnBannerItemClickListener() {
                            @Override
                            public void onBannerItemClick(int position, Object bannerBean) {
                                Router.travelDetail(item.getTid(), activity, new OnActivityResultListener() {
                                    @Override
                                    public void onReceiveResult(int requestCode, int resultCode, Intent data) {

                                    }
                                });
                            }
                        })
                        .delayTime(0)
                        .start();
            } else {
                bannerView.setVisibility(View.GONE);
                bannerPointGroup.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                // Puts the recycled player back into its initial UI state before it is configured
                // for this row's video.
                mVideoView.initUIState();
                // A new ImageView is created on each bind and handed to the builder as the cover.
                // Its image is loaded from the video URL with a fixed query suffix appended.
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideLoader.into(imageView, item.getVideos() + "?x-oss-process=video/snapshot,t_0,m_fast");
                //增加封面
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                // Inline touch gestures, caching while playing, auto-rotation and landscape lock
                // are all turned off. The adapter position is used as both the play tag and the
                // play position, so the player is keyed to this row.
                gsyVideoOption.setIsTouchWiget(false)
                        .setThumbImageView(imageView)
                        .setUrl(item.getVideos())
                        .setVideoTitle("title")
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setPlayTag(position + "")
                        .setShowFullAnimation(true)
                        .setNeedLockFull(false)
                        .setPlayPosition(position)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                //列表内播放时静音
                                if (!mVideoView.isIfCurrentIsFullscreen()) {
                                    GSYVideoManager.instance().setNeedMute(true);
                                }

                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                // Leaving fullscreen mutes again, matching the inline rule, and
                                // entering fullscreen below turns sound back on. The order of
                                // these callbacks therefore decides what the user hears.
                                GSYVideoManager.instance().setNeedMute(true);
                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);
                                GSYVideoManager.instance().setNeedMute(false);
                                // The first callback argument is cast to String and shown as the
                                // title of the fullscreen player, not of the inline one.
                                mVideoView.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                            }
                        })
                        .build(mVideoView);
                // Runs after build, so the inline player ends up with its title and back button
                // hidden.
                mVideoView.getTitleTextView().setVisibility(View.GONE);
                mVideoView.getBackButton().setVisibility(View.GONE);
            }
            BarrageView barrageView=(BarrageView)holder.getView(R.id.barrageView);
            List<Barrage> barragesStr = new ArrayList<>();
            // Only a row whose playTag is 1 gets a barrage and starts playing. Each comment
            // becomes a Barrage with dark text and a translucent white background, and a null or
            // empty comment list yields an empty barrage. Every other row clears its barrage and
            // resets the player, so recycled rows stop showing another note's comments.
            if(item.getPlayTag()==1){
                if(item.getComments()!=null&&item.getComments().size()>0){
                for (HomeListBean.TravelsBean.CommentsBean comm : item.getComments()) {
                    barragesStr.add(new Barrage(comm.getComment(), R.color.c_4a4a4a, false, R.color.c_bb_white));
                }
                }
                barrageView.setBarrages(barragesStr);
                mVideoView.startPlayLogic();
            }else {
                barragesStr.clear();
                barrageView.setBarrages(barragesStr);
                mVideoView.initUIState();
            }

        }
    }


    /**
     * 视频
     **/
    public static class VideoProvider extends ItemViewProvider<VideoBean> {
        Activity activity;
        public VideoProvider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_travel_video;
        }

        /**
         * Sets up the same player as the travel feed for a bare VideoBean, but the callbacks
         * differ: a video that becomes ready inline is unmuted, so it plays with sound in the
         * list. Leaving fullscreen still mutes the shared manager, and entering fullscreen unmutes
         * it.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull VideoBean item, final int position) {


            final SampleCoverVideo mVideoView=(SampleCoverVideo)holder.getView(R.id.video_item_player);
            mVideoView.setVisibility(View.VISIBLE);
                mVideoView.initUIState();
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The cover comes from the same URL with the same fixed suffix that the travel
                // feed uses, so the url must be usable both as the stream and as the base of the
                // cover request.
                GlideLoader.into(imageView, item.getUrl() + "?x-oss-process=video/snapshot,t_0,m_fast");
                //增加封面
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                gsyVideoOption.setIsTouchWiget(false)
                        .setThumbImageView(imageView)
                        .setUrl(item.getUrl())
                        .setVideoTitle("title")
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setPlayTag(position+"")
                        .setShowFullAnimation(true)
                        .setNeedLockFull(false)
                        .setPlayPosition(position)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                super.onPrepared(url, objects);
                                if (!mVideoView.isIfCurrentIsFullscreen()) {
                                    GSYVideoManager.instance().setNeedMute(false);
                                }

                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                GSYVideoManager.instance().setNeedMute(true);
                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);
                                GSYVideoManager.instance().setNeedMute(false);
                                mVideoView.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                            }
                        })
                        .build(mVideoView);
            mVideoView.getTitleTextView().setVisibility(View.GONE);
            mVideoView.getBackButton().setVisibility(View.GONE);
        }
    }

    /**
     * title view
     **/
    public static class TextProvider extends ItemViewProvider<TextBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_text;
        }

        /**
         * Public fields on the provider itself, not on an item. Every bind and every like click
         * overwrites them, so they hold the values of whichever text row was bound or tapped most
         * recently, and outside code can read them.
         */
        public int likeNum;
        public boolean isLike;

        /**
         * Binds the title and body of the text block, the like, star and comment counts, and the
         * two toggle icons. It also copies the item's like state and count into the provider's
         * public fields.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final TextBean item, int position) {

            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            TextView tvContent = (TextView) holder.getView(R.id.tv_content);

            tvTitle.setText(item.getTitle());
            tvContent.setText(item.getContent());
            final TextView tvZan = (TextView) holder.getView(R.id.tv_zan);
            tvZan.setText(item.getLikeNum() + "");
            final TextView tvStar = (TextView) holder.getView(R.id.tv_star);
            tvStar.setText(item.getStarNum() + "");
            final TextView tvComm = (TextView) holder.getView(R.id.tv_comm);
            tvComm.setText(item.getCommNum() + "");
            final ImageView ivZan = (ImageView) holder.getView(R.id.iv_zan);
            final ImageView ivStar = (ImageView) holder.getView(R.id.iv_star);
            isLike=item.isLikeState();
            likeNum=item.getLikeNum();
            if(item.isLikeState()){
                ivZan.setImageResource(R.drawable.icon_zan1);
            }else {
                ivZan.setImageResource(R.drawable.icon_zan);
            }
            if(item.isStarState()){
                ivStar.setImageResource(R.drawable.star1);
            }else {
                ivStar.setImageResource(R.drawable.star);
            }
            // The tap updates the icon, the count, the provider fields and the item before sending
            // the request by the item's id. Example: 4 likes while not liked gives 5, isLike true,
            // and a likeArticle call.
            ivZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isLikeState()) {
                        isLike=false;
                        ivZan.setImageResource(R.drawable.icon_zan);
                        int num = item.getLikeNum() - 1;
                        tvZan.setText(num + "");
                        likeNum = num;
                        item.setLikeNum(num);
                        item.setLikeState(false);
                        Api.deleteLikeArticle(item.getId(), new OnLoadListener<String>() {
                            @Override
                            public void onSuccess(String url, String result) {

                            }
                        });
                    } else {
                        isLike=true;
                        ivZan.setImageResource(R.drawable.icon_zan1);
                        int num = item.getLikeNum() + 1;
                        likeNum = num;
                        tvZan.setText(num + "");
                        item.setLikeNum(num);
                        item.setLikeState(true);
                        Api.likeArticle(item.getId(), new OnLoadListener<String>() {
                            @Override
                            public void onSuccess(String url, String result) {

                            }
                        });
                    }
                }
            });
            // The star toggle is local only. It changes the icon, the count and the item but sends
            // no request, so the change lives only in this TextBean.
            ivStar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isStarState()) {
                        ivStar.setImageResource(R.drawable.star);
                        int num = item.getStarNum() - 1;
                        item.setStarNum(num);
                        item.setStarState(false);
                        tvStar.setText(num + "");
                    } else {
                        ivStar.setImageResource(R.drawable.star1);
                        int num = item.getStarNum() + 1;
                        item.setStarNum(num);
                        item.setStarState(true);
                        tvStar.setText(num + "");
                    }
                }
            });

        }

    }

    /**
     * A mutable holder for the text block. The constructor sets all eight values, and
     * TextProvider's clicks change likeNum, starNum, likeState and starState in place. commNum is
     * only read.
     */
    public static class TextBean {
        private String title;
        private String id;
        private String content;
        private int likeNum;
        private int starNum;
        private int commNum;
        private boolean likeState;
        private boolean starState;

        public TextBean(String title, String id, String content, int likeNum, int starNum, int commNum, boolean likeState, boolean starState) {
            this.title = title;
            this.id = id;
            this.content = content;
            this.likeNum = likeNum;
            this.starNum = starNum;
            this.commNum = commNum;
            this.likeState = likeState;
            this.starState = starState;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getStarNum() {
            return starNum;
        }

        public void setStarNum(int starNum) {
            this.starNum = starNum;
        }

        public int getCommNum() {
            return commNum;
        }

        public void setCommNum(int commNum) {
            this.commNum = commNum;
        }

        public boolean isLikeState() {
            return likeState;
        }

        public void setLikeState(boolean likeState) {
            this.likeState = likeState;
        }

        public boolean isStarState() {
            return starState;
        }

        public void setStarState(boolean starState) {
            this.starState = starState;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Holds one video URL. VideoProvider uses it both as the stream address and as the base of the
     * cover request.
     */
    public static class VideoBean {
        String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * 搜索
     **/
    public static class SearchProvider extends ItemViewProvider<SearchBean> {
        Activity activity;
        public SearchProvider(Activity activity) {
            this.activity = activity;
        }
        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_search_main;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final SearchBean item, int position) {

            TagFlexboxLayout tagFlexboxLayout = (TagFlexboxLayout) holder.getView(R.id.tagBox);
            ImageView imageView = (ImageView) holder.getView(R.id.iv_search);
            GlideLoader.into(imageView, item.getUrl());
            tagFlexboxLayout.setTagBackageroundColor(Color.parseColor("#66000000"));
            tagFlexboxLayout.setTextColor(Color.WHITE);
            tagFlexboxLayout.setTextSize(14);
            tagFlexboxLayout.setPadding(5, 2, 5, 2);
            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            TextView tvMore = (TextView) holder.getView(R.id.tv_more);
            tagFlexboxLayout.setTags(item.getTags());
            tvTitle.setText(item.getTitle());
            tvMore.setText(item.getMore());
            holder.setOnClickListener(R.id.card, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type chooses the destination: 0 opens the nearby view detail, 1 opens
                    // ActivityRoute with Type 0, and 2 opens the hotel detail. Any other type
                    // makes the tap do nothing.
                    switch (item.getType()){
                        case 0:
                            EasyRouter.of(activity).className(ActivityNearbyDetailView.class).with("Id",item.getId()).jump();
                            break;
                        case 1:
                            EasyRouter.of(activity).className(ActivityRoute.class).with("Id",item.getId()).with("Type",0).jump();
                            break;
                        //住宿
                        case 2:
                            EasyRouter.of(activity).className(ActivityNearbyDetailHotel.class).with("Id",item.getId()).jump();
                            break;
                    }
                }
            });
        }
    }

    /**
     * A mutable holder for a search result. The type picks the screen a tap opens, and the tag
     * list is passed straight to TagFlexboxLayout.
     */
    public static class SearchBean {
        String id;
        int type;
        ArrayList<String> tags;
        String title;
        String more;
        String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public ArrayList<String> getTags() {
            return tags;
        }

        public void setTags(ArrayList<String> tags) {
            this.tags = tags;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
    /**
     * 搜索
     **/
    public static class Search2Provider extends ItemViewProvider<SearchBean2> {
        Activity activity;
        public Search2Provider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_search_main2;
        }

        /**
         * Binds the same header as SearchProvider plus a content title and body. A tap always
         * opens the travel detail by id, whatever the type, and the empty result listener means
         * nothing is updated on return.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final SearchBean2 item, int position) {

            TagFlexboxLayout tagFlexboxLayout = (TagFlexboxLayout) holder.getView(R.id.tagBox);
            ImageView imageView = (ImageView) holder.getView(R.id.iv_search);
            GlideLoader.into(imageView, item.getUrl());
            tagFlexboxLayout.setTagBackageroundColor(Color.parseColor("#66000000"));
            tagFlexboxLayout.setTextColor(Color.WHITE);
            tagFlexboxLayout.setTextSize(14);
            tagFlexboxLayout.setPadding(5, 2, 5, 2);
            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            TextView tvMore = (TextView) holder.getView(R.id.tv_more);
            TextView tvContentTitle=(TextView) holder.getView(R.id.tv_content_title);
            TextView tvContent=(TextView) holder.getView(R.id.tv_content);
            tvContentTitle.setText(item.getContentTitle());
            tvContent.setText(item.getContent());
            tagFlexboxLayout.setTags(item.getTags());
            tvTitle.setText(item.getTitle());
            tvMore.setText(item.getMore());
            holder.setOnClickListener(R.id.card, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.travelDetail(item.getId(), activity, new OnActivityResultListener() {
                        @Override
                        public void onReceiveResult(int requestCode, int resultCode, Intent data) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Redeclares id, which hides SearchBean's field. Because getId and setId are overridden, both
     * read and write this class's own id, even when called through a SearchBean reference, and the
     * inherited field is never set by them.
     */
    public static class SearchBean2 extends SearchBean {
        String id;
        String contentTitle;
        String content;

        @Override
        public String getId() {
            return id;
        }

        @Override
        public void setId(String id) {
            this.id = id;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public void setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
    /**
     * 我的卡券
     **/
    public static class MyCardProvider extends ItemViewProvider<MyCardListBean.VoucherBean> {
        Activity activity;
        public MyCardProvider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_card;
        }

        /**
         * Binds a voucher row: the cover, voucher name and store name, plus a status label. The
         * card tap passes the whole item to ActivityCardDetail.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final MyCardListBean.VoucherBean item, int position) {


            CircleImageView civ = (CircleImageView) holder.getView(R.id.iv_pic);
            GlideLoader.into(civ, item.getCoverPath());
            ViewTools.setText(holder.getView(R.id.tv_title), item.getVoucherName());
            ViewTools.setText(holder.getView(R.id.tv_store), item.getStoreName());
            // Status 1 gets the about-to-expire label. Every other status, including ones not
            // listed, gets the expired label.
            if(item.getStatus()==1){
                holder.setText(R.id.tv_type,"即将过期");
            }else {
                holder.setText(R.id.tv_type,"已过期");

            }
            holder.setOnClickListener(R.id.card, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle= new Bundle();
                    // The item goes into the Bundle under "Item" with putParcelable, which
                    // requires VoucherBean to implement Parcelable for this line to compile.
                    bundle.putParcelable("Item",item);
                    EasyRouter.of(activity).className(ActivityCardDetail.class).with(bundle).jump();
                }
            });
        }

    }
    /**
     * 我的相关游记
     **/
    public static class MyTravelProvider extends ItemViewProvider<MyTravelListBean> {
        Activity activity;
        public MyTravelProvider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_my_travel;
        }

        /**
         * Binds one of the user's travel notes: the image with corner 4, time, city, like count
         * and title. It also shows an optional check box used in management mode, and a tap on the
         * row opens the travel detail.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final MyTravelListBean item, int position) {


            RoundImageView civ = (RoundImageView) holder.getView(R.id.iv_pic);
            final ImageView ivGou = (ImageView) holder.getView(R.id.iv_gou);
            final RelativeLayout rlGou = (RelativeLayout) holder.getView(R.id.rl_gou);
            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            TextView tvTime = (TextView) holder.getView(R.id.tv_time);
            TextView tvPlace = (TextView) holder.getView(R.id.tv_place);
            civ.setCorner(4);
            civ.load(item.getImages());
            tvTime.setText(item.getCreatedTime());
            tvPlace.setText(item.getCity());
            holder.setText(R.id.tv_zan,item.getLikeNum()+"");
            tvTitle.setText(item.getTitle());
            // The value of managerType decides the check box. 0 hides it, 1 shows it unchecked
            // (gou0), and any other value shows it checked (gou1). Example: 2 gives a visible,
            // checked box.
            if(item.getManagerType()==0){
                rlGou.setVisibility(View.GONE);

            }else {
                if(item.getManagerType()==1){
                    rlGou.setVisibility(View.VISIBLE);
                    ivGou.setImageResource(R.drawable.gou0);
                }else {
                    rlGou.setVisibility(View.VISIBLE);
                    ivGou.setImageResource(R.drawable.gou1);
                }
            }
            // The tap moves 1 to 2, and any other value to 1. The choice is stored on the item, so
            // rebinding shows it and code holding the list can read which notes are checked.
            rlGou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.getManagerType()==1){
                        item.setManagerType(2);
                        ivGou.setImageResource(R.drawable.gou1);
                    }else {
                        item.setManagerType(1);
                        ivGou.setImageResource(R.drawable.gou0);
                    }
                }
            });
            holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.travelDetail(item.getTid(), activity, new OnActivityResultListener() {
                        @Override
                        public void onReceiveResult(int requestCode, int resultCode, Intent data) {

                        }
                    });
                }
            });
        }

    }
    /**
     * 我的行程
     **/
    public static class MyRouteProvider extends ItemViewProvider<MyRouteListBean> {
        Activity activity;
        public MyRouteProvider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_my_route;
        }

        /**
         * Binds one of the user's itineraries: the cover with corner 4, the title, and outlined
         * grey label tags. The management check box follows the same 0, 1 and other rules as
         * MyTravelProvider. A tap opens ActivityRoute with the route id and Type 1.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final MyRouteListBean item, int position) {


            RoundImageView civ = (RoundImageView) holder.getView(R.id.iv_pic);
            final ImageView ivGou = (ImageView) holder.getView(R.id.iv_gou);
            final RelativeLayout rlGou = (RelativeLayout) holder.getView(R.id.rl_gou);
            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            civ.setCorner(4);
            civ.load(item.getCoverPath());
            tvTitle.setText(item.getTitle());
            TagFlexboxLayout tagBox = (TagFlexboxLayout) holder.getView(R.id.tagBox);
            tagBox.setStockColor(Color.parseColor("#979797"));
            // Dimens.setDip(1).toIntPx() converts 1 dp into pixels, so the tag outline keeps the
            // same visual width across screen densities.
            tagBox.setStockWidth(Dimens.setDip(1).toIntPx());
            tagBox.setTagBackageroundColor(Color.WHITE);
            tagBox.setTextColor(Color.parseColor("#979797"));
            tagBox.setCorner(18);
            tagBox.setTextSize(12);
            tagBox.setTagMargin(12);
            tagBox.setPaddingHor(8);
            tagBox.setPaddingVer(3);
            tagBox.setTags(item.getLabels());
            if(item.getManagerType()==0){
             rlGou.setVisibility(View.GONE);

            }else {
                if(item.getManagerType()==1){
                    rlGou.setVisibility(View.VISIBLE);
                    ivGou.setImageResource(R.drawable.gou0);
                }else {
                    rlGou.setVisibility(View.VISIBLE);
                    ivGou.setImageResource(R.drawable.gou1);
                }
            }
            // The check box toggles the same way as MyTravelProvider: 1 becomes 2, and any other
            // value becomes 1. The image is swapped to match.
            rlGou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.getManagerType()==1){
                        item.setManagerType(2);
                        ivGou.setImageResource(R.drawable.gou1);
                    }else {
                        item.setManagerType(1);
                        ivGou.setImageResource(R.drawable.gou0);
                    }
                }
            });
            holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EasyRouter.of(activity).className(ActivityRoute.class).with("Id",item.getRouteId()).with("Type",1).jump();
                }
            });
        }

    }
    /**
     * 城市选择 右侧
     **/
    public static class CityRightProvider extends ItemViewProvider<CityRightBean> {
        /**
         * The callback given at construction. It may be null, and the click handler checks for
         * that before calling it.
         */
        onClickListener onClickListener;
        public CityRightProvider(onClickListener onClickListener) {
            this.onClickListener=onClickListener;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_cityright;
        }

        /**
         * Binds a city name and a check image from the item's isSelect flag. The tap only forwards
         * the view and the item. This provider never changes isSelect, so the caller must update
         * the flag and refresh the list for the check to move.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final CityRightBean item, int position) {


            TextView tv = (TextView) holder.getView(R.id.tv_city);
            RelativeLayout rl = (RelativeLayout) holder.getView(R.id.rl_cityright);
            ImageView ivGou = (ImageView) holder.getView(R.id.iv_gou);
            tv.setText(item.getCity());
            if(item.isSelect){
                ivGou.setImageResource(R.drawable.gou1);
            }else {
                ivGou.setImageResource(R.drawable.gou00);
            }
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener!=null){
                        onClickListener.onClick(v,item);
                    }

                }
            });
        }

        /**
         * The callback for a tap on a right-hand city row. It receives the tapped view and its
         * bean.
         */
        public interface onClickListener{
            void onClick(View v,CityRightBean item);
        }

    }

    /**
     * Holds a city name and a selection flag. The flag starts false, and CityRightProvider reads
     * the field directly.
     */
    public static class CityRightBean {
        String city;


        public CityRightBean(String city) {
            this.city = city;
        }
        boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
    /**
     * 城市选择 左侧
     **/
    public static class CityLeftProvider extends ItemViewProvider<CityLeftBean> {
        onClickListener onClickListener;
        public CityLeftProvider(onClickListener onClickListener) {
            this.onClickListener=onClickListener;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_cityleft;
        }

        /**
         * A selected city is drawn as white text on a teal background, and any other city as black
         * text on light grey. The tap forwards the item and the position captured at bind time,
         * and leaves isSelect for the caller to change.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final CityLeftBean item, final int position ) {


            TextView tv = (TextView) holder.getView(R.id.tv_city);
            tv.setText(item.getCity());
            if(item.isSelect){
                tv.setTextColor(Color.WHITE);
                tv.setBackgroundColor(Color.parseColor("#5BC1BE"));
            }else {
                tv.setTextColor(Color.BLACK);
                tv.setBackgroundColor(Color.parseColor("#F6F7F9"));
            }
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener!=null){
                        onClickListener.onClick(v,item,position);
                    }

                }
            });
        }

        /**
         * The callback for the left-hand list. It also receives the bound position, so the caller
         * can tell rows apart by index.
         */
        public interface onClickListener{
            void onClick(View v,CityLeftBean item,int position);
        }

    }

    /**
     * The left-hand city bean. Its shape matches CityRightBean, and CityLeftProvider reads its
     * isSelect field directly.
     */
    public static class CityLeftBean {
        String city;


        public CityLeftBean(String city) {
            this.city = city;
        }
        boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    /**
     * 我的收藏 路线
     **/
    public static class MyCollRouteProvider extends ItemViewProvider<MyCollectionBean.RouteBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_my_coll;
        }

        /**
         * Binds a favourited route: the cover, the author avatar, and the favourite, place, like
         * and day counts as text. It also applies the outlined grey tag style, shows the
         * management check box, and toggles it on tap.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final MyCollectionBean.RouteBean item, int position) {
            RoundImageView ivTitle = (RoundImageView) holder.getView(R.id.iv_title);
            CircleImageView civHead = (CircleImageView) holder.getView(R.id.civ_header);
            ivTitle.setCorner(4);
            ivTitle.load(item.getCoverPath());
            GlideLoader.into(civHead, item.getUserInfo().getHeadImg());
            ViewTools.setText(holder.getView(R.id.tv_title), item.getTitle());
            ViewTools.setText(holder.getView(R.id.tv_coll), item.getFavNum() + "");
            ViewTools.setText(holder.getView(R.id.tv_place), item.getPlaceNum() + "");
            ViewTools.setText(holder.getView(R.id.tv_zan), item.getLikeNum() + "");
            ViewTools.setText(holder.getView(R.id.tv_day_num), item.getDayNum() + "");
            TagFlexboxLayout tagBox = (TagFlexboxLayout) holder.getView(R.id.tagBox);
            tagBox.setStockColor(Color.parseColor("#979797"));
            tagBox.setStockWidth(Dimens.setDip(1).toIntPx());
            tagBox.setTagBackageroundColor(Color.WHITE);
            tagBox.setTextColor(Color.parseColor("#979797"));
            tagBox.setCorner(18);
            tagBox.setTextSize(12);
            tagBox.setTagMargin(12);
            tagBox.setPaddingHor(8);
            tagBox.setPaddingVer(3);
            tagBox.setTags(item.getLabels());
            RelativeLayout rlGou = (RelativeLayout) holder.getView(R.id.rl_gou);
            final ImageView ivGou = (ImageView) holder.getView(R.id.iv_gou);
            // 0 hides the box and resets its image to unchecked, 1 shows it unchecked, and 2 shows
            // it checked. Other values fall to default and change nothing, so the recycled view
            // keeps its previous visibility and image.
            switch (item.getManagerType()){
                case 0:
                    rlGou.setVisibility(View.GONE);
                    ivGou.setImageResource(R.drawable.gou0);
                    break;
                case 1:
                    rlGou.setVisibility(View.VISIBLE);
                    ivGou.setImageResource(R.drawable.gou0);
                    break;
                case 2:
                    rlGou.setVisibility(View.VISIBLE);
                    ivGou.setImageResource(R.drawable.gou1);
                    break;
                default:
                    break;
            }
            // Toggles only between 1 and 2. Unlike the travel and route rows, any other value is
            // ignored, so a hidden or unknown row stays as it is.
            rlGou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.getManagerType()==1){
                        ivGou.setImageResource(R.drawable.gou1);
                        item.setManagerType(2);
                    }else if(item.getManagerType()==2){
                        ivGou.setImageResource(R.drawable.gou0);
                        item.setManagerType(1);
                    }
                }
            });
        }
    }

    /**
     * 动态
     **/
    public static class FriendsProvider extends ItemViewProvider<FriendsBean> {
        Activity activity;
        public FriendsProvider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_friends;
        }

        /**
         * Binds one activity-feed entry: the user's name and avatar when user info exists, city,
         * time, and a background image with corner 4. The sentence is built as type + "了「" +
         * content + "」的" + subtype. Example: type 收藏, content A, subtype 游记 gives 收藏了「A」的游记.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final FriendsBean item, int position) {
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            TextView tvLoc = (TextView) holder.getView(R.id.tv_loc);
            TextView tvTime = (TextView) holder.getView(R.id.tv_time);
            TextView tvContent = (TextView) holder.getView(R.id.tv_content);
            if(item.getUserInfo()!=null){
                ViewTools.setText(tvName, item.getUserInfo().getNickname());
            }
            ViewTools.setText(tvLoc, item.getCity());
            ViewTools.setText(tvTime, item.getCreateTime());
            ViewTools.setText(tvContent, item.getType() + "了「" + item.getContent() + "」的" + item.getSubtype());
            CircleImageView civ = (CircleImageView) holder.getView(R.id.iv_head);
            RoundImageView iv = (RoundImageView) holder.getView(R.id.iv_background);
            iv.setCorner(4);
            iv.load(item.getImage());
            if(item.getUserInfo()!=null){
                GlideLoader.into(civ, item.getUserInfo().getHeadImg());
            }

            holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A subtype equal to "游记" opens the travel detail by refId with no result
                    // handling. Any other subtype, including null, opens ActivityRoute with that
                    // refId.
                    if("游记".equals(item.getSubtype())){

                        Router.travelDetail(item.getRefId(), activity, new OnActivityResultListener() {
                            @Override
                            public void onReceiveResult(int requestCode, int resultCode, Intent data) {

                            }
                        });
                    }else {
                        EasyRouter.of(activity).className(ActivityRoute.class).with("Id",item.getRefId()).jump();
                    }

                }
            });
        }
    }

    /**
     * Adds nothing to MessageListBean. Its only effect is a separate type, which FriendsProvider
     * is declared for.
     */
    public static class FriendsBean extends MessageListBean{
}




    /**
     * 评论
     **/
    public static class CommentProvider extends ItemViewProvider<ComunityCommBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_comment;
        }

        /**
         * The avatar is loaded only when both the user info and its head-image URL are non-null,
         * and the name only when the user info exists. The time and the comment text are always
         * set.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final ComunityCommBean item, int position) {
            CircleImageView civHead=(CircleImageView) holder.getView(R.id.civ_header);
            if(item.getUserInfo()!=null){
                if(item.getUserInfo().getHeadImg()!=null){
                    GlideLoader.into(civHead,item.getUserInfo().getHeadImg());
                }
                ViewTools.setText(holder.getView(R.id.tv_name),item.getUserInfo().getNickname());
            }
            ViewTools.setText(holder.getView(R.id.tv_time),item.getCreatedTime());
            ViewTools.setText(holder.getView(R.id.tv_content),item.getComment());
        }
    }

    /**
     * 消息 评论
     **/
    public static class CommMessageProvider extends ItemViewProvider<CommMessageBean> {
        Activity activity;
        public CommMessageProvider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_commmessage;
        }

        /**
         * Binds a notification about the user's content: the sender's name and avatar when
         * present, the time, a background image, and a sentence whose form depends on the action
         * type. A tap opens the travel detail when the subtype is "游记", and the route screen for
         * any other subtype.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final CommMessageBean item, int position) {
            CircleImageView civHead=(CircleImageView) holder.getView(R.id.iv_head);
            if(item.getUserInfo()!=null){
                ViewTools.setText(holder.getView(R.id.tv_name),item.getUserInfo().getNickname());
                GlideLoader.into(civHead,item.getUserInfo().getHeadImg());
            }

            TextView tvLoc = (TextView) holder.getView(R.id.tv_loc);
            ViewTools.setText(holder.getView(R.id.tv_time),item.getCreateTime());
            RoundImageView iv = (RoundImageView) holder.getView(R.id.iv_background);
            iv.setCorner(4);
            iv.load(item.getImage());
            // Likes and favourites ("点赞" and "收藏") put the content inside 「」 in the sentence and
            // hide tv_loc. Any other type names only the subtype and shows the content in quotes
            // in tv_loc. Example: type 评论, subtype 游记 gives 评论了你的游记, with the comment text shown
            // below it.
            if("点赞".equals(item.getType())||"收藏".equals(item.getType())){
                ViewTools.setText(holder.getView(R.id.tv_content),item.getType()+"了你的「"+item.getContent()+"」的"+item.getSubtype());
                tvLoc.setVisibility(View.GONE);
            }else {
                ViewTools.setText(holder.getView(R.id.tv_content),item.getType()+"了你的"+item.getSubtype());
                tvLoc.setText("“"+item.getContent()+"”");
                tvLoc.setVisibility(View.VISIBLE);

            }
            holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if("游记".equals(item.getSubtype())){
                        Router.travelDetail(item.getRefId(), activity, new OnActivityResultListener() {
                            @Override
                            public void onReceiveResult(int requestCode, int resultCode, Intent data) {

                            }
                        });
                    }else {
                        EasyRouter.of(activity).className(ActivityRoute.class).with("Id",item.getRefId()).jump();
                    }

                }
            });
        }
    }

    /**
     * Adds nothing to MessageListBean. Its only effect is a separate type, which
     * CommMessageProvider is declared for.
     */
    public static class CommMessageBean extends MessageListBean{
    }

    /**
     * 新的朋友
     **/
    public static class NewFansProvider extends ItemViewProvider<MessageListBean.UserInfoBean> {


        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_fans;
        }

        /**
         * Binds a new-follower row: the name, the avatar, a summary line, and a rounded follow
         * button. The button is restyled on every bind: corner 16, a 1 dp stroke, padding in mm
         * units, and a white fill. No click handler is attached here.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final MessageListBean.UserInfoBean item, int position) {
            TextView name=(TextView) holder.getView(R.id.tv_name);
            TextView tvNum=(TextView) holder.getView(R.id.tv_num);
            name.setText(item.getNickname());
            GlideLoader.into((CircleImageView)holder.getView(R.id.iv_head),item.getHeadImg());
            // Example: 3 notes, 1 itinerary and 12 followers give "游记 3 / 行程 1 / 粉丝 12".
            tvNum.setText("游记 "+item.getTravelsNum()+" / 行程 "+item.getRouteNum()+" / 粉丝 "+item.getFansSum());
            RoundButton rb=(RoundButton) holder.getView(R.id.rb_att);
            rb.setCorner(16,16,16,16);
            rb.setStrokeWidth(Dimens.setDip(1).toIntPx());
            rb.setPadding(Dimens.setMm(6).toIntPx(),Dimens.setMm(3).toIntPx(),Dimens.setMm(6).toIntPx(),Dimens.setMm(3).toIntPx());
            rb.setSolidColor(Color.WHITE);
            // Mutual follow is checked first and wins over attentionsStatus. Both followed states
            // use grey text and stroke, while the not-yet-followed state uses the teal colour.
            if(item.isFollowOther()){
                rb.setText("互相关注");
                rb.setRbTextColor(Color.parseColor("#979797"));
                rb.setStrokeColor(Color.parseColor("#979797"));
            }else {
                if(item.isAttentionsStatus()){
                    rb.setText("已关注");
                    rb.setRbTextColor(Color.parseColor("#979797"));
                    rb.setStrokeColor(Color.parseColor("#979797"));

                }else {
                    rb.setText("关注");
                    rb.setRbTextColor(Color.parseColor("#60d8ca"));
                    rb.setStrokeColor(Color.parseColor("#60d8ca"));

                }

            }
        }
    }

    /**
     * 粉丝
     **/
    public static class FansProvider extends ItemViewProvider<FansBean> {


        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_fans;
        }

        /**
         * Renders a FansBean with the same layout, summary line and three-state button as
         * NewFansProvider. Mutual follow comes first, then followed, then follow, and no click
         * handler is attached.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final FansBean item, int position) {
            TextView name=(TextView) holder.getView(R.id.tv_name);
            TextView tvNum=(TextView) holder.getView(R.id.tv_num);
            name.setText(item.getNickname());
            GlideLoader.into((CircleImageView)holder.getView(R.id.iv_head),item.getHeadImg());
            tvNum.setText("游记 "+item.getTravelsNum()+" / 行程 "+item.getRouteNum()+" / 粉丝 "+item.getFansSum());
            RoundButton rb=(RoundButton) holder.getView(R.id.rb_att);
            rb.setCorner(16,16,16,16);
            rb.setStrokeWidth(Dimens.setDip(1).toIntPx());
            rb.setPadding(Dimens.setMm(6).toIntPx(),Dimens.setMm(3).toIntPx(),Dimens.setMm(6).toIntPx(),Dimens.setMm(3).toIntPx());
            rb.setSolidColor(Color.WHITE);
            if(item.isFollowOther()){
                rb.setText("互相关注");
                rb.setRbTextColor(Color.parseColor("#979797"));
                rb.setStrokeColor(Color.parseColor("#979797"));
            }else {
                if(item.isAttentionsStatus()){
                    rb.setText("已关注");
                    rb.setRbTextColor(Color.parseColor("#979797"));
                    rb.setStrokeColor(Color.parseColor("#979797"));

                }else {
                    rb.setText("关注");
                    rb.setRbTextColor(Color.parseColor("#60d8ca"));
                    rb.setStrokeColor(Color.parseColor("#60d8ca"));

                }

            }
        }
    }

    /**
     * 成员
     **/
    public static class GroupMemberProvider extends ItemViewProvider<CarGroupInfoBean.UserInfosBean> {
    /**
     * The handler for the add slot's avatar. It stays null when the no-argument constructor is
     * used, so the add slot then has no click action.
     */
    View.OnClickListener onClickListener;
    public GroupMemberProvider(View.OnClickListener onClickListener) {
        this.onClickListener=onClickListener;
    }
    public GroupMemberProvider() {

    }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_group_member;
        }

        /**
         * Binds a group member, or the add-member slot that the item with uid "0" stands for. The
         * uid is compared with equals, so it must not be null.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final CarGroupInfoBean.UserInfosBean item, int position) {
            CircleImageView civHead=(CircleImageView) holder.getView(R.id.civ_head);
            CircleImageView civOffline=(CircleImageView) holder.getView(R.id.civ_offline);
            RoundButton roundButton=(RoundButton) holder.getView(R.id.rb);
            if(!item.getUid().equals("0")){
               // A real member's avatar clears any click listener, because a recycled holder may
               // still carry the add slot's listener.
               civHead.setOnClickListener(null);
                ViewTools.setText(holder.getView(R.id.tv_name),item.getNickname());
                GlideLoader.into(civHead,item.getHeadImg());
                // Online members show the leader badge only if they lead the team. Offline members
                // show the grey offline badge and the offline overlay whether or not they lead.
                if(item.isOnline()){
                    if(item.isTeamLeader()){
                        roundButton.setText("队长");
                        roundButton.setVisibility(View.VISIBLE);
                        roundButton.setSolidColor(Color.parseColor("#60dbca"));
                    }else {
                        roundButton.setVisibility(View.GONE);
                    }
                    civOffline.setVisibility(View.GONE);
                }else {
                    roundButton.setText("离线");
                    roundButton.setVisibility(View.VISIBLE);
                    roundButton.setSolidColor(Color.parseColor("#9B9B9B"));
                    civOffline.setVisibility(View.VISIBLE);
                }

            }else {
                // The add slot hides the badge and overlay, shows the plus icon and the "添加"
                // label, and attaches the handler given at construction.
                roundButton.setVisibility(View.GONE);
                ViewTools.setText(holder.getView(R.id.tv_name),"添加");
                civOffline.setVisibility(View.GONE);
                civHead.setImageResource(R.drawable.icon_plus);
                civHead.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * 车友会
     **/
    public static class MyGroupProvider extends ItemViewProvider<MyGroupsBean> {
        Activity activity;
        public MyGroupProvider(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_my_group;
        }

        /**
         * Binds a car-club card: the club name, plus the leader's avatar and name when a leader
         * exists. A tap opens ActivityCarGroup with the club id under "Id" and its name under
         * "Title".
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final MyGroupsBean item, int position) {

            ViewTools.setText(holder.getView(R.id.tv_car_name),item.getName());
            CircleImageView civHead=(CircleImageView) holder.getView(R.id.civ_head);
            if(item.getTeamLeader()!=null){
                GlideLoader.into(civHead,item.getTeamLeader().getHeadImg());
                ViewTools.setText(holder.getView(R.id.tv_name),item.getTeamLeader().getNickname());
            }else {
                // With no leader, an empty URL and an empty name are set, so a recycled card does
                // not keep another club's leader.
                GlideLoader.into(civHead, "");
                ViewTools.setText(holder.getView(R.id.tv_name), "");
            }
            CardView card=(CardView) holder.getView(R.id.card);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EasyRouter.of(activity).className(ActivityCarGroup.class).with("Id",item.getMid()).with("Title",item.getName()).jump();
                }
            });
        }
    }


    /**
     * 好友
     **/
    public static class FriendProvider extends ItemViewProvider<FriendBean> {


        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_friend;
        }

        /**
         * Binds a selectable friend: name, avatar, and a check icon from the item's select flag.
         * Tapping the row flips the flag and swaps the icon in place, and the state stays on the
         * item, so rebinding keeps it.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final FriendBean item, int position) {
            TextView tv=(TextView)holder.getView(R.id.tv_name);
            ViewTools.setText(tv,item.getNickname());
            LinearLayout ll=(LinearLayout)holder.getView(R.id.ll_item);
            CircleImageView circleImageView=(CircleImageView)holder.getView(R.id.civ_head);
            final ImageView ivSelect=(ImageView)holder.getView(R.id.iv_select);
            GlideLoader.into(circleImageView,item.getHeadImg());
            if(item.isSelect()){
                ivSelect.setImageResource(R.drawable.icon_friend1);
            }else {
                ivSelect.setImageResource(R.drawable.icon_friend0);
            }

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(item.isSelect()){
                        item.setSelect(false);
                        ivSelect.setImageResource(R.drawable.icon_friend0);
                    }else {
                        item.setSelect(true);
                        ivSelect.setImageResource(R.drawable.icon_friend1);
                    }
                }
            });

        }
    }
    /**
     * 好友
     **/
    public static class OtherFriendProvider extends ItemViewProvider<FriendBean1> {


        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_friend1;
        }

        /**
         * Binds a friend whose select value has three states. 0 hides the check icon, 1 shows it
         * unchecked, and 2 shows it checked. Example: a friend with select 2 shows icon_friend1.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final FriendBean1 item, int position) {
            TextView tv=(TextView)holder.getView(R.id.tv_name);
            ViewTools.setText(tv,item.getNickname());
            LinearLayout ll=(LinearLayout)holder.getView(R.id.ll_item);
            CircleImageView circleImageView=(CircleImageView)holder.getView(R.id.civ_head);
            final ImageView ivSelect=(ImageView)holder.getView(R.id.iv_select);
            GlideLoader.into(circleImageView,item.getHeadImg());
            if(item.getSelect()==2){
                ivSelect.setVisibility(View.VISIBLE);
                ivSelect.setImageResource(R.drawable.icon_friend1);
            }else {
                if(item.getSelect()==1){
                    ivSelect.setVisibility(View.VISIBLE);
                    ivSelect.setImageResource(R.drawable.icon_friend0);
                }else {
                    ivSelect.setVisibility(View.GONE);
                }

            }

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with select 0 ignore taps. Otherwise the tap swaps between 1 and 2 and
                    // updates the icon to match.
                    if(item.getSelect()!=0){
                        if(item.getSelect()==2){
                            item.setSelect(1);
                            ivSelect.setImageResource(R.drawable.icon_friend0);
                        }else {
                            if(item.getSelect()==1){
                                item.setSelect(2);
                                ivSelect.setImageResource(R.drawable.icon_friend1);
                            }
                        }
                    }

                }
            });

        }
    }

    /**
     * 城市选择
     **/
    public static class CitySearchProvider extends ItemViewProvider<CitysBean.CityBean> {
        onClickListener onClickListener;
        public CitySearchProvider(onClickListener onClickListener) {
            this.onClickListener=onClickListener;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_city_search;
        }

        /**
         * Shows "province,city" in one line. Tapping it passes the city bean to the listener given
         * at construction, which is called without a null check.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull final CitysBean.CityBean item, int position) {
            holder.setText(R.id.tv_city,item.getProvinceName()+","+item.getCityName());
            holder.setOnClickListener(R.id.tv_city, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onClick(v,item);
                }
            });
        }

        public interface onClickListener{
            void onClick(View v,CitysBean.CityBean item);
        }
    }

    public static class AProvider extends ItemViewProvider<ABean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_a;
        }

        /**
         * Binds nothing. The row shows only the static content of item_rv_a.
         */
        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull ABean item, int position) {

        }
    }

    /**
     * Has no fields. AProvider is declared for this type.
     */
    public static class ABean {
    }

}
