/*
 * Declares the view callbacks and presenter entry point that split paying for a hotel order
 * between screen and presenter.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.order.PayBean;

/**
 * 酒店订单支付的 MVP 约定。
 */
public interface HotelOrderPayContract {

    interface View {
        void callBackOrderPay(String data);

        void callBackOrderPayWePay(PayBean payBean);

        void callBackError(String errorInfo);
    }

    interface Presenter {
        void payHotelOrder(String orderId, int payMethod);
    }
}
