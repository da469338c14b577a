/*
 * Hotel search contract: cities are looked up by a key string, hotels are listed by cityId with
 * paging and filters, and a hotel's detail is fetched for check-in and check-out dates. Failures
 * arrive with an error code and a message.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.hotel.HotelCity;
import com.calnovex.online.bean.hotel.HotelDetail;
import com.calnovex.online.bean.hotel.HotelListBean;

import java.util.List;

/**
 * 酒店（城市、列表、详情）的 MVP 约定。
 */
public interface HotelContract {

    interface View {
        void callBackCityData(List<HotelCity> data);

        void callBackHotelList(List<HotelListBean> data);

        void callBackHotelDetail(HotelDetail detail);

        void callBackError(int errorCode, String errorInfo);
    }

    interface Presenter {
        void getCityData(String key);

        /**
         * star, the two dates and position are all passed as Strings; pageIndex and pageSize do
         * the paging.
         */
        void getHotelList(int cityId, int pageIndex, int pageSize, String keyWord, String star, String startDate, String endDate, String position);

        void getHotelDetail(String hotelId, String checkinDate, String checkoutDate);
    }
}
