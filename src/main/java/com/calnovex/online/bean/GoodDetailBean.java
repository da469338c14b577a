/*
 * Holds a shop item's full detail, with its name/value attributes in AttrListBean and its SKUs in
 * SkuListBean. All three types are Serializable, so the whole tree can travel as one piece. Every
 * field is read-only with no setters, so the object only carries what it was built with. A reader
 * chooses an entry from skuList, and shouldChooseDate tells whether that choice is made by date.
 */
package com.calnovex.online.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one shop item. status: 1 on sale, 2 sale stopped, 3 sold out. Prices are shown as
 * given; unitPrice of a SKU is in cents. Serializable because it travels as the "goodDetailBean"
 * extra.
 */
public class GoodDetailBean implements Serializable {
    /**
     * Fixed at 1 here and in both nested classes. Changing any of these values makes streams
     * written with the old value fail to read, with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String itemCode;
    private String title;
    private String desc;
    /**
     * Kept as the raw int: 1, 2 and 3 are the known states, and no check here rejects any other
     * value.
     */
    private int status;
    /**
     * Prices at this level are strings shown as given, unlike the int cents of each SKU.
     */
    private String price;
    private String originalPrice;
    private String thumbUrl;
    private List<String> imageList;
    private List<String> tags;
    private List<String> details;
    private String detailPage;
    /**
     * The nested types must stay Serializable: serializing this object walks into its lists, and a
     * single element of a non-Serializable class makes writing fail with NotSerializableException.
     */
    private List<AttrListBean> attrList;
    private String skuName;
    /**
     * 1 when a date has to be picked for the SKU.
     */
    private int shouldChooseDate;
    private List<SkuListBean> skuList;
    private String contactInfoPolicy;
    private String userInfoPolicy;

    public String getItemCode() {
        return itemCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show in this object and in
     * anything serialized from it afterwards.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getDetails() {
        return details;
    }

    public String getDetailPage() {
        return detailPage;
    }

    public List<AttrListBean> getAttrList() {
        return attrList;
    }

    public String getSkuName() {
        return skuName;
    }

    public int getShouldChooseDate() {
        return shouldChooseDate;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public String getContactInfoPolicy() {
        return contactInfoPolicy;
    }

    public String getUserInfoPolicy() {
        return userInfoPolicy;
    }

    @Override
    public String toString() {
        // Each list prints through its own toString, so nested attributes and SKUs appear in full.
        return "GoodDetailBean{" +
                "itemCode='" + itemCode + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", status=" + status +
                ", price='" + price + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", imageList=" + imageList +
                ", tags=" + tags +
                ", details=" + details +
                ", detailPage='" + detailPage + '\'' +
                ", attrList=" + attrList +
                ", skuName='" + skuName + '\'' +
                ", shouldChooseDate=" + shouldChooseDate +
                ", skuList=" + skuList +
                ", contactInfoPolicy='" + contactInfoPolicy + '\'' +
                ", userInfoPolicy='" + userInfoPolicy + '\'' +
                '}';
    }

    /**
     * One name/value row of the item's basic information.
     */
    public static class AttrListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return "AttrListBean{" +
                    "name='" + name + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * One SKU of the item; dated items have one SKU per date (forDate). unitPrice is in cents.
     */
    public static class SkuListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String skuId;
        private String skuValue;
        private String forDate;
        /**
         * In cents as an int: 12345 stands for 123.45, so the value must be divided by 100 before
         * it is shown next to the string prices.
         */
        private int unitPrice;
        private int userQuantity;

        public String getSkuId() {
            return skuId;
        }

        public String getSkuValue() {
            return skuValue;
        }

        public String getForDate() {
            return forDate;
        }

        public int getUnitPrice() {
            return unitPrice;
        }

        public int getUserQuantity() {
            return userQuantity;
        }

        @Override
        public String toString() {
            return "SkuListBean{" +
                    "skuId='" + skuId + '\'' +
                    ", skuValue='" + skuValue + '\'' +
                    ", forDate='" + forDate + '\'' +
                    ", unitPrice=" + unitPrice +
                    ", userQuantity=" + userQuantity +
                    '}';
        }
    }
}
