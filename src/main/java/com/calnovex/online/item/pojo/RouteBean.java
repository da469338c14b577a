/*
 * Models a route that Gson fills from JSON and that Android passes between components as a
 * Parcelable. A RouteBean holds route details, each detail holds ordered nodes, and each node
 * holds a GPS record and a list of optional services. Each level writes its fields to a Parcel in
 * one fixed order, and its protected Parcel constructor reads them back in that same order, so the
 * two sides must change together. Getters prepare raw data for display: image paths pass through
 * XUtils.convertUrl, and several lists and strings go through the library Optional with a default
 * fallback. getCoverPathList walks every detail and node to gather cover images, and GpsBean turns
 * its location text into a map LatLng.
 */
package com.calnovex.online.item.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.fast.library.utils.Optional;
import com.fast.library.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.calnovex.online.business.logic.XUtils;

import java.util.ArrayList;
import java.util.List;

public class RouteBean implements Parcelable {

    /**
     * Gson fills this field from either the route_id key or the routeId key, so both JSON shapes
     * map to the same field.
     */
    @SerializedName(value = "route_id", alternate = "routeId")
    private String routeId;
    @SerializedName("place_num")
    private int placeNum;
    /**
     * Gson accepts either cover_path or coverUrl for this field; the stored value is the raw path,
     * and conversion happens only in the getter.
     */
    @SerializedName(value = "cover_path", alternate = "coverUrl")
    private String coverPath;
    @SerializedName("route_details")
    private List<RouteDetailsBean> routeDetails;

