/*
 * Describes one product linked to an article. It is read from JSON using snake_case names and
 * carried between components as a Parcelable. The url and goodsPic getters return
 * XUtils.convertUrl of the stored values rather than the raw strings, while the other getters
 * return fields unchanged.
 */
package com.calnovex.online.item.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.calnovex.online.business.logic.XUtils;

public class GoodsBean implements Parcelable {
    @SerializedName("goods_id")
    private String goodsId;

    @SerializedName("route_id")
    private String routeId;

    @SerializedName("note_id")
    private String noteId;

    @SerializedName("goods_name")
    private String goodsName;

    @SerializedName("url")
    private String url;

    /**
     * Parsed as a double, so prices carry binary floating-point rounding; for example, 0.1 + 0.2
     * is not exactly 0.3.
     */
    @SerializedName("goods_price")
    private double goodsPrice;

    @SerializedName("goods_promotion")
    private String goodsPromotion;

    @SerializedName("goods_pic")
    private String goodsPic;

    /**
     * Gson builds instances through the public no-argument constructor, so display stays true when
     * the JSON lacks the field.
     */
    private boolean display = true;

    public GoodsBean() {
    }

    /**
     * Field order must mirror writeToParcel exactly. display travels as one byte, 1 or 0.
     */
    protected GoodsBean(Parcel in) {
        goodsId = in.readString();
        routeId = in.readString();
        noteId = in.readString();
        goodsName = in.readString();
        url = in.readString();
        goodsPrice = in.readDouble();
        goodsPromotion = in.readString();
        goodsPic = in.readString();
        display = in.readByte() != 0;
    }

    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };

    public String getGoodsId() {
        return goodsId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getNoteId() {
        return noteId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getUrl() {
        return XUtils.convertUrl(url);
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsPromotion() {
        return goodsPromotion;
    }

    public String getGoodsPic() {
        return XUtils.convertUrl(goodsPic);
    }

    public boolean isDisplay() {
        return display;
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsId);
        dest.writeString(routeId);
        dest.writeString(noteId);
        dest.writeString(goodsName);
        dest.writeString(url);
        dest.writeDouble(goodsPrice);
        dest.writeString(goodsPromotion);
        dest.writeString(goodsPic);
        dest.writeByte((byte) (display ? 1 : 0));
    }
}
