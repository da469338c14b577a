/*
 * Loads city data once from the "cityjson" asset into a static CitysBean, and searches its cities
 * by substring, returning each match paired with its province name.
 */
package com.calnovex.online.helper;

import android.content.Context;

import com.fast.library.utils.GsonUtils;
import com.calnovex.online.item.pojo.CitysBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市信息
 *
 */

public class CityHelper {
    private static Context mContext;
    private static CitysBean mCitys;

    /**
     * Replaces the stored context on every call, but parses the asset only while mCitys is null. A
     * later call with another context reuses the already parsed data.
     */
    public static CitysBean getInstance(Context context) {
        mContext = context;
        if (mCitys == null) {
            init();
        }

        return mCitys;
    }

    private static void init() {
        String cityjson = AssetsHelper.getJson("cityjson", mContext);
        mCitys = (CitysBean) GsonUtils.jsonToBean(cityjson, CitysBean.class);
    }

    // 查找名称包含关键字的城市
    public static ArrayList<CitysBean.CityBean> searchCity(String cityFilter) {
        ArrayList<CitysBean.CityBean> temp = new ArrayList<>();
        // If getInstance has never run, mCitys is null and the search returns an empty list.
        if (mCitys != null) {
            List<CitysBean.ProvinceBean> onlineCity = mCitys.getProvince();
            for (CitysBean.ProvinceBean provinceBean : onlineCity) {
                List<CitysBean.ProvinceBean.CityBean> city = provinceBean.getCity();
                for (CitysBean.ProvinceBean.CityBean cityBean : city) {
                    // Uses a plain, case-sensitive substring match. An empty filter matches every
                    // city, and a filter such as "州" matches any city name that contains that
                    // character.
                    if (cityBean.getText().contains(cityFilter)) {
                        temp.add(new CitysBean.CityBean(provinceBean.getText(), cityBean.getText()));
                    }
                }
            }
        }
        return temp;
    }
}
