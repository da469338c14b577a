/*
 * Models one saved travel route read from JSON and formats it for display. getCityPathStr shortens
 * the city list to a one-line path. getRouteInfo stacks the day count, the place count and that
 * path on separate lines, and getProvince joins the provinces.
 */
package com.calnovex.online.item.pojo;

import com.fast.library.utils.Optional;
import com.fast.library.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyRouteBean {
    @SerializedName("route_id")
    private String  routeId;
    @SerializedName("place_num")
    private String  placeNum;
    @SerializedName("cover_path")
    private String  coverPath;
    @SerializedName("province")
    private ArrayList<String> province;
    @SerializedName("city_path")
    private ArrayList<String> cityPath;
    @SerializedName("day_num")
    private String  dayNum;
    @SerializedName("route_details")
    private String  routeDetails;

    public String getRouteId() {
        return routeId;
    }

    public String getPlaceNum() {
        return placeNum;
    }

    public String getCoverPath() {
        return Optional.of(this.coverPath).orElse("");
    }

    public String getRouteDetails() {
        return routeDetails;
    }


    public String getCityPathStr() {
        StringBuilder builder = new StringBuilder();
        if (cityPath == null || cityPath.isEmpty()) return builder.toString();
        int length = cityPath.size();

        if (length == 1) {
            builder.append(cityPath.get(0));
        } else if (length == 2) {
            builder.append(cityPath.get(0));
            builder.append("一");
            builder.append(cityPath.get(1));
        } else if (length == 3 && StringUtils.isNotEmpty(cityPath.get(1)) && cityPath.get(1).length() <= 3) {
            builder.append(cityPath.get(0));
            builder.append("一");
            builder.append(cityPath.get(1));
            builder.append("一");
            builder.append(cityPath.get(2));
        } else {
            // Reached only with three or more entries, so get(2) exists. It shows the first and
            // third cities around an ellipsis, so ["A","B","C","D"] gives "A——···一C".
            builder.append(cityPath.get(0));
            builder.append("——");
            builder.append("···");
            builder.append("一");
            builder.append(cityPath.get(2));
        }
        return builder.toString();
    }

    public String getDayNum() {
        return dayNum;
    }

    public String getRouteInfo() {
        StringBuilder stringBuilder = new StringBuilder();
        // dayNum "3", placeNum "5" and cities ["A","B"] give "3日\n5地点\nA一B". A null count drops
        // its whole line.
        if (this.dayNum != null) {
            stringBuilder.append(this.dayNum);
            stringBuilder.append("日");
            stringBuilder.append("\n");
        }

        if (this.placeNum != null) {
            stringBuilder.append(this.placeNum);
            stringBuilder.append("地点");
            stringBuilder.append("\n");
        }

        String string = getCityPathStr();

        if (StringUtils.isNotEmpty(string)) {
            stringBuilder.append(string);
        }

        return stringBuilder.toString();
    }

    public String getProvince() {
        StringBuilder builder = new StringBuilder();
        if (province == null || province.isEmpty()) return builder.toString();
        int length = province.size();
        for (int i = 0; i < length; i++) {
            String str = province.get(i);
            if (StringUtils.isNotEmpty(str)) {
                builder.append(str);
                // An empty entry is skipped together with its separator, so ["X","","Y"] gives "X
                // 一 Y".
                if (i + 1 != length) {
                    builder.append(" 一 ");
                }
            }
        }
        return builder.toString();
    }

}
