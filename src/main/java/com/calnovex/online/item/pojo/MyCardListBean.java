/*
 * Declares only the nested VoucherBean, a voucher with a name, creation date, illustration text,
 * cover path, store name and an int status. VoucherBean implements Parcelable: writeToParcel
 * writes the five strings and then the status int, and the Parcel constructor reads them back in
 * that same order, so adding a field means changing both together. It has no public constructor,
 * so the code here creates instances only through CREATOR.
 */
package com.calnovex.online.item.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的卡券
 */
public class MyCardListBean {

    public static class VoucherBean implements Parcelable {
        private String voucherName;
        private String createdDate;
        private String illustration;
        private String coverPath;
        private String storeName;
        /**
         * status is an int that defaults to 0; nothing here gives its values a meaning.
         */
        private int status;

        public String getVoucherName() {
            return voucherName;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getIllustration() {
            return illustration;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getStatus() {
            return status;
        }

        protected VoucherBean(Parcel in) {
            voucherName = in.readString();
            createdDate = in.readString();
            illustration = in.readString();
            coverPath = in.readString();
            storeName = in.readString();
            // The int is read last because writeToParcel writes it after the five strings.
            status = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(voucherName);
            dest.writeString(createdDate);
            dest.writeString(illustration);
            dest.writeString(coverPath);
            dest.writeString(storeName);
            dest.writeInt(status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android's Parcel finds this field by its exact name CREATOR, so the name must stay as
         * is.
         */
        public static final Creator<VoucherBean> CREATOR = new Creator<VoucherBean>() {
            @Override
            public VoucherBean createFromParcel(Parcel in) {
                return new VoucherBean(in);
            }

            @Override
            public VoucherBean[] newArray(int size) {
                // Returns an array of the given size with every slot null.
                return new VoucherBean[size];
            }
        };
    }
}
