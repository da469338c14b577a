/*
 * Models one article post as read from JSON and passed between Android components as a Parcelable,
 * and derives display data from it. Media arrive as comma-separated strings in images and videos.
 * getImages expands both into ExtendImage entries, videos first and then pictures, while images()
 * yields only the picture URLs, and each picture entry's imgIndex equals its position in the
 * images() list. The like and comment counters are changed in place by addLike, subLike and
 * addCommentNum, and getLatLng parses gpsPoint into map coordinates.
 */
package com.calnovex.online.item.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.fast.library.utils.Optional;
import com.fast.library.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.calnovex.online.business.logic.XUtils;

import java.util.ArrayList;

public class ArticleBean implements Parcelable {

    private String images;
    private String videos;
    private String tid;
    private ArrayList<GoodsBean> goods;
    private String title;
    private String content;
    private String address;
    private String gpsPoint;
    private String city;
    private String province;
    private UserBean userInfo;
    private int likeNum;
    private int commentNum;
    private String createdTime;
    private boolean like;
    private boolean follow;

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * Holds the expand/collapse display state. The Expose flags make Gson skip it only when Gson
     * is built to honor Expose. It starts at STATUS_EXPAND, and that includes instances rebuilt
     * from a Parcel.
     */
    @Expose(deserialize = false, serialize = false)
    private StatusType status = StatusType.STATUS_EXPAND;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field on
     * one side without the other shifts every later read. userInfo, follow and status are not in
     * the parcel, so they keep their field defaults here.
     */
    protected ArticleBean(Parcel in) {
        images = in.readString();
        videos = in.readString();
        tid = in.readString();
        goods = in.createTypedArrayList(GoodsBean.CREATOR);
        title = in.readString();
        content = in.readString();
        address = in.readString();
        gpsPoint = in.readString();
        city = in.readString();
        province = in.readString();
        likeNum = in.readInt();
        commentNum = in.readInt();
        createdTime = in.readString();
        like = in.readByte() != 0;
    }

    public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
        @Override
        public ArticleBean createFromParcel(Parcel in) {
            return new ArticleBean(in);
        }

