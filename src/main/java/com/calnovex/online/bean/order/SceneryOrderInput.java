/*
 * Collects a scenery ticket order for serialization: price id, ticket count, travel date, one
 * traveller's mobile and id card, and the list of real-name holders. The top-level mobile and id
 * card are set apart from the list, so when the holder list changes the caller has to set them
 * again from the new list.
 */
package com.calnovex.online.bean.order;

import java.util.List;

/**
 * Request body for placing a scenery ticket order; Gson writes it field by field. The traveller
 * mobile and id card are those of the first real-name entry.
 */
public class SceneryOrderInput {

    private int priceId;
    /**
     * Nothing here ties this count to the size of realBookInfo; the caller keeps the two
     * consistent.
     */
    private int tickets;
    private String travelDate;
    private String travelerMobile;
    private String travelerIdCardNo;
    private List<RealBookInfoBean> realBookInfo;

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public void setTickets(int tickets) {
        this.tickets = tickets;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public void setTravelerMobile(String travelerMobile) {
        this.travelerMobile = travelerMobile;
    }

    public void setTravelerIdCardNo(String travelerIdCardNo) {
        this.travelerIdCardNo = travelerIdCardNo;
    }

    public void setRealBookInfo(List<RealBookInfoBean> realBookInfo) {
        this.realBookInfo = realBookInfo;
    }

    /**
     * One real-name ticket holder.
     */
    public static class RealBookInfoBean {

        private String name;
        private String mobile;
        /**
         * The JSON key is idCard, not travelerIdCardNo as at the top level, because Gson uses the
         * field names.
         */
        private String idCard;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }
    }
}
