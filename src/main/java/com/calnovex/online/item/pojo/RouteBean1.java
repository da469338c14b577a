package com.calnovex.online.item.pojo;

/**
 * 编辑路线用的条目：商品与地点
 */
public class RouteBean1 {

    public static class GoodsBean {
        private String goods_name;
        private String goods_price;
        private String url;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class PlacesBean {

        public static class DetailBean {
            private String id;
            private String name;
            private String description;
            /**
             * 地点类型，如"2"、"3"
             */
            private String placeType;
            private String image;
            private boolean round;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getPlaceType() {
                return placeType;
            }

            public void setPlaceType(String placeType) {
                this.placeType = placeType;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public boolean isRound() {
                return round;
            }
        }
    }
}
