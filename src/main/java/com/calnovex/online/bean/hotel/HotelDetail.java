/*
 * Holds one hotel's detail record as a tree of mutable beans and carries that tree between Android
 * components through Parcel. HotelDetail is the root, with scalar fields, one ExtendInfoBean and
 * lists of PoiImagesBean and RoomInfosBean. Each room holds a list of GoodsInfoVoListBean, and
 * each of those holds invoice, breakfast, cancel and booking rule beans plus a list of
 * PriceModelsBean. Every class writes its fields in writeToParcel and reads them back in a
 * protected Parcel constructor reached through its static CREATOR, so each pair must keep the same
 * order and types. Nested beans are written by their parent's writeToParcel, maps travel as
 * Java-serialized HashMaps, and toString renders the whole tree as text.
 */
package com.calnovex.online.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Root bean. Its Parcel form is twenty scalar fields (nineteen strings and the int cityId) in
 * declaration order, then extendInfo, poiImages and roomInfos. The no-arg constructor and setters
 * build an instance by hand; the Parcel constructor rebuilds one from a Parcel written by
 * writeToParcel.
 */
public class HotelDetail implements Parcelable {

    /**
     * Held as a String here, while GoodsInfoVoListBean and PoiExtInfoBean each hold an int
     * hotelId; nothing in this file converts between them.
     */
    private String hotelId;
    private String poiName;
    private String pointName;
    /**
     * The only top-level scalar that is not a String. It is written with writeInt in the fourth
     * slot, so it reads back as 0 when never set, not null.
     */
    private int cityId;
    private String info;
    /**
     * Longitude and latitude stay as text. This class never parses them, so any format the caller
     * stores is carried through unchanged, null included.
     */
    private String longitude;
    private String latitude;
    private String address;
    private String cityName;
    private String cityLocationId;
    private String locationName;
    private String locationId;
    private String bareaName;
    private String avgScore;
    private String phone;
    private String openInfo;
    private String closeStatus;
    private String frontImage;
    private String brandId;
    private String brandName;
    /**
     * May be null. writeParcelable then writes only a null class name, and readParcelable in the
     * Parcel constructor returns null again.
     */
    private ExtendInfoBean extendInfo;
    /**
     * After a trip through a Parcel this list is never null, because the Parcel constructor always
     * creates a fresh ArrayList before filling it.
     */
    private List<PoiImagesBean> poiImages;
    /**
     * Same rule as poiImages: never null once rebuilt from a Parcel, and possibly empty.
     */
    private List<RoomInfosBean> roomInfos;