        @Override
        public ArticleBean[] newArray(int size) {
            return new ArticleBean[size];
        }
    };

    /**
     * videos, goods and the location fields stay null, so getImages yields only pictures and
     * getGoods returns null for such an instance.
     */
    public ArticleBean(String images, String tid, String title, String content, int likeNum, int commentNum, String createdTime, boolean like,
                       boolean isFollow) {
        this.images = images;
        this.tid = tid;
        this.userInfo = userInfo;
        this.title = title;
        this.content = content;
        this.likeNum = likeNum;
        this.commentNum = commentNum;
        this.createdTime = createdTime;
        this.like = like;
        this.follow = isFollow;
    }


    /**
     * This write order is the read contract for the Parcel constructor. The boolean like travels
     * as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(images);
        dest.writeString(videos);
        dest.writeString(tid);
        dest.writeTypedList(goods);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(address);
        dest.writeString(gpsPoint);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeInt(likeNum);
        dest.writeInt(commentNum);
        dest.writeString(createdTime);
        dest.writeByte((byte) (like ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }


    public String getCity() {
        return Optional.of(city).orElse("");
    }

    public String getAddress() {
        return Optional.of(address).orElse("");
    }

    public String getProvince() {
        return Optional.of(province).orElse("");
    }

    /**
     * One media entry for display. Its type is fixed at creation through image() or video(), and
     * the setters return this for chaining.
     */
    public static class ExtendImage {
        private int type;
        private String pic;
        private int imgIndex;
        private String videoUrl;

        private ExtendImage(int type) {
            this.type = type;
        }

        public static ExtendImage image() {
            return new ExtendImage(ArticleImageType.Img);
        }

        public static ExtendImage video() {
            return new ExtendImage(ArticleImageType.Video);
        }

        public ExtendImage setPic(String pic) {
            this.pic = pic;
            return this;
        }

        public ExtendImage setImageIndex(int index) {
            this.imgIndex = index;
            return this;
        }

        public ExtendImage setVideoUrl(String videoId) {
            this.videoUrl = videoId;
            return this;
        }

        public String getPic() {
            return pic;
        }

        public int getImgIndex() {
            return this.imgIndex;
        }

        public String getVideoUrl() {
            return this.videoUrl;
        }


        public boolean isImage() {
            return this.type == ArticleImageType.Img;
        }

        public boolean isVideo() {
            return this.type == ArticleImageType.Video;
        }
    }

    private interface ArticleImageType {
        int Img = 0;
        int Video = 1;
    }

    public ArrayList<ExtendImage> getImages() {
        ArrayList<ExtendImage> childs = new ArrayList<>();

        // Videos are added before pictures, so a picture's list position differs from its imgIndex
        // whenever any video is present.
        if (StringUtils.isNotEmpty(this.videos)) {
            String[] videoArray = this.videos.split(",");
            if (videoArray != null && videoArray.length != 0) {
                for (String video : videoArray) {
                    if (StringUtils.isNotEmpty(video)) {
                        // The preview picture is the converted video URL plus a fixed
                        // snapshot-processing query, so each video entry carries both a picture
                        // and its playable URL.
                        String videoPic = XUtils.convertUrl(video) + "?x-oss-process=video/snapshot,f_png,m_fast,t_500000000000";

                        childs.add(ExtendImage.video().setPic(videoPic).setVideoUrl(video));
                    }
                }
            }
        }

        if (StringUtils.isNotEmpty(this.images)) {
            String[] imageArray = this.images.split(",");
            // Counts only non-empty picture entries. For images "a,,b" the entries get indices 0
            // and 1, which match their positions in images().
            int index = 0;
            if (imageArray != null && imageArray.length != 0) {
                for (String image : imageArray) {
                    if (StringUtils.isNotEmpty(image)) {
                        childs.add(ExtendImage.image().setPic(XUtils.convertUrl(image)).setImageIndex(index));
                        index++;
                    }
                }
            }
        }
        return childs;
    }

    /**
     * Uses the same split and empty-entry filtering as the picture half of getImages, so positions
     * here line up with ExtendImage.getImgIndex.
     */
    public ArrayList<String> images() {
        ArrayList<String> childs = new ArrayList<String>();

        if (StringUtils.isNotEmpty(this.images)) {
            String[] imageArray = this.images.split(",");
            if (imageArray != null && imageArray.length != 0) {
                for (String image : imageArray) {
                    if (StringUtils.isNotEmpty(image)) {
                        childs.add(XUtils.convertUrl(image));
                    }
                }
            }
        }
        return childs;
    }


    public String getTid() {
        return tid;
    }

    public UserBean getUserInfo() {
        return Optional.of(this.userInfo).orElse(new UserBean());
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }


    public String getGpsPoint() {
        return gpsPoint;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Changes the count and the flag together without checking the current flag, so two calls add
     * two likes. subLike is the mirror of this method.
     */
    public void addLike() {
        this.likeNum++;
        this.like = true;
    }

    public void subLike() {
        this.likeNum--;
        this.like = false;
    }

    public ArrayList<GoodsBean> getGoods() {
        // An empty list is reported as null, so callers test only for null.
        if (this.goods == null || this.goods.isEmpty()) return null;
        return this.goods;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void addCommentNum() {
        this.commentNum++;
    }

    public String getCreatedTime() {
        return XUtils.convertTime(this.createdTime, "yyyy-MM-dd HH:mm:ss");
    }

    public boolean isLike() {
        return like;

    }

    public LatLng getLatLng() {
        if (!StringUtils.isEmpty(gpsPoint)) {
            String[] split = gpsPoint.split(",");

            // gpsPoint is "longitude,latitude"
            if (split != null && split.length == 2) {
                // LatLng takes latitude first, so the second part goes first: "116.4,39.9" becomes
                // latitude 39.9 and longitude 116.4. An empty gpsPoint, or any count of parts
                // other than two, gives null.
                return new LatLng(com.fast.library.utils.Number.value(split[1]).toDouble(),
                        com.fast.library.utils.Number.value(split[0]).toDouble());
            }
        }
        return null;
    }

}
