package com.calnovex.online.bean;

import android.os.Parcel;
import android.os.Parcelable;

import me.yokeyword.indexablerv.IndexableEntity;

import java.util.List;

/**
 * One car brand of the brand picker, read from the car.json asset. The indexed list sorts and
 * groups the brands by name; list holds the brand's series, each with its models.
 */
public class CarListBean implements IndexableEntity {

    private String name;
    private String logo;
    private List<ListBeanX> list;
    /**
     * Set by the indexed list to the pinyin of name.
     */
    private String pinyin;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * The indexed list sorts and groups brands on name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // This overwrites name, so getName returns whatever the indexed list sets here.
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public String toString() {
        return "CarListBean{" +
                "name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", list=" + list +
                ", pinyin='" + pinyin + '\'' +
                '}';
    }

    /**
     * One series of a brand with its models.
     */
    public static class ListBeanX {

        /**
         * Only the models of a series are kept. Nothing else about the series is mapped.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        @Override
        public String toString() {
            return "ListBeanX{" +
                    "list=" + list +
                    '}';
        }

        /**
         * One car model. Parcelable because the picked brand's models travel as the "listBean"
         * extra.
         */
        public static class ListBean implements Parcelable {

            private String name;
            private String logo;

            public ListBean() {
            }

            /**
             * Must read in the same order writeToParcel writes, name then logo. Otherwise the two
             * fields swap.
             */
            protected ListBean(Parcel in) {
                name = in.readString();
                logo = in.readString();
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            @Override
            public int describeContents() {
                // Zero because the parcel carries only two strings and no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeString(logo);
            }

            public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            @Override
            public String toString() {
                return "ListBean{" +
                        "name='" + name + '\'' +
                        ", logo='" + logo + '\'' +
                        '}';
            }
        }
    }
}