    @Override
    public String toString() {
        // String concatenation calls toString on extendInfo and on each list, and a list's
        // toString calls toString on every element. The output therefore walks every room, goods
        // entry and price row and can be very long; null fields print as the word null.
        return "HotelDetail{" +
                "hotelId='" + hotelId + '\'' +
                ", poiName='" + poiName + '\'' +
                ", pointName='" + pointName + '\'' +
                ", cityId=" + cityId +
                ", info='" + info + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", address='" + address + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityLocationId='" + cityLocationId + '\'' +
                ", locationName='" + locationName + '\'' +
                ", locationId='" + locationId + '\'' +
                ", bareaName='" + bareaName + '\'' +
                ", avgScore='" + avgScore + '\'' +
                ", phone='" + phone + '\'' +
                ", openInfo='" + openInfo + '\'' +
                ", closeStatus='" + closeStatus + '\'' +
                ", frontImage='" + frontImage + '\'' +
                ", brandId='" + brandId + '\'' +
                ", brandName='" + brandName + '\'' +
                ", extendInfo=" + extendInfo +
                ", poiImages=" + poiImages +
                ", roomInfos=" + roomInfos +
                '}';
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityLocationId() {
        return cityLocationId;
    }

    public void setCityLocationId(String cityLocationId) {
        this.cityLocationId = cityLocationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getBareaName() {
        return bareaName;
    }

    public void setBareaName(String bareaName) {
        this.bareaName = bareaName;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpenInfo() {
        return openInfo;
    }

    public void setOpenInfo(String openInfo) {
        this.openInfo = openInfo;
    }

    public String getCloseStatus() {
        return closeStatus;
    }

    public void setCloseStatus(String closeStatus) {
        this.closeStatus = closeStatus;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public ExtendInfoBean getExtendInfo() {
        return extendInfo;
    }

    public void setExtendInfo(ExtendInfoBean extendInfo) {
        this.extendInfo = extendInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so anything a caller adds or removes is seen by
     * this object and by the next writeToParcel.
     */
    public List<PoiImagesBean> getPoiImages() {
        return poiImages;
    }

    /**
     * Stores the given reference as is. A null list set here is written by writeList as a length
     * of -1, and the Parcel constructor reads that back as an empty list rather than null.
     */
    public void setPoiImages(List<PoiImagesBean> poiImages) {
        this.poiImages = poiImages;
    }

    /**
     * Returns the live room list; changes made through it affect what writeToParcel later writes.
     */
    public List<RoomInfosBean> getRoomInfos() {
        return roomInfos;
    }

    /**
     * Stores the reference without copying. Any element must be a RoomInfosBean for the Parcel
     * constructor to rebuild it through that class's loader.
     */
    public void setRoomInfos(List<RoomInfosBean> roomInfos) {
        this.roomInfos = roomInfos;
    }


    /**
     * One room entry. It holds its own scalar fields, a list of GoodsInfoVoListBean entries and a
     * list of image strings. Its Parcel form writes the goods list as a typed list, so the room's
     * CREATOR is the only thing needed to read it back.
     */
    public static class RoomInfosBean implements Parcelable {
        /**
         * realRoomId : 0
         * roomType : 0
         * roomName :
         * roomDesc :
         * useableArea :
         * capacity :
         * window : 0
         * windowView :
         * windowBad :
         * extraBed : 0
         * floor :
         * status : 0
         * images : []
         * lowestPrice : 0
         * internetWay : 0
         * childCapacity :
         * goodsInfoVos : []
         */

        private int realRoomId;
        /**
         * The fields from realRoomId down to images are declared in the same order that
         * writeToParcel writes them and the Parcel constructor reads them. Keeping that order
         * makes the three places easy to compare when a field is added.
         */
        private int roomType;
        private String roomName;
        private String roomDesc;
        private String useableArea;
        private String capacity;
        /**
         * window and extraBed are ints while windowView and windowBad are Strings, so each pair
         * uses writeInt and writeString in different slots.
         */
        private int window;
        private String windowView;
        private String windowBad;
        private int extraBed;
        private String floor;
        private int internetWay;
        private int status;
        private String childCapacity;
        /**
         * Written with writeTypedList and read with createTypedArrayList. Unlike the top-level
         * lists, a null list here comes back as null, and a null element comes back as a null
         * entry.
         */
        private List<GoodsInfoVoListBean> goodsInfoVos;
        private int lowestPrice;
        /**
         * Written with writeStringList and read with createStringArrayList, so null survives the
         * round trip as null.
         */
        private List<String> images;

        @Override
        public String toString() {
            // Nested goods entries print through their own toString, so one room's text includes
            // every price row beneath it.
            return "RoomInfosBean{" +
                    ", realRoomId=" + realRoomId +
                    ", roomType=" + roomType +
                    ", roomName='" + roomName + '\'' +
                    ", roomDesc='" + roomDesc + '\'' +
                    ", useableArea='" + useableArea + '\'' +
                    ", capacity='" + capacity + '\'' +
                    ", window=" + window +
                    ", windowView='" + windowView + '\'' +
                    ", windowBad='" + windowBad + '\'' +
                    ", extraBed=" + extraBed +
                    ", floor='" + floor + '\'' +
                    ", status=" + status +
                    ", images=" + images +
                    ", lowestPrice=" + lowestPrice +
                    ", internetWay=" + internetWay +
                    ", childCapacity='" + childCapacity + '\'' +
                    ", goodsInfoVos=" + goodsInfoVos +
                    '}';
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public int getRealRoomId() {
            return realRoomId;
        }

        public void setRealRoomId(int realRoomId) {
            this.realRoomId = realRoomId;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setRoomType(int roomType) {
            this.roomType = roomType;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getRoomDesc() {
            return roomDesc;
        }

        public void setRoomDesc(String roomDesc) {
            this.roomDesc = roomDesc;
        }

        public String getUseableArea() {
            return useableArea;
        }

        public void setUseableArea(String useableArea) {
            this.useableArea = useableArea;
        }

        public String getCapacity() {
            return capacity;
        }

        public void setCapacity(String capacity) {
            this.capacity = capacity;
        }

        public int getWindow() {
            return window;
        }

        public void setWindow(int window) {
            this.window = window;
        }

        public String getWindowView() {
            return windowView;
        }

        public void setWindowView(String windowView) {
            this.windowView = windowView;
        }

        public String getWindowBad() {
            return windowBad;
        }

        public void setWindowBad(String windowBad) {
            this.windowBad = windowBad;
        }

        public int getExtraBed() {
            return extraBed;
        }

        public void setExtraBed(int extraBed) {
            this.extraBed = extraBed;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getChildCapacity() {
            return childCapacity;
        }

        public void setChildCapacity(String childCapacity) {
            this.childCapacity = childCapacity;
        }

        public int getInternetWay() {
            return internetWay;
        }

        public void setInternetWay(int internetWay) {
            this.internetWay = internetWay;
        }

        /**
         * Returns the live list of goods entries. A caller that changes it changes what this room
         * later writes to a Parcel.
         */
        public List<GoodsInfoVoListBean> getGoodsInfoVos() {
            return goodsInfoVos;
        }

        public void setGoodsInfoVos(List<GoodsInfoVoListBean> goodsInfoVos) {
            this.goodsInfoVos = goodsInfoVos;
        }

        public int getLowestPrice() {
            return lowestPrice;
        }

        public void setLowestPrice(int lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        /**
         * Leaves every field at its Java default: ints 0, Strings and lists null. Callers must
         * fill the bean through the setters.
         */
        public RoomInfosBean() {
        }

        /**
         * One goods entry under a room. Its flags and prices are ints, its name is a String, and
         * it holds four nested rule beans, a list of PriceModelsBean rows and a String-to-Integer
         * map. The Javadoc above shows the record's keys with sample values, but the map field
         * goodsActivityMap is not listed there.
         */
        public static class GoodsInfoVoListBean implements Parcelable {
            /**
             * hotelId : 0
             * goodsId : 0
             * goodsName :
             * needRealTel : 0
             * goodsStatus : 0
             * goodsType : 0
             * confirmType : 0
             * invRemain : 0
             * averagePrice : 0
             * originalPrice : 0
             * thirdParty : 0
             * invoiceInfo : {"invoiceMode":0,"tmcInvoiceMode":0}
             * timeIntervalMin : 0
             * timeLimitMin : 0
             * paymentType : 0
             * needIdentityCard : false
             * breakfast : {"breakfastType":0,"breakfastNum":0,"inStartDate":0,"inEndDate":0}
             * cancelRule : {"cancelType":0,"aheadCancelDays":0,"deductType":0,"aheadCancelHours":""}
             * bookRule : {"serialCheckinMin":0,"serialCheckinMax":0,"roomCountMin":0,"roomCountMax":0,"earliestBookingDays":0,"latestBookingDays":0,"latestBookingHours":"","isDaybreakBooking":0,"inStartDate":0,"inEndDate":0}
             * priceModels : []
             */

            private int hotelId;
            /**
             * The fields from hotelId to goodsActivityMap are declared in the same order as the
             * Parcel write and read sequences. Keep all three in step when a field changes.
             */
            private int goodsId;
            private String goodsName;
            private int needRealTel;
            private int goodsStatus;
            private int goodsType;
            private int confirmType;
            private int invRemain;
            /**
             * averagePrice and originalPrice are plain ints. This class does no arithmetic,
             * rounding or unit conversion on them.
             */
            private int averagePrice;
            private int originalPrice;
            private int thirdParty;
            private InvoiceInfoBean invoiceInfo;
            private int timeIntervalMin;
            private int timeLimitMin;
            private int paymentType;
            /**
             * The only boolean in the tree. It travels as a single byte because Parcel is given
             * one explicitly here.
             */
            private boolean needIdentityCard;
            private BreakfastBean breakfast;
            private CancelRuleBean cancelRule;
            private BookRuleBean bookRule;
            /**
             * Written with writeList. After unparceling it is a fresh ArrayList, so a null list
             * comes back empty.
             */
            private List<PriceModelsBean> priceModels;
            /**
             * Carried as a Java-serialized HashMap. Both its keys and its Integer values must
             * survive ObjectOutputStream, which String and Integer do.
             */
            private HashMap<String, Integer> goodsActivityMap;

            @Override
            public String toString() {
                // The four nested beans and the map print through their own toString; a null
                // nested bean prints as null.
                return "GoodsInfoVoListBean{" +
                        "hotelId=" + hotelId +
                        ", goodsId=" + goodsId +
                        ", goodsName='" + goodsName + '\'' +
                        ", needRealTel=" + needRealTel +
                        ", goodsStatus=" + goodsStatus +
                        ", goodsType=" + goodsType +
                        ", confirmType=" + confirmType +
                        ", invRemain=" + invRemain +
                        ", averagePrice=" + averagePrice +
                        ", originalPrice=" + originalPrice +
                        ", thirdParty=" + thirdParty +
                        ", invoiceInfo=" + invoiceInfo +
                        ", timeIntervalMin=" + timeIntervalMin +
                        ", timeLimitMin=" + timeLimitMin +
                        ", paymentType=" + paymentType +
                        ", needIdentityCard=" + needIdentityCard +
                        ", breakfast=" + breakfast +
                        ", cancelRule=" + cancelRule +
                        ", bookRule=" + bookRule +
                        ", priceModels=" + priceModels +
                        ", goodsActivityMap=" + goodsActivityMap +

                        '}';
            }

            public int getHotelId() {
                return hotelId;
            }

            public void setHotelId(int hotelId) {
                this.hotelId = hotelId;
            }

            public int getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(int goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public int getNeedRealTel() {
                return needRealTel;
            }

            public void setNeedRealTel(int needRealTel) {
                this.needRealTel = needRealTel;
            }

            public int getGoodsStatus() {
                return goodsStatus;
            }

            public void setGoodsStatus(int goodsStatus) {
                this.goodsStatus = goodsStatus;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public int getConfirmType() {
                return confirmType;
            }

            public void setConfirmType(int confirmType) {
                this.confirmType = confirmType;
            }

            public int getInvRemain() {
                return invRemain;
            }

            public void setInvRemain(int invRemain) {
                this.invRemain = invRemain;
            }

            public int getAveragePrice() {
                return averagePrice;
            }

            public void setAveragePrice(int averagePrice) {
                this.averagePrice = averagePrice;
            }

            public int getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(int originalPrice) {
                this.originalPrice = originalPrice;
            }

            public int getThirdParty() {
                return thirdParty;
            }

            public void setThirdParty(int thirdParty) {
                this.thirdParty = thirdParty;
            }

            public InvoiceInfoBean getInvoiceInfo() {
                return invoiceInfo;
            }

            public void setInvoiceInfo(InvoiceInfoBean invoiceInfo) {
                this.invoiceInfo = invoiceInfo;
            }

            public int getTimeIntervalMin() {
                return timeIntervalMin;
            }

            public void setTimeIntervalMin(int timeIntervalMin) {
                this.timeIntervalMin = timeIntervalMin;
            }

            public int getTimeLimitMin() {
                return timeLimitMin;
            }

            public void setTimeLimitMin(int timeLimitMin) {
                this.timeLimitMin = timeLimitMin;
            }

            public int getPaymentType() {
                return paymentType;
            }

            public void setPaymentType(int paymentType) {
                this.paymentType = paymentType;
            }

            public boolean isNeedIdentityCard() {
                return needIdentityCard;
            }

            public void setNeedIdentityCard(boolean needIdentityCard) {
                this.needIdentityCard = needIdentityCard;
            }

            public BreakfastBean getBreakfast() {
                return breakfast;
            }

            public void setBreakfast(BreakfastBean breakfast) {
                this.breakfast = breakfast;
            }

            public CancelRuleBean getCancelRule() {
                return cancelRule;
            }

            public void setCancelRule(CancelRuleBean cancelRule) {
                this.cancelRule = cancelRule;
            }

            public BookRuleBean getBookRule() {
                return bookRule;
            }

            public void setBookRule(BookRuleBean bookRule) {
                this.bookRule = bookRule;
            }

            public List<PriceModelsBean> getPriceModels() {
                return priceModels;
            }

            public void setPriceModels(List<PriceModelsBean> priceModels) {
                this.priceModels = priceModels;
            }

            /**
             * Returns the live map. Entries a caller puts into it are serialized by the next
             * writeToParcel.
             */
            public HashMap<String, Integer> getGoodsActivityMap() {
                return goodsActivityMap;
            }

            public void setGoodsActivityMap(HashMap<String, Integer> goodsActivityMap) {
                this.goodsActivityMap = goodsActivityMap;
            }

            /**
             * Two int settings with nothing nested, so its Parcel form is just two ints in a fixed
             * order.
             */
            public static class InvoiceInfoBean implements Parcelable {
                /**
                 * invoiceMode : 0
                 * tmcInvoiceMode : 0
                 */

                public static final Creator<InvoiceInfoBean> CREATOR = new Creator<InvoiceInfoBean>() {
                    // Called by readParcelable in GoodsInfoVoListBean's Parcel constructor once
                    // the class name has been read; it delegates to the protected constructor,
                    // which reads the two ints.
                    @Override
                    public InvoiceInfoBean createFromParcel(Parcel source) {
                        return new InvoiceInfoBean(source);
                    }

                    // Lets the framework allocate typed arrays of this bean, for example when
                    // reading a Parcelable array. It returns an array of nulls of the requested
                    // size.
                    @Override
                    public InvoiceInfoBean[] newArray(int size) {
                        return new InvoiceInfoBean[size];
                    }
                };
                /**
                 * invoiceMode is written first and tmcInvoiceMode second; the Parcel constructor
                 * reads them in that same order.
                 */
                private int invoiceMode;
                private int tmcInvoiceMode;

                @Override
                public String toString() {
                    return "InvoiceInfoBean{" +
                            "invoiceMode=" + invoiceMode +
                            ", tmcInvoiceMode=" + tmcInvoiceMode +
                            '}';
                }

                public int getInvoiceMode() {
                    return invoiceMode;
                }

                public void setInvoiceMode(int invoiceMode) {
                    this.invoiceMode = invoiceMode;
                }

                public int getTmcInvoiceMode() {
                    return tmcInvoiceMode;
                }

                public void setTmcInvoiceMode(int tmcInvoiceMode) {
                    this.tmcInvoiceMode = tmcInvoiceMode;
                }

                /**
                 * Zero tells the framework that no file descriptors or other special objects are
                 * inside.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes exactly two ints. The reading constructor consumes exactly two, which
                 * leaves the parent's read position on its next field, timeIntervalMin.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.invoiceMode);
                    dest.writeInt(this.tmcInvoiceMode);
                }

                /**
                 * Both ints start at 0 until a setter runs.
                 */
                public InvoiceInfoBean() {
                }

                /**
                 * Reads in the order written. If the two lines were swapped, the values would
                 * silently trade places, because both are ints.
                 */
                protected InvoiceInfoBean(Parcel in) {
                    this.invoiceMode = in.readInt();
                    this.tmcInvoiceMode = in.readInt();
                }
            }

            /**
             * Four int fields and nothing nested. Its Parcel form is four ints in declaration
             * order.
             */
            public static class BreakfastBean implements Parcelable {
                /**
                 * breakfastType : 0
                 * breakfastNum : 0
                 * inStartDate : 0
                 * inEndDate : 0
                 */

                public static final Creator<BreakfastBean> CREATOR = new Creator<BreakfastBean>() {
                    // Reached through GoodsInfoVoListBean's readParcelable of the breakfast field.
                    @Override
                    public BreakfastBean createFromParcel(Parcel source) {
                        return new BreakfastBean(source);
                    }

                    // Allocates an array of nulls of the given size for the framework.
                    @Override
                    public BreakfastBean[] newArray(int size) {
                        return new BreakfastBean[size];
                    }
                };
                private int breakfastType;
                private int breakfastNum;
                /**
                 * inStartDate and inEndDate are plain ints here. This class does not interpret or
                 * check them against each other.
                 */
                private int inStartDate;
                private int inEndDate;

                @Override
                public String toString() {
                    return "BreakfastBean{" +
                            "breakfastType=" + breakfastType +
                            ", breakfastNum=" + breakfastNum +
                            ", inStartDate=" + inStartDate +
                            ", inEndDate=" + inEndDate +
                            '}';
                }

                public int getBreakfastType() {
                    return breakfastType;
                }

                public void setBreakfastType(int breakfastType) {
                    this.breakfastType = breakfastType;
                }

                public int getBreakfastNum() {
                    return breakfastNum;
                }

                public void setBreakfastNum(int breakfastNum) {
                    this.breakfastNum = breakfastNum;
                }

                public int getInStartDate() {
                    return inStartDate;
                }

                public void setInStartDate(int inStartDate) {
                    this.inStartDate = inStartDate;
                }

                public int getInEndDate() {
                    return inEndDate;
                }

                public void setInEndDate(int inEndDate) {
                    this.inEndDate = inEndDate;
                }

                /**
                 * Zero: the bean holds no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes breakfastType, breakfastNum, inStartDate and inEndDate in that order. The
                 * reading constructor must match it exactly, since all four are ints and a swap
                 * would go unnoticed.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.breakfastType);
                    dest.writeInt(this.breakfastNum);
                    dest.writeInt(this.inStartDate);
                    dest.writeInt(this.inEndDate);
                }

                /**
                 * All four fields start at 0.
                 */
                public BreakfastBean() {
                }

                /**
                 * Consumes four ints, the same count that writeToParcel produced.
                 */
                protected BreakfastBean(Parcel in) {
                    this.breakfastType = in.readInt();
                    this.breakfastNum = in.readInt();
                    this.inStartDate = in.readInt();
                    this.inEndDate = in.readInt();
                }
            }

            /**
             * Three ints and one String. The String is last in both the write and the read
             * sequence.
             */
            public static class CancelRuleBean implements Parcelable {
                /**
                 * cancelType : 0
                 * aheadCancelDays : 0
                 * deductType : 0
                 * aheadCancelHours :
                 */

                public static final Creator<CancelRuleBean> CREATOR = new Creator<CancelRuleBean>() {
                    // Reached through GoodsInfoVoListBean's readParcelable of the cancelRule
                    // field.
                    @Override
                    public CancelRuleBean createFromParcel(Parcel source) {
                        return new CancelRuleBean(source);
                    }

                    // Allocates an array of nulls for the framework.
                    @Override
                    public CancelRuleBean[] newArray(int size) {
                        return new CancelRuleBean[size];
                    }
                };
                private int cancelType;
                private int aheadCancelDays;
                private int deductType;
                /**
                 * Held as a String while aheadCancelDays is an int, so this field uses writeString
                 * and readString. A null value round-trips as null.
                 */
                private String aheadCancelHours;

                @Override
                public String toString() {
                    return "CancelRuleBean{" +
                            "cancelType=" + cancelType +
                            ", aheadCancelDays=" + aheadCancelDays +
                            ", deductType=" + deductType +
                            ", aheadCancelHours='" + aheadCancelHours + '\'' +
                            '}';
                }

                public int getCancelType() {
                    return cancelType;
                }

                public void setCancelType(int cancelType) {
                    this.cancelType = cancelType;
                }

                public int getAheadCancelDays() {
                    return aheadCancelDays;
                }

                public void setAheadCancelDays(int aheadCancelDays) {
                    this.aheadCancelDays = aheadCancelDays;
                }

                public int getDeductType() {
                    return deductType;
                }

                public void setDeductType(int deductType) {
                    this.deductType = deductType;
                }

                public String getAheadCancelHours() {
                    return aheadCancelHours;
                }

                public void setAheadCancelHours(String aheadCancelHours) {
                    this.aheadCancelHours = aheadCancelHours;
                }

                /**
                 * Zero: the bean holds no special objects.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes cancelType, aheadCancelDays and deductType as ints, then aheadCancelHours
                 * as a string. Putting a readInt where the readString belongs would misread
                 * everything that follows in the parent's Parcel.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.cancelType);
                    dest.writeInt(this.aheadCancelDays);
                    dest.writeInt(this.deductType);
                    dest.writeString(this.aheadCancelHours);
                }

                /**
                 * Ints start at 0 and aheadCancelHours starts null.
                 */
                public CancelRuleBean() {
                }

                /**
                 * Reads the three ints and then the string, the same sequence as writeToParcel.
                 */
                protected CancelRuleBean(Parcel in) {
                    this.cancelType = in.readInt();
                    this.aheadCancelDays = in.readInt();
                    this.deductType = in.readInt();
                    this.aheadCancelHours = in.readString();
                }
            }

            /**
             * Nine int fields and one String, latestBookingHours, which sits seventh in the Parcel
             * sequence.
             */
            public static class BookRuleBean implements Parcelable {
                /**
                 * serialCheckinMin : 0
                 * serialCheckinMax : 0
                 * roomCountMin : 0
                 * roomCountMax : 0
                 * earliestBookingDays : 0
                 * latestBookingDays : 0
                 * latestBookingHours :
                 * isDaybreakBooking : 0
                 * inStartDate : 0
                 * inEndDate : 0
                 */

                public static final Creator<BookRuleBean> CREATOR = new Creator<BookRuleBean>() {
                    // Reached through GoodsInfoVoListBean's readParcelable of the bookRule field.
                    @Override
                    public BookRuleBean createFromParcel(Parcel source) {
                        return new BookRuleBean(source);
                    }

                    // Allocates an array of nulls for the framework.
                    @Override
                    public BookRuleBean[] newArray(int size) {
                        return new BookRuleBean[size];
                    }
                };
                /**
                 * The declaration order here matches the write and read order exactly. Keep it
                 * that way so a new field is placed consistently in all three places.
                 */
                private int serialCheckinMin;
                private int serialCheckinMax;
                private int roomCountMin;
                private int roomCountMax;
                private int earliestBookingDays;
                private int latestBookingDays;
                /**
                 * The only String in this bean. It sits between latestBookingDays and
                 * isDaybreakBooking in the Parcel, so both neighbours use int calls.
                 */
                private String latestBookingHours;
                /**
                 * Stored as an int, not a boolean; this class applies no range check to it.
                 */
                private int isDaybreakBooking;
                private int inStartDate;
                private int inEndDate;

                @Override
                public String toString() {
                    return "BookRuleBean{" +
                            "serialCheckinMin=" + serialCheckinMin +
                            ", serialCheckinMax=" + serialCheckinMax +
                            ", roomCountMin=" + roomCountMin +
                            ", roomCountMax=" + roomCountMax +
                            ", earliestBookingDays=" + earliestBookingDays +
                            ", latestBookingDays=" + latestBookingDays +
                            ", latestBookingHours='" + latestBookingHours + '\'' +
                            ", isDaybreakBooking=" + isDaybreakBooking +
                            ", inStartDate=" + inStartDate +
                            ", inEndDate=" + inEndDate +
                            '}';
                }

                public int getSerialCheckinMin() {
                    return serialCheckinMin;
                }

                public void setSerialCheckinMin(int serialCheckinMin) {
                    this.serialCheckinMin = serialCheckinMin;
                }

                public int getSerialCheckinMax() {
                    return serialCheckinMax;
                }

                public void setSerialCheckinMax(int serialCheckinMax) {
                    this.serialCheckinMax = serialCheckinMax;
                }

                public int getRoomCountMin() {
                    return roomCountMin;
                }

                public void setRoomCountMin(int roomCountMin) {
                    this.roomCountMin = roomCountMin;
                }

                public int getRoomCountMax() {
                    return roomCountMax;
                }

                public void setRoomCountMax(int roomCountMax) {
                    this.roomCountMax = roomCountMax;
                }

                public int getEarliestBookingDays() {
                    return earliestBookingDays;
                }

                public void setEarliestBookingDays(int earliestBookingDays) {
                    this.earliestBookingDays = earliestBookingDays;
                }

                public int getLatestBookingDays() {
                    return latestBookingDays;
                }

                public void setLatestBookingDays(int latestBookingDays) {
                    this.latestBookingDays = latestBookingDays;
                }

                public String getLatestBookingHours() {
                    return latestBookingHours;
                }

                public void setLatestBookingHours(String latestBookingHours) {
                    this.latestBookingHours = latestBookingHours;
                }

                public int getIsDaybreakBooking() {
                    return isDaybreakBooking;
                }

                public void setIsDaybreakBooking(int isDaybreakBooking) {
                    this.isDaybreakBooking = isDaybreakBooking;
                }

                public int getInStartDate() {
                    return inStartDate;
                }

                public void setInStartDate(int inStartDate) {
                    this.inStartDate = inStartDate;
                }

                public int getInEndDate() {
                    return inEndDate;
                }

                public void setInEndDate(int inEndDate) {
                    this.inEndDate = inEndDate;
                }

                /**
                 * Zero: the bean holds no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes six ints, one string, then three ints. For example, roomCountMin 1 and
                 * roomCountMax 5 occupy the third and fourth int slots, and the reading
                 * constructor must take them from those same slots.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.serialCheckinMin);
                    dest.writeInt(this.serialCheckinMax);
                    dest.writeInt(this.roomCountMin);
                    dest.writeInt(this.roomCountMax);
                    dest.writeInt(this.earliestBookingDays);
                    dest.writeInt(this.latestBookingDays);
                    dest.writeString(this.latestBookingHours);
                    dest.writeInt(this.isDaybreakBooking);
                    dest.writeInt(this.inStartDate);
                    dest.writeInt(this.inEndDate);
                }

                /**
                 * All ints start at 0 and latestBookingHours starts null.
                 */
                public BookRuleBean() {
                }

                /**
                 * Mirrors writeToParcel line for line. Inserting a field in only one of the two
                 * methods shifts every later value by one slot.
                 */
                protected BookRuleBean(Parcel in) {
                    this.serialCheckinMin = in.readInt();
                    this.serialCheckinMax = in.readInt();
                    this.roomCountMin = in.readInt();
                    this.roomCountMax = in.readInt();
                    this.earliestBookingDays = in.readInt();
                    this.latestBookingDays = in.readInt();
                    // The one readString in this constructor. It must stay between the
                    // latestBookingDays and isDaybreakBooking reads.
                    this.latestBookingHours = in.readString();
                    this.isDaybreakBooking = in.readInt();
                    this.inStartDate = in.readInt();
                    this.inEndDate = in.readInt();
                }
            }

            /**
             * One price row: a date string followed by four ints. GoodsInfoVoListBean holds a list
             * of these rows.
             */
            public static class PriceModelsBean implements Parcelable {
                /**
                 * date :
                 * salePrice : 0
                 * subPrice : 0
                 * subRatio : 0
                 * dayType : 0
                 */

                public static final Creator<PriceModelsBean> CREATOR = new Creator<PriceModelsBean>() {
                    // Called by Parcel.readList in GoodsInfoVoListBean for each row, after the
                    // row's class name has been resolved through PriceModelsBean's class loader.
                    @Override
                    public PriceModelsBean createFromParcel(Parcel source) {
                        return new PriceModelsBean(source);
                    }

                    // Allocates an array of nulls for the framework.
                    @Override
                    public PriceModelsBean[] newArray(int size) {
                        return new PriceModelsBean[size];
                    }
                };
                /**
                 * Kept as a String. This class does not parse it or order rows by it.
                 */
                private String date;
                private int salePrice;
                private int subPrice;
                private int subRatio;
                private int dayType;

                @Override
                public String toString() {
                    return "PriceModelsBean{" +
                            "date='" + date + '\'' +
                            ", salePrice=" + salePrice +
                            ", subPrice=" + subPrice +
                            ", subRatio=" + subRatio +
                            ", dayType=" + dayType +
                            '}';
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public int getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(int salePrice) {
                    this.salePrice = salePrice;
                }

                public int getSubPrice() {
                    return subPrice;
                }

                public void setSubPrice(int subPrice) {
                    this.subPrice = subPrice;
                }

                public int getSubRatio() {
                    return subRatio;
                }

                public void setSubRatio(int subRatio) {
                    this.subRatio = subRatio;
                }

                public int getDayType() {
                    return dayType;
                }

                public void setDayType(int dayType) {
                    this.dayType = dayType;
                }

                /**
                 * Zero: the bean holds no special objects.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The string comes first here, unlike the other rule beans, so the reading
                 * constructor starts with readString.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.date);
                    dest.writeInt(this.salePrice);
                    dest.writeInt(this.subPrice);
                    dest.writeInt(this.subRatio);
                    dest.writeInt(this.dayType);
                }

                /**
                 * date starts null and the four ints start at 0.
                 */
                public PriceModelsBean() {
                }

                /**
                 * Reads one string and then four ints, mirroring writeToParcel.
                 */
                protected PriceModelsBean(Parcel in) {
                    this.date = in.readString();
                    this.salePrice = in.readInt();
                    this.subPrice = in.readInt();
                    this.subRatio = in.readInt();
                    this.dayType = in.readInt();
                }
            }

            /**
             * Zero: none of the nested beans or the map hold file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the fields in declaration order. Nested rule beans go through
             * writeParcelable, which writes the class name and then calls the bean's own
             * writeToParcel, or writes only a null name when the field is null. The protected
             * constructor below must read every item in this same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.hotelId);
                dest.writeInt(this.goodsId);
                dest.writeString(this.goodsName);
                dest.writeInt(this.needRealTel);
                dest.writeInt(this.goodsStatus);
                dest.writeInt(this.goodsType);
                dest.writeInt(this.confirmType);
                dest.writeInt(this.invRemain);
                dest.writeInt(this.averagePrice);
                dest.writeInt(this.originalPrice);
                dest.writeInt(this.thirdParty);
                // invoiceInfo is written with the parent's flags passed through. A null
                // invoiceInfo still produces a null marker, so the reader stays aligned.
                dest.writeParcelable(this.invoiceInfo, flags);
                dest.writeInt(this.timeIntervalMin);
                dest.writeInt(this.timeLimitMin);
                dest.writeInt(this.paymentType);
                // Encodes the boolean as one byte. For example, true becomes 1 and the reader
                // turns 1 back into true with in.readByte() != 0.
                dest.writeByte(this.needIdentityCard ? (byte) 1 : (byte) 0);
                dest.writeParcelable(this.breakfast, flags);
                dest.writeParcelable(this.cancelRule, flags);
                dest.writeParcelable(this.bookRule, flags);
                // writeList writes the count, or -1 for null, then each row tagged as a Parcelable
                // with its class name. That costs more bytes than a typed list, but the reader
                // needs only a class loader.
                dest.writeList(this.priceModels);
                // writeSerializable writes the map's class name and Java-serialized bytes, or only
                // a null name when the map is null.
                dest.writeSerializable(this.goodsActivityMap);
            }

            /**
             * Every field starts at its Java default: ints 0, needIdentityCard false, objects
             * null.
             */
            public GoodsInfoVoListBean() {
            }

            /**
             * Reads in the exact order that writeToParcel wrote. Each nested readParcelable is
             * given that bean's class loader so Parcel can load the class named in the stream and
             * find its CREATOR.
             */
            protected GoodsInfoVoListBean(Parcel in) {
                this.hotelId = in.readInt();
                this.goodsId = in.readInt();
                this.goodsName = in.readString();
                this.needRealTel = in.readInt();
                this.goodsStatus = in.readInt();
                this.goodsType = in.readInt();
                this.confirmType = in.readInt();
                this.invRemain = in.readInt();
                this.averagePrice = in.readInt();
                this.originalPrice = in.readInt();
                this.thirdParty = in.readInt();
                // Returns null when a null invoiceInfo was written, so callers must handle a null
                // invoice bean after unparceling.
                this.invoiceInfo = in.readParcelable(InvoiceInfoBean.class.getClassLoader());
                this.timeIntervalMin = in.readInt();
                this.timeLimitMin = in.readInt();
                this.paymentType = in.readInt();
                // Any non-zero byte reads as true; writeToParcel only ever writes 0 or 1.
                this.needIdentityCard = in.readByte() != 0;
                this.breakfast = in.readParcelable(BreakfastBean.class.getClassLoader());
                this.cancelRule = in.readParcelable(CancelRuleBean.class.getClassLoader());
                this.bookRule = in.readParcelable(BookRuleBean.class.getClassLoader());
                // The list is created before reading. As a result, a -1 count written for a null
                // list leaves it empty rather than null.
                this.priceModels = new ArrayList<PriceModelsBean>();
                // readList loops once per written element. With three rows written, it reads three
                // tagged values and appends them in order.
                in.readList(this.priceModels, PriceModelsBean.class.getClassLoader());
                // readSerializable returns a Serializable, so the cast to HashMap is unchecked. A
                // null map written earlier comes back as null.
                this.goodsActivityMap = (HashMap<String, Integer>) in.readSerializable();
            }

            /**
             * RoomInfosBean passes this CREATOR to createTypedArrayList, so it is used directly
             * for every goods entry without a class name in the stream.
             */
            public static final Creator<GoodsInfoVoListBean> CREATOR = new Creator<GoodsInfoVoListBean>() {
                @Override
                public GoodsInfoVoListBean createFromParcel(Parcel source) {
                    return new GoodsInfoVoListBean(source);
                }

                @Override
                public GoodsInfoVoListBean[] newArray(int size) {
                    return new GoodsInfoVoListBean[size];
                }
            };
        }

        /**
         * Zero: the room holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in declaration order. The goods list is written as a typed list and
         * the images as a string list, so neither carries class names.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.realRoomId);
            dest.writeInt(this.roomType);
            dest.writeString(this.roomName);
            dest.writeString(this.roomDesc);
            dest.writeString(this.useableArea);
            dest.writeString(this.capacity);
            dest.writeInt(this.window);
            dest.writeString(this.windowView);
            dest.writeString(this.windowBad);
            dest.writeInt(this.extraBed);
            dest.writeString(this.floor);
            dest.writeInt(this.internetWay);
            dest.writeInt(this.status);
            dest.writeString(this.childCapacity);
            // writeTypedList writes the count, or -1 for null, then for each element a 1 followed
            // by its fields, or a 0 for a null element. For example, two goods entries produce 2,
            // then 1 and the first entry, then 1 and the second.
            dest.writeTypedList(this.goodsInfoVos);
            dest.writeInt(this.lowestPrice);
            // Writes the count, or -1 for null, then each string.
            dest.writeStringList(this.images);
        }

        /**
         * Reads in the same order as writeToParcel.
         */
        protected RoomInfosBean(Parcel in) {
            this.realRoomId = in.readInt();
            this.roomType = in.readInt();
            this.roomName = in.readString();
            this.roomDesc = in.readString();
            this.useableArea = in.readString();
            this.capacity = in.readString();
            this.window = in.readInt();
            this.windowView = in.readString();
            this.windowBad = in.readString();
            this.extraBed = in.readInt();
            this.floor = in.readString();
            this.internetWay = in.readInt();
            this.status = in.readInt();
            this.childCapacity = in.readString();
            // Uses GoodsInfoVoListBean.CREATOR directly to match writeTypedList. A -1 count gives
            // a null list and a 0 flag gives a null element.
            this.goodsInfoVos = in.createTypedArrayList(GoodsInfoVoListBean.CREATOR);
            this.lowestPrice = in.readInt();
            // Returns null when a null list was written, unlike the top-level lists, which always
            // come back non-null.
            this.images = in.createStringArrayList();
        }

        /**
         * HotelDetail reads rooms through readList with RoomInfosBean's class loader; Parcel finds
         * this field by name on the class it loads.
         */
        public static final Creator<RoomInfosBean> CREATOR = new Creator<RoomInfosBean>() {
            @Override
            public RoomInfosBean createFromParcel(Parcel source) {
                return new RoomInfosBean(source);
            }

            @Override
            public RoomInfosBean[] newArray(int size) {
                return new RoomInfosBean[size];
            }
        };
    }

    /**
     * One image entry with two ints and three Strings. HotelDetail keeps a list of these in
     * poiImages.
     */
    public static class PoiImagesBean implements Parcelable {

        /**
         * typeId and typeName sit at the two ends of the write sequence's first half: int, then
         * string.
         */
        private int typeId;
        private String typeName;
        private String imgDesc;
        private String url;
        /**
         * An int, so it reads back as 0 when never set.
         */
        private int roomId;

        /**
         * Prints every field; null strings show as null.
         */
        @Override
        public String toString() {
            return "PoiImagesBean{" +
                    "typeId=" + typeId +
                    ", typeName='" + typeName + '\'' +
                    ", imgDesc='" + imgDesc + '\'' +
                    ", url='" + url + '\'' +
                    ", roomId=" + roomId +
                    '}';
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getImgDesc() {
            return imgDesc;
        }

        public void setImgDesc(String imgDesc) {
            this.imgDesc = imgDesc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        /**
         * Zero: no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes int, three strings, then int. The reading constructor follows the same pattern.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.typeId);
            dest.writeString(this.typeName);
            dest.writeString(this.imgDesc);
            dest.writeString(this.url);
            dest.writeInt(this.roomId);
        }

        /**
         * Ints start at 0 and strings start null.
         */
        public PoiImagesBean() {
        }

        /**
         * Reads in the same int, string, string, string, int order that writeToParcel uses.
         */
        protected PoiImagesBean(Parcel in) {
            this.typeId = in.readInt();
            this.typeName = in.readString();
            this.imgDesc = in.readString();
            this.url = in.readString();
            this.roomId = in.readInt();
        }

        /**
         * Found by Parcel.readList through PoiImagesBean's class loader when HotelDetail's
         * poiImages list is rebuilt.
         */
        public static final Creator<PoiImagesBean> CREATOR = new Creator<PoiImagesBean>() {
            @Override
            public PoiImagesBean createFromParcel(Parcel source) {
                return new PoiImagesBean(source);
            }

            @Override
            public PoiImagesBean[] newArray(int size) {
                return new PoiImagesBean[size];
            }
        };
    }

    /**
     * Holds two String-to-String maps and a nested PoiExtInfoBean. The maps travel as serialized
     * objects, and the nested bean travels as a Parcelable.
     */
    public static class ExtendInfoBean implements Parcelable {

        /**
         * Both maps are concrete HashMap fields, which lets writeSerializable accept them
         * directly.
         */
        private HashMap<String, String> hotelFacilities;
        private HashMap<String, String> hotelService;
        /**
         * May be null; writeParcelable and readParcelable carry null through as null.
         */
        private PoiExtInfoBean poiExtInfo;

        @Override
        public String toString() {
            return "ExtendInfoBean{" +
                    "hotelFacilities=" + hotelFacilities +
                    ", hotelService=" + hotelService +
                    ", poiExtInfo=" + poiExtInfo +
                    '}';
        }

        public PoiExtInfoBean getPoiExtInfo() {
            return poiExtInfo;
        }

        public void setPoiExtInfo(PoiExtInfoBean poiExtInfo) {
            this.poiExtInfo = poiExtInfo;
        }

        /**
         * Returns the live map, not a copy.
         */
        public HashMap<String, String> getHotelFacilities() {
            return hotelFacilities;
        }

        public void setHotelFacilities(HashMap<String, String> hotelFacilities) {
            this.hotelFacilities = hotelFacilities;
        }

        /**
         * Returns the live map, not a copy.
         */
        public HashMap<String, String> getHotelService() {
            return hotelService;
        }

        public void setHotelService(HashMap<String, String> hotelService) {
            this.hotelService = hotelService;
        }

        /**
         * Zero: no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes hotelFacilities, then hotelService, then poiExtInfo. Because the two maps share a
         * type, swapping their read lines would silently swap their contents.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this.hotelFacilities);
            dest.writeSerializable(this.hotelService);
            dest.writeParcelable(this.poiExtInfo, flags);
        }

        /**
         * Both maps and poiExtInfo start null.
         */
        public ExtendInfoBean() {
        }

        /**
         * Reads in the same order as writeToParcel. Both casts are unchecked, and either map may
         * come back null.
         */
        protected ExtendInfoBean(Parcel in) {
            this.hotelFacilities = (HashMap<String, String>) in.readSerializable();
            this.hotelService = (HashMap<String, String>) in.readSerializable();
            // Passes PoiExtInfoBean's class loader so Parcel can resolve the class name written by
            // writeParcelable.
            this.poiExtInfo = in.readParcelable(PoiExtInfoBean.class.getClassLoader());
        }

        /**
         * Used by HotelDetail's readParcelable of extendInfo once the class name has been read.
         */
        public static final Parcelable.Creator<ExtendInfoBean> CREATOR = new Parcelable.Creator<ExtendInfoBean>() {
            @Override
            public ExtendInfoBean createFromParcel(Parcel source) {
                return new ExtendInfoBean(source);
            }

            @Override
            public ExtendInfoBean[] newArray(int size) {
                return new ExtendInfoBean[size];
            }
        };

        /**
         * Hotel-level extra details: three ints and nine Strings, written in declaration order.
         */
        public static class PoiExtInfoBean implements Parcelable {

            /**
             * An int here, while HotelDetail.hotelId is a String. This file does not link or
             * compare the two.
             */
            private int hotelId;
            /**
             * Date and time values in this bean are Strings, and this class neither parses nor
             * validates them.
             */
            private String openDate;
            private String decorationDate;
            private int roomNum;
            private int floorNum;
            private int hotelStar;
            private String poiType;
            private String checkinTimeBegin;
            private String checkinTimeEnd;
            private String checkoutTime;
            private String checkoutTimeHours;
            private String foreignPolicy;

            /**
             * Prints every field; null strings show as null.
             */
            @Override
            public String toString() {
                return "PoiExtInfoBean{" +
                        "hotelId=" + hotelId +
                        ", openDate='" + openDate + '\'' +
                        ", decorationDate='" + decorationDate + '\'' +
                        ", roomNum=" + roomNum +
                        ", floorNum=" + floorNum +
                        ", hotelStar=" + hotelStar +
                        ", poiType='" + poiType + '\'' +
                        ", checkinTimeBegin='" + checkinTimeBegin + '\'' +
                        ", checkinTimeEnd='" + checkinTimeEnd + '\'' +
                        ", checkoutTime='" + checkoutTime + '\'' +
                        ", checkoutTimeHours='" + checkoutTimeHours + '\'' +
                        ", foreignPolicy='" + foreignPolicy + '\'' +
                        '}';
            }

            public int getHotelId() {
                return hotelId;
            }

            public void setHotelId(int hotelId) {
                this.hotelId = hotelId;
            }

            public String getOpenDate() {
                return openDate;
            }

            public void setOpenDate(String openDate) {
                this.openDate = openDate;
            }

            public String getDecorationDate() {
                return decorationDate;
            }

            public void setDecorationDate(String decorationDate) {
                this.decorationDate = decorationDate;
            }

            public int getRoomNum() {
                return roomNum;
            }

            public void setRoomNum(int roomNum) {
                this.roomNum = roomNum;
            }

            public int getFloorNum() {
                return floorNum;
            }

            public void setFloorNum(int floorNum) {
                this.floorNum = floorNum;
            }

            public int getHotelStar() {
                return hotelStar;
            }

            public void setHotelStar(int hotelStar) {
                this.hotelStar = hotelStar;
            }

            public String getPoiType() {
                return poiType;
            }

            public void setPoiType(String poiType) {
                this.poiType = poiType;
            }

            public String getCheckinTimeBegin() {
                return checkinTimeBegin;
            }

            public void setCheckinTimeBegin(String checkinTimeBegin) {
                this.checkinTimeBegin = checkinTimeBegin;
            }

            public String getCheckinTimeEnd() {
                return checkinTimeEnd;
            }

            public void setCheckinTimeEnd(String checkinTimeEnd) {
                this.checkinTimeEnd = checkinTimeEnd;
            }

            public String getCheckoutTime() {
                return checkoutTime;
            }

            public void setCheckoutTime(String checkoutTime) {
                this.checkoutTime = checkoutTime;
            }

            public String getCheckoutTimeHours() {
                return checkoutTimeHours;
            }

            public void setCheckoutTimeHours(String checkoutTimeHours) {
                this.checkoutTimeHours = checkoutTimeHours;
            }

            public String getForeignPolicy() {
                return foreignPolicy;
            }

            public void setForeignPolicy(String foreignPolicy) {
                this.foreignPolicy = foreignPolicy;
            }

            /**
             * Zero: no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes hotelId, two strings, three ints, then six strings. The reading constructor
             * must keep that pattern, or every later string shifts by one slot.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.hotelId);
                dest.writeString(this.openDate);
                dest.writeString(this.decorationDate);
                dest.writeInt(this.roomNum);
                dest.writeInt(this.floorNum);
                dest.writeInt(this.hotelStar);
                dest.writeString(this.poiType);
                dest.writeString(this.checkinTimeBegin);
                dest.writeString(this.checkinTimeEnd);
                dest.writeString(this.checkoutTime);
                dest.writeString(this.checkoutTimeHours);
                dest.writeString(this.foreignPolicy);
            }

            /**
             * Ints start at 0 and strings start null.
             */
            public PoiExtInfoBean() {
            }

            /**
             * Mirrors writeToParcel field for field.
             */
            protected PoiExtInfoBean(Parcel in) {
                this.hotelId = in.readInt();
                this.openDate = in.readString();
                this.decorationDate = in.readString();
                this.roomNum = in.readInt();
                this.floorNum = in.readInt();
                this.hotelStar = in.readInt();
                this.poiType = in.readString();
                this.checkinTimeBegin = in.readString();
                this.checkinTimeEnd = in.readString();
                this.checkoutTime = in.readString();
                this.checkoutTimeHours = in.readString();
                this.foreignPolicy = in.readString();
            }

            /**
             * Reached through ExtendInfoBean's readParcelable of poiExtInfo.
             */
            public static final Parcelable.Creator<PoiExtInfoBean> CREATOR = new Parcelable.Creator<PoiExtInfoBean>() {
                @Override
                public PoiExtInfoBean createFromParcel(Parcel source) {
                    return new PoiExtInfoBean(source);
                }

                @Override
                public PoiExtInfoBean[] newArray(int size) {
                    return new PoiExtInfoBean[size];
                }
            };
        }
    }

    /**
     * Zero: nothing in the tree is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twenty scalar fields in declaration order, then the nested bean and the two
     * lists. The protected constructor below reads them back in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The scalar block is all writeString except cityId in the fourth slot. A new scalar must
        // be added at the same position in both methods.
        dest.writeString(this.hotelId);
        dest.writeString(this.poiName);
        dest.writeString(this.pointName);
        // Keep this in the fourth slot: the constructor reads an int exactly after poiName and
        // pointName.
        dest.writeInt(this.cityId);
        dest.writeString(this.info);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.address);
        dest.writeString(this.cityName);
        dest.writeString(this.cityLocationId);
        dest.writeString(this.locationName);
        dest.writeString(this.locationId);
        dest.writeString(this.bareaName);
        dest.writeString(this.avgScore);
        dest.writeString(this.phone);
        dest.writeString(this.openInfo);
        dest.writeString(this.closeStatus);
        dest.writeString(this.frontImage);
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
        // Writes extendInfo's class name and then its fields, or only a null name when it is null.
        dest.writeParcelable(this.extendInfo, flags);
        // writeList writes the size, or -1 for null, then each image as a tagged Parcelable with
        // its class name. For example, two images produce 2 followed by two tagged entries.
        dest.writeList(this.poiImages);
        // Rooms use the same tagged writeList form. Each room's writeToParcel in turn writes its
        // own goods list and image strings.
        dest.writeList(this.roomInfos);
    }

    /**
     * Every field starts at its Java default, and both lists are null until set.
     */
    public HotelDetail() {
    }

    /**
     * Rebuilds the bean in the same order writeToParcel used. Scalars come first, then extendInfo,
     * then the two lists.
     */
    protected HotelDetail(Parcel in) {
        this.hotelId = in.readString();
        this.poiName = in.readString();
        this.pointName = in.readString();
        this.cityId = in.readInt();
        this.info = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.address = in.readString();
        this.cityName = in.readString();
        this.cityLocationId = in.readString();
        this.locationName = in.readString();
        this.locationId = in.readString();
        this.bareaName = in.readString();
        this.avgScore = in.readString();
        this.phone = in.readString();
        this.openInfo = in.readString();
        this.closeStatus = in.readString();
        this.frontImage = in.readString();
        this.brandId = in.readString();
        this.brandName = in.readString();
        // Returns null when extendInfo was written as null.
        this.extendInfo = in.readParcelable(ExtendInfoBean.class.getClassLoader());
        // Creating the list first means a -1 count written for a null list leaves an empty list
        // here, not null.
        this.poiImages = new ArrayList<PoiImagesBean>();
        // Reads each tagged entry with PoiImagesBean's class loader, so Parcel can find that
        // class's CREATOR.
        in.readList(this.poiImages, PoiImagesBean.class.getClassLoader());
        this.roomInfos = new ArrayList<RoomInfosBean>();
        // Rebuilds each room through RoomInfosBean's class loader, which in turn rebuilds its
        // goods entries, rule beans and price rows.
        in.readList(this.roomInfos, RoomInfosBean.class.getClassLoader());
    }

    /**
     * The framework looks up this field by name to create a HotelDetail from a Parcel, for example
     * when it is read back from an Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<HotelDetail> CREATOR = new Parcelable.Creator<HotelDetail>() {
        @Override
        public HotelDetail createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the whole tree from the Parcel.
            return new HotelDetail(source);
        }

        // Returns an array of nulls of the given size for the framework to fill.
        @Override
        public HotelDetail[] newArray(int size) {
            return new HotelDetail[size];
        }
    };
}
