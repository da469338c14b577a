/*
 * Wraps a single nested OrderInputBean, which carries an itemCode, a skuId, a forDate string and
 * an int amount, each with plain getters and setters.
 */
package com.calnovex.online.bean.order;

public class OrderInput {

    /**
     * This field stays null until setOrderInput is called, and getOrderInput returns that same
     * reference.
     */
    private OrderInputBean orderInput;

    public OrderInputBean getOrderInput() {
        return orderInput;
    }

    public void setOrderInput(OrderInputBean orderInput) {
        this.orderInput = orderInput;
    }

    /**
     * Declared static, so it can be built independently of the outer wrapper.
     */
    public static class OrderInputBean {

        private String itemCode;
        private String skuId;
        private String forDate;
        /**
         * amount defaults to 0, and no range check is applied when it is set.
         */
        private int amount;

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getForDate() {
            return forDate;
        }

        public void setForDate(String forDate) {
            this.forDate = forDate;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

    }
}
