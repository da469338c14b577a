/*
 * Carries a created goods order, its id plus one nested item, between screens in an Android
 * Parcel. writeToParcel writes the fields in a fixed order, and the protected constructor, called
 * through CREATOR, reads them back in that same order. The nested item is its own Parcelable and
 * pairs its writes and reads the same way.
 */
package com.calnovex.online.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goods order as created by the shop: its id and the ordered item. Parcelable because the
 * detail screen hands it to the order screen as the "CreateOrder" extra.
 */
public class CreateOrder implements Parcelable {

    private String orderId;
    private ItemInfoBean itemInfo;

    /**
     * Reads must follow the order writeToParcel writes them; swapping two would put data in the
     * wrong fields or misread the rest of the parcel. The item's class loader is passed so the
     * nested type can be found when it is rebuilt.
     */
    protected CreateOrder(Parcel in) {
        orderId = in.readString();
        itemInfo = in.readParcelable(ItemInfoBean.class.getClassLoader());
    }

    public static final Creator<CreateOrder> CREATOR = new Creator<CreateOrder>() {
        @Override
        public CreateOrder createFromParcel(Parcel in) {
            return new CreateOrder(in);
        }

        @Override
        public CreateOrder[] newArray(int size) {
            return new CreateOrder[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public ItemInfoBean getItemInfo() {
        return itemInfo;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        // The same flags are passed on so the nested item is written under the caller's write
        // context.
        dest.writeParcelable(itemInfo, flags);
    }

    /**
     * The ordered item: SKU name, picture, quantity and total fee in fen.
     */
    public static class ItemInfoBean implements Parcelable {

        private String skuName;
        private String thumbUrl;
        private int amount;
        /**
         * In fen, so 9900 shows as 99.00 yuan.
         */
        private int totalFee;

        /**
         * Two strings and then two ints, the order writeToParcel below uses; a new field has to go
         * at the same position in both.
         */
        protected ItemInfoBean(Parcel in) {
            skuName = in.readString();
            thumbUrl = in.readString();
            amount = in.readInt();
            totalFee = in.readInt();
        }

        public static final Creator<ItemInfoBean> CREATOR = new Creator<ItemInfoBean>() {
            @Override
            public ItemInfoBean createFromParcel(Parcel in) {
                return new ItemInfoBean(in);
            }

            @Override
            public ItemInfoBean[] newArray(int size) {
                return new ItemInfoBean[size];
            }
        };

        public String getSkuName() {
            return skuName;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public int getAmount() {
            return amount;
        }

        public int getTotalFee() {
            return totalFee;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(skuName);
            dest.writeString(thumbUrl);
            dest.writeInt(amount);
            dest.writeInt(totalFee);
        }
    }
}