    public RouteBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, place count, cover, then
     * the typed detail list. Reordering either side shifts every later read.
     */
    protected RouteBean(Parcel in) {
        routeId = in.readString();
        placeNum = in.readInt();
        coverPath = in.readString();
        // createTypedArrayList rebuilds each element with RouteDetailsBean.CREATOR, which pairs
        // with writeTypedList below.
        routeDetails = in.createTypedArrayList(RouteDetailsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routeId);
        dest.writeInt(placeNum);
        dest.writeString(coverPath);
        // writeTypedList writes the list length before the elements, so a null list is read back
        // as null rather than as an empty list.
        dest.writeTypedList(routeDetails);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild RouteBean instances and
     * arrays from a Parcel.
     */
    public static final Creator<RouteBean> CREATOR = new Creator<RouteBean>() {
        @Override
        public RouteBean createFromParcel(Parcel in) {
            return new RouteBean(in);
        }

        @Override
        public RouteBean[] newArray(int size) {
            return new RouteBean[size];
        }
    };

    public String getRouteId() {
        return routeId;
    }


    public int getPlaceNum() {
        return placeNum;
    }


    public String getCoverPath() {
        // The parcel carries the raw coverPath, and only this getter applies XUtils.convertUrl to
        // it.
        return XUtils.convertUrl(coverPath);
    }


    public List<RouteDetailsBean> getRouteDetails() {
        // Hands the field to the library Optional with a new empty list as the fallback; that
        // fallback is built on every call and is never stored in the field.
        return Optional.of(routeDetails).orElse(new ArrayList<>(0));
    }


    /**
     * 所有路线节点中非空的封面集合
     */
    public ArrayList<String> getCoverPathList() {
        // Covers are collected in detail order, then in node order within each detail; duplicates
        // are kept.
        ArrayList<String> coverPathList = new ArrayList<>();
        // The loops go through getRouteDetails and getRouteNodes rather than the fields, so they
        // use the same fallbacks as those getters.
        for (int i = 0; i < getRouteDetails().size(); i++) {
            for (RouteDetailsBean.RouteNodesBean routeNodesBean : getRouteDetails().get(i).getRouteNodes()) {
                // A JSON list can deserialize with null elements, so those are skipped before
                // getNodeCover is called on them.
                if (routeNodesBean == null) continue;
                // The emptiness test and the added value both come from getNodeCover, so the
                // converted URL is what gets checked and stored, not the raw nodeCover.
                if (StringUtils.isNotEmpty(routeNodesBean.getNodeCover())) {
                    coverPathList.add(routeNodesBean.getNodeCover());
                }
            }
        }
        return coverPathList;
    }

    /**
     * One section of a route: a summary text and its ordered nodes, parceled in that order.
     */
    public static class RouteDetailsBean implements Parcelable {

        private String summary;
        private List<RouteNodesBean> routeNodes;

        public RouteDetailsBean() {
        }

        /**
         * Reads summary, then nodes, mirroring writeToParcel.
         */
        protected RouteDetailsBean(Parcel in) {
            summary = in.readString();
            routeNodes = in.createTypedArrayList(RouteNodesBean.CREATOR);
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(summary);
            dest.writeTypedList(routeNodes);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RouteDetailsBean> CREATOR = new Creator<RouteDetailsBean>() {
            @Override
            public RouteDetailsBean createFromParcel(Parcel in) {
                return new RouteDetailsBean(in);
            }

            @Override
            public RouteDetailsBean[] newArray(int size) {
                return new RouteDetailsBean[size];
            }
        };

        public String getSummary() {
            // Passes the summary through the library Optional with an empty string as the
            // fallback.
            return Optional.of(summary).orElse("");
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public List<RouteNodesBean> getRouteNodes() {
            return Optional.of(routeNodes).orElse(new ArrayList<>(0));
        }

        public void setRouteNodes(List<RouteNodesBean> routeNodes) {
            this.routeNodes = routeNodes;
        }

        /**
         * A single stop on a route with text fields, a cover image, a GPS record and a list of
         * optional services. Its six strings are parceled first, then gps, then the services list.
         */
        public static class RouteNodesBean implements Parcelable {

            @SerializedName("node_type")
            private String nodeType;
            private String intro;
            private String tips;
            @SerializedName(value = "node_name")
            private String nodeName;
            @SerializedName(value = "node_cover")
            private String nodeCover;
            private String address;
            private GpsBean gps;
            @SerializedName("option_services")
            private List<OptionServicesBean> optionServices;

            public RouteNodesBean() {
            }

            /**
             * The read order must mirror writeToParcel: the six strings in declaration order, then
             * the nested GpsBean, then the services list.
             */
            protected RouteNodesBean(Parcel in) {
                nodeType = in.readString();
                intro = in.readString();
                tips = in.readString();
                nodeName = in.readString();
                nodeCover = in.readString();
                address = in.readString();
                // readParcelable needs a class loader that can find GpsBean, so that it can reach
                // GpsBean.CREATOR when rebuilding the nested object.
                gps = in.readParcelable(GpsBean.class.getClassLoader());
                optionServices = in.createTypedArrayList(OptionServicesBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(nodeType);
                dest.writeString(intro);
                dest.writeString(tips);
                dest.writeString(nodeName);
                dest.writeString(nodeCover);
                dest.writeString(address);
                // writeParcelable records the GpsBean class name along with its data, which is why
                // the reader supplies a class loader.
                dest.writeParcelable(gps, flags);
                dest.writeTypedList(optionServices);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<RouteNodesBean> CREATOR = new Creator<RouteNodesBean>() {
                @Override
                public RouteNodesBean createFromParcel(Parcel in) {
                    return new RouteNodesBean(in);
                }

                @Override
                public RouteNodesBean[] newArray(int size) {
                    return new RouteNodesBean[size];
                }
            };

            public String getNodeType() {
                // Normalizes the stored type in place: the library Optional supplies 推荐 as the
                // fallback, and 信息 is also mapped to 推荐, so both read as the same category.
                // Because the field itself is overwritten, a later writeToParcel sends the
                // normalized value. For example, 信息 comes back as 推荐, while any other value is
                // returned unchanged.
                nodeType = Optional.of(nodeType).orElse("推荐");
                if (nodeType.equals("信息")) {
                    nodeType = "推荐";
                }
                return nodeType;
            }


            public String getIntro() {
                return intro;
            }


            public String getTips() {
                return tips;
            }


            public String getNodeName() {
                return nodeName;
            }


            public String getNodeCover() {
                // As with the route cover, the raw path is converted only when read;
                // getCoverPathList relies on this converted value.
                return XUtils.convertUrl(nodeCover);
            }


            public String getAddress() {
                return address;
            }


            public GpsBean getGps() {
                return gps;
            }


            public List<OptionServicesBean> getOptionServices() {
                // Unlike the other list getters, this one has no fallback and returns the field as
                // it is, which is null when a null list was parceled.
                return optionServices;
            }

            /**
             * Address data for a node, all kept as strings and parceled in declaration order.
             */
            public static class GpsBean implements Parcelable {

                /**
                 * Gson maps the formatted_address key to this field; the other fields use their
                 * own names as JSON keys.
                 */
                @SerializedName("formatted_address")
                private String formattedAddress;
                private String country;
                private String province;
                private String citycode;
                private String city;
                private String location;
                private String level;

                public GpsBean() {
                }

                /**
                 * Seven reads in the same order as the seven writes in writeToParcel.
                 */
                protected GpsBean(Parcel in) {
                    formattedAddress = in.readString();
                    country = in.readString();
                    province = in.readString();
                    citycode = in.readString();
                    city = in.readString();
                    location = in.readString();
                    level = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(formattedAddress);
                    dest.writeString(country);
                    dest.writeString(province);
                    dest.writeString(citycode);
                    dest.writeString(city);
                    dest.writeString(location);
                    dest.writeString(level);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<GpsBean> CREATOR = new Creator<GpsBean>() {
                    @Override
                    public GpsBean createFromParcel(Parcel in) {
                        return new GpsBean(in);
                    }

                    @Override
                    public GpsBean[] newArray(int size) {
                        return new GpsBean[size];
                    }
                };

                public String getFormattedAddress() {
                    return formattedAddress;
                }

                public String getCountry() {
                    return country;
                }


                public String getProvince() {
                    return province;
                }


                public String getCitycode() {
                    return citycode;
                }


                public String getCity() {
                    // Only city gets an empty-string fallback through Optional; the other getters
                    // return their fields unchanged.
                    return Optional.of(city).orElse("");
                }


                public String getLocation() {
                    return location;
                }

                public String getLevel() {
                    return level;
                }

                /**
                 * location 格式为 "经度,纬度"
                 */
                public LatLng getLatLng() {
                    // A missing or empty location yields null, so callers must handle a node
                    // without coordinates.
                    if (StringUtils.isEmpty(location)) return null;
                    // The text is split on commas, and only exactly two parts are accepted, so
                    // "116.4" or "1,2,3" both return null.
                    String[] split = location.split(",");
                    if (split != null && split.length == 2) {
                        // The first part is longitude and the second is latitude, while LatLng
                        // takes latitude first, so the parts are swapped: "116.4,39.9" becomes
                        // LatLng(39.9, 116.4).
                        return new LatLng(com.fast.library.utils.Number.value(split[1]).toDouble(),
                                com.fast.library.utils.Number.value(split[0]).toDouble());
                    } else {
                        return null;
                    }
                }

            }

            /**
             * A type and URL pair attached to a node, parceled as type, then url.
             */
            public static class OptionServicesBean implements Parcelable {

                private String type;
                private String url;

                public OptionServicesBean() {
                }

                /**
                 * Reads type, then url, matching the order in writeToParcel.
                 */
                protected OptionServicesBean(Parcel in) {
                    type = in.readString();
                    url = in.readString();
                }


                public String getType() {
                    return type;
                }


                public String getUrl() {
                    return url;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(type);
                    dest.writeString(url);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<OptionServicesBean> CREATOR = new Creator<OptionServicesBean>() {
                    @Override
                    public OptionServicesBean createFromParcel(Parcel in) {
                        return new OptionServicesBean(in);
                    }

                    @Override
                    public OptionServicesBean[] newArray(int size) {
                        return new OptionServicesBean[size];
                    }
                };
            }
        }
    }
}
