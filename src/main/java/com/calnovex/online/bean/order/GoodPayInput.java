/*
 * Builds the JSON body for paying a goods order. The caller sets the order id, the payment method,
 * one contact, a list of travellers and a free-text description, and then the object is
 * serialized. Apart from the traveller getters, the classes have only setters, so the object is
 * filled once and sent, not read back.
 */
package com.calnovex.online.bean.order;

import java.util.List;

/**
 * Request body for paying a goods order; Gson writes it field by field, so the field names are
 * the JSON keys. paymentMethod 1 is WeChat Pay.
 */
public class GoodPayInput {

    private String orderId;
    private int paymentMethod;
    private ContactInfoInputBean contactInfoInput;
    /**
     * Under Gson's default settings a null field is left out of the JSON, while an empty list is
     * written as [].
     */
    private List<ExtraUserInfoInput> extraUserInfoInput;
    private String descInput;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentMethod(int paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setContactInfoInput(ContactInfoInputBean contactInfoInput) {
        this.contactInfoInput = contactInfoInput;
    }

    public void setExtraUserInfoInput(List<ExtraUserInfoInput> extraUserInfoInput) {
        this.extraUserInfoInput = extraUserInfoInput;
    }

    public void setDescInput(String descInput) {
        this.descInput = descInput;
    }

    /**
     * The contact person of the order.
     */
    public static class ContactInfoInputBean {

        /**
         * Each field stays null until its setter is called, and Gson's defaults then leave it out
         * of the contact object.
         */
        private String name;
        private String phone;
        private String idCardNo;
        private String address;

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * One traveller (出行人) of the order.
     */
    public static class ExtraUserInfoInput {

        private String name;
        private String idCardNo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }
    }
}
