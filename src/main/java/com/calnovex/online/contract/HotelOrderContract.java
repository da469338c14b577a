/*
 * Hotel order contract for listing, detail, checking, creating and cancelling orders. The
 * presenter sends HotelOrderCheckPush and HotelOrderCreatePush bodies and receives OrderCheck and
 * OrderCreate. Cancelling by order id returns a HotelCancel. Lists are requested with pageIndex,
 * pageSize and an int type.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.hotel.HotelCancel;
import com.calnovex.online.bean.hotel.HotelOrder;
import com.calnovex.online.bean.hotel.HotelOrderCheckPush;
import com.calnovex.online.bean.hotel.HotelOrderCreatePush;
import com.calnovex.online.bean.hotel.OrderCheck;
import com.calnovex.online.bean.hotel.OrderCreate;

import java.util.List;

/**
 * 酒店订单（列表、详情、校验、下单、取消）的 MVP 约定。
 */
public interface HotelOrderContract {

    interface View {
        void callBackOrderList(List<HotelOrder> list);

        void callBackOrderDetail(HotelOrder hotelOrder);

        void callBackOrderCheck(OrderCheck orderCheck);

        void callBackOrderCreate(OrderCreate orderCreate);

        void callBackOrderCancel(HotelCancel hotelCancel);

        /**
         * The only error callback in this View; it carries text and no code.
         */
        void callBackError(String errorInfo);
    }

    interface Presenter {
        void getOrderList(int pageIndex, int pageSize, int type);

        void getOrderDetail(String orderId);

        void checkHotelOrder(HotelOrderCheckPush hotelOrderCheck);

        void createHotelOrder(HotelOrderCreatePush hotelOrderCreate);

        void cancelHotelOrder(String orderId);
    }
}
