/*
 * Models province and city data as a province list. Each entry holds a province name and its
 * cities. A separate top-level CityBean pairs a city name with its province name for search
 * results. Two classes share the name CityBean: ProvinceBean.CityBean holds only text, while
 * CitysBean.CityBean is built through its constructor.
 */
package com.calnovex.online.item.pojo;

import java.util.List;

/**
 * 省市数据
 */
public class CitysBean {
    private List<ProvinceBean> province;

    public List<ProvinceBean> getProvince() {
        return province;
    }

    public static class ProvinceBean {
        private String text;
        private List<CityBean> city;

        public String getText() {
            return text;
        }

        public List<CityBean> getCity() {
            return city;
        }

        /**
         * Inside ProvinceBean, the name CityBean refers to this inner class, so code elsewhere
         * must qualify it to avoid mixing it up with the outer search-result CityBean.
         */
        public static class CityBean {
            private String text;

            public String getText() {
                return text;
            }
        }
    }

    /**
     * 搜索结果：城市及其所在省
     */
    public static class CityBean {
        private String provinceName;
        private String cityName;

        public CityBean(String provinceName, String cityName) {
            this.provinceName = provinceName;
            this.cityName = cityName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
