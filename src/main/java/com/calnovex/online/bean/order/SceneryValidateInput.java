package com.calnovex.online.bean.order;

/**
 * Request body for checking a scenery ticket order before it is placed; Gson writes it field by
 * field.
 */
public class SceneryValidateInput {

    /**
     * Carries one traveller with a name and no real-name list, unlike SceneryOrderInput. Fill it
     * with the same priceId, tickets and date that will be ordered.
     */
    private int priceId;
    private int tickets;
    private String travelDate;
    private String travelerName;
    private String travelerMobile;
    private String travelerIdCardNo;

    public void setPriceId(int priceId) {
        this.priceId = priceId;
    }

    public void setTickets(int tickets) {
        this.tickets = tickets;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public void setTravelerName(String travelerName) {
        this.travelerName = travelerName;
    }

    public void setTravelerMobile(String travelerMobile) {
        this.travelerMobile = travelerMobile;
    }

    public void setTravelerIdCardNo(String travelerIdCardNo) {
        this.travelerIdCardNo = travelerIdCardNo;
    }
}
