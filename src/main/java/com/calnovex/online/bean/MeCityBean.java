/*
 * Models a list of provinces, each holding a list of cities, and each city carries only its
 * display text. Reading a city means walking getProvince, then getCity, then getText.
 */
package com.calnovex.online.bean;

import java.util.List;

/**
 * The province/city tree of the city picker, read from the cityjson asset.
 */
public class MeCityBean {

    /**
     * Null when absent. The getters return the lists themselves, so a caller walking the tree must
     * check both levels for null.
     */
    private List<ProvinceBean> province;

    public List<ProvinceBean> getProvince() {
        return province;
    }

    @Override
    public String toString() {
        return "MeCityBean{" +
                "province=" + province +
                '}';
    }

    public static class ProvinceBean {

        private List<CityBean> city;

        public List<CityBean> getCity() {
            return city;
        }

        @Override
        public String toString() {
            return "ProvinceBean{" +
                    "city=" + city +
                    '}';
        }

        public static class CityBean {

            private String text;

            public String getText() {
                return text;
            }

            @Override
            public String toString() {
                return "CityBean{" +
                        "text='" + text + '\'' +
                        '}';
            }
        }
    }
}
