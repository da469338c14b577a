/*
 * Scenic ticket contract: list sceneries by name and city, load a scenery, its tickets and a price
 * calendar, validate and place an order, create payment by id, and load the city list. Results
 * return through the matching call methods, and errors come as text through callErrorInfo.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.CalendarBean;
import com.calnovex.online.bean.SceneryDetailBean;
import com.calnovex.online.bean.SceneryListBean;
import com.calnovex.online.bean.TicketBean;
import com.calnovex.online.bean.order.PayBean;
import com.calnovex.online.bean.order.SceneryOrder;
import com.calnovex.online.bean.order.SceneryOrderInput;
import com.calnovex.online.bean.order.SceneryValidateInput;

import java.util.ArrayList;
import java.util.List;

/**
 * 景区门票（列表、详情、票种、价格日历、下单、支付）的 MVP 约定。
 */
public interface SceneryContract {

    interface View {
        void callSceneryList(List<SceneryListBean> sceneryListBeans);

        void callSceneryDetail(SceneryDetailBean bean);

        void callTicket(List<TicketBean> tickets);

        void callCalendar(List<CalendarBean> calendarBeans);

        void callValidateSuccess();

        void callSceneryOrderSuccess(SceneryOrder sceneryOrder);

        void callBackPayBean(PayBean payBean);

        /**
         * Cities come back as an ArrayList of plain strings, not beans.
         */
        void callBackCity(ArrayList<String> cityList);

        void callErrorInfo(String info);
    }

    interface Presenter {
        void getSceneryList(int page, int size, String sceneryName, String cityName);

        void getSceneryDetail(String sceneryId);

        /**
         * Takes an int scenery id, while getSceneryDetail takes a String.
         */
        void getTicket(int sceneryId);

        /**
         * The calendar is looked up by an int price id, a travel date string and a number of
         * months.
         */
        void getCalendar(int priceId, String travelDate, int monthNumber);

        void sceneryValidate(SceneryValidateInput bean);

        void sceneryOrder(SceneryOrderInput bean);

        void sceneryOrderCreate(String id);

        void getCityList();
    }
}
