/*
 * Builds and sends every client request to the server's relative API paths. Each public method
 * packs its arguments into an ApiRequest, or takes a request the caller built, and passes it
 * through auth() to attach the current login token under the access-token header. It then hands
 * the request to CommonApi as a GET or POST and asks for the result as a string, one model or a
 * list of models, which reaches the caller through the OnLoadListener. The static block registers
 * the response processor and the cookie setup once, when the class is first used, so it runs
 * before any request below is built.
 */
package com.calnovex.online.http;

import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.business.provider.NearbyDetailProvider;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.request.PageRequest;
import com.calnovex.online.item.pojo.ArticleBean;
import com.calnovex.online.item.pojo.CarGroupInfoBean;
import com.calnovex.online.item.pojo.CarSearchBean;
import com.calnovex.online.item.pojo.CommentBean;
import com.calnovex.online.item.pojo.ComunityCommBean;
import com.calnovex.online.item.pojo.CreateGroupBean;
import com.calnovex.online.item.pojo.ExistUserBean;
import com.calnovex.online.item.pojo.FansBean;
import com.calnovex.online.item.pojo.FriendBean;
import com.calnovex.online.item.pojo.FriendBean1;
import com.calnovex.online.item.pojo.HomeBannerBean;
import com.calnovex.online.item.pojo.HomeListBean;
import com.calnovex.online.item.pojo.HomeRouteListBean;
import com.calnovex.online.item.pojo.MyCardListBean;
import com.calnovex.online.item.pojo.MyCollectionBean;
import com.calnovex.online.item.pojo.MyGroupsBean;
import com.calnovex.online.item.pojo.MyRouteBean;
import com.calnovex.online.item.pojo.MyRouteListBean;
import com.calnovex.online.item.pojo.MyTravelListBean;
import com.calnovex.online.item.pojo.NearCarSerBean;
import com.calnovex.online.item.pojo.NearDetailBeanCarCamp;
import com.calnovex.online.item.pojo.NearDetailBeanCarSer;
import com.calnovex.online.item.pojo.NearDetailBeanFood;
import com.calnovex.online.item.pojo.NearDetailBeanHotel;
import com.calnovex.online.item.pojo.NearDetailBeanView;
import com.calnovex.online.item.pojo.RouteBean1;
import com.calnovex.online.item.pojo.RoutePickerBean;
import com.calnovex.online.item.pojo.TravelDetailBean;
import com.calnovex.online.item.pojo.UserBean;
import com.calnovex.online.item.pojo.WriteRouteBean;
import com.calnovex.online.update.UpdateInfo;
import com.fast.library.http.RequestParams;
import com.fast.library.utils.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务器接口：地址是相对路径，由AppResponse的getApi()补上主机。
 * 每个请求带上登录令牌（请求头access-token）。
 */
public class Api {

    static {
        // 服务器返回 {errorCode, errorMsg, result}，由AppResponse解析
        CommonApi.registerApiProcessor(new AppResponse());
        // Runs right after the processor is registered; both happen once per class load, and no
        // method here repeats them.
        CommonRequest.initCookie();
    }

    /**
     * Header name used by auth(); every request goes through auth(), including those built with a
     * null key, so every request carries it.
     */
    private static final String TOKEN = "access-token";

    // 用户
    public static final String MOBILE_LOGIN = "/api/user/mobileLogin";
    /**
     * Paths here are the only place each endpoint is spelled; methods below refer to them by
     * constant, except getFansList, which takes its path from the caller.
     */
    public static final String USER_REGISTER = "/api/user/register";
    public static final String SEND_SMS_CODE = "/api/user/sendSmsCode";
    public static final String VCODE_OLD_MOBILE = "/api/user/vcodeOldMobile";
    public static final String CHECK_USER = "/api/user/checkUser";
    public static final String UPDATE_USER = "/api/user/updateUser";
    public static final String UPDATE_ICON = "/api/user/updateIcon";
    public static final String FEED_BACK = "/api/user/feedBack";
    public static final String ATTENTION_ON = "/api/user/attentionOn";
    public static final String ATTENTION_OFF = "/api/user/attentionOff";
    public static final String QR_LOGIN = "/api/user/qrLogin";
    public static final String MY_CARDS = "/api/user/myCards";
    // 首页
    public static final String HOME_BANNER_LIST = "/api/home/bannerList";
    public static final String HOME_LIST = "/api/home/list";
    public static final String HOME_ROUTE_LIST = "/api/home/routeList";
    // 路线
    public static final String ROUTE_STATUS = "/api/route/status";
    public static final String COLLECT_ROUTE = "/api/route/collect";
    public static final String CANCEL_COLLECT_ROUTE = "/api/route/cancelCollect";
    public static final String MY_COLLECT_ROUTE = "/api/route/myCollect";
    public static final String MY_ROUTE_LIST = "/api/route/myList";
    public static final String ROUTE_LIKE = "/api/route/like";
    public static final String SAVE_ROUTE = "/api/route/save";
    public static final String ROUTE_PLACES = "/api/route/places";
    public static final String ROUTE_DETAIL = "/api/route/detail";
    // 游记
    public static final String COMMUNITY_LIST = "/api/travel/communityList";
    public static final String RECOMMEND_NOTE = "/api/travel/recommendNote";
    public static final String LOCAL_NOTE = "/api/travel/localNote";
    public static final String TRAVEL_DETAIL = "/api/travel/detail";
    public static final String TRAVEL_LIST = "/api/travel/myList";
    public static final String WRITE_TRAVEL = "/api/travel/write";
    public static final String LIKE_ARTICLE = "/api/travel/like";
    public static final String DELETE_LIKE_ARTICLE = "/api/travel/deleteLike";
    public static final String LIKE_ARTICLE_LIST = "/api/travel/likeList";
    public static final String COMMUNITY_COMM_LIST = "/api/travel/commentList";
    public static final String ALL_COMMENT = "/api/travel/allComment";
    public static final String SEND_COMMENT = "/api/travel/sendComment";
    // 收藏
    public static final String COLL_LIST = "/api/collection/list";
    public static final String DEL_COL_LIST = "/api/collection/delete";
    // 附近
    public static final String CAR_SER_LIST = "/api/nearby/carSerList";
    public static final String CAR_SEARCH = "/api/nearby/carSearch";
    /**
     * Shared by five nearbyDetail methods that differ only in the class the result is parsed into.
     */
    public static final String NEARBY_DETAIL = "/api/nearby/detail";
    public static final String NEAR_COMM_LIST = "/api/nearby/commentList";
    public static final String SEND_COMMENT_NEAR = "/api/nearby/sendComment";
    // 车队
    public static final String CREATE_CAR_GROUP = "/api/group/create";
    public static final String MY_CAR_GROUP = "/api/group/myList";
    public static final String CAR_GROUP_INFO = "/api/group/info";
    public static final String GROUP_FRIENDS = "/api/group/friends";
    public static final String OTHER_GROUP_FRIENDS = "/api/group/otherFriends";
    public static final String INVITE_FRIENDS = "/api/group/invite";
    /**
     * Joining is by a code, while quitting and group info are by mid.
     */
    public static final String JOIN_CAR_GROUP = "/api/group/join";
    public static final String QUIT_CAR_GROUP = "/api/group/quit";
    // 搜索
    public static final String SEARCH_MAIN = "/api/search/main";
    // 消息与更新
    public static final String UN_READ_NUMBER = "/api/message/unReadNumber";
    public static final String MESSAGE_LIST = "/api/message/list";
    /**
     * Used by checkUpdate, which sends no key.
     */
    public static final String CHECK_UPDATE = "/api/app/checkUpdate";

    /**
     * 一次请求的参数与文件；空值不发送
     */
    private static class ApiRequest extends CommonRequest {
        /**
         * Parameters in insertion order; giving a name twice keeps its first position but the
         * later value, since put replaces it.
         */
        private final Map<String, String> values = new LinkedHashMap<>();
        /**
         * fileKeys and files are parallel lists: entry i of one pairs with entry i of the other.
         * file() is the only method that appends, and it always appends to both, so their sizes
         * stay equal.
         */
        private final List<String> fileKeys = new ArrayList<>();
        private final List<File> files = new ArrayList<>();

        /**
         * Several callers pass null as the key; it is stored with setKey as given.
         */
        ApiRequest(String key) {
            setKey(key);
        }

        /**
         * The value is stored as given, null included; nothing in this class filters it.
         */
        ApiRequest param(String name, String value) {
            values.put(name, value);
            return this;
        }

        /**
         * Stores the decimal text, so type 0 goes out as "0", the same as a string parameter
         * would.
         */
        ApiRequest param(String name, int value) {
            values.put(name, String.valueOf(value));
            return this;
        }

        /**
         * A null file is dropped together with its name, so the two lists stay paired and nothing
         * is sent under that name.
         */
        ApiRequest file(String name, File file) {
            if (file != null) {
                fileKeys.add(name);
                files.add(file);
            }
            return this;
        }

        /**
         * Fills the outgoing parameters. Plain values go through the inherited addParams, while
         * files are put straight into the given RequestParams.
         */
        @Override
        public void add(RequestParams params) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                addParams(entry.getKey(), entry.getValue());
            }
            // Walks both lists with one index, relying on their equal length.
            for (int i = 0; i < files.size(); i++) {
                params.put(fileKeys.get(i), files.get(i));
            }
        }
    }

    /**
     * Always a new request, so parameters never carry over from one call to the next.
     */
    private static ApiRequest request(String key) {
        return new ApiRequest(key);
    }

    /**
     * 带上登录令牌
     */
    private static <T extends BaseRequest> T auth(T request) {
        // Any token header already present is removed before the current one is added, so a
        // caller-built request that is sent again carries a single, current token.
        request.removeHeaders(TOKEN);
        // The token is read at send time, so after login or logout the next request uses the new
        // value.
        request.addHeaders(TOKEN, UserHelper.getToken());
        return request;
    }

    /**
     * All GET calls funnel through here; setRequest receives the request after auth has already
     * added the header.
     */
    private static CommonApi.CommonApiBuilder get(String url, BaseRequest request) {
        return CommonApi.get(url).setRequest(auth(request));
    }

    /**
     * Same as get() but POST; only POST methods in this class attach files.
     */
    private static CommonApi.CommonApiBuilder post(String url, BaseRequest request) {
        return CommonApi.post(url).setRequest(auth(request));
    }

    // ---------------- 用户 ----------------

    public static void mobileLogin(String key, String mobile, String vcode, OnLoadListener<UserBean> listener) {
        // Login and register send the same two fields and parse the same UserBean; only the path
        // differs.
        post(MOBILE_LOGIN, request(key).param("mobile", mobile).param("vcode", vcode)).getModle(UserBean.class, listener);
    }

    public static void userRegister(String key, String mobile, String vcode, OnLoadListener<UserBean> listener) {
        post(USER_REGISTER, request(key).param("mobile", mobile).param("vcode", vcode)).getModle(UserBean.class, listener);
    }

    public static void sendSmsCode(String key, String mobile, OnLoadListener<String> listener) {
        post(SEND_SMS_CODE, request(key).param("mobile", mobile)).getString(listener);
    }

    /**
     * Built with a null key, as are likeArticle, deleteLikeArticle, getLikeArticle and
     * checkUpdate.
     */
    public static void vcodeOldMobile(String mobile, String vcode, OnLoadListener<String> listener) {
        post(VCODE_OLD_MOBILE, request(null).param("mobile", mobile).param("vcode", vcode)).getString(listener);
    }

    /**
     * A GET, unlike the other user calls that send a mobile number.
     */
    public static void checkUser(String key, String mobile, OnLoadListener<ExistUserBean> listener) {
        get(CHECK_USER, request(key).param("mobile", mobile)).getModle(ExistUserBean.class, listener);
    }

    /**
     * Sends the caller's request unchanged, apart from the token header that auth adds to that
     * same object.
     */
    public static void updateUser(BaseRequest request, OnLoadListener<UserBean> listener) {
        post(UPDATE_USER, request).getModle(UserBean.class, listener);
    }

    /**
     * Builds the same kind of update from just two fields.
     */
    public static void updateUser(String key, String nickname, String headImg, OnLoadListener<UserBean> listener) {
        post(UPDATE_USER, request(key).param("nickname", nickname).param("headImg", headImg)).getModle(UserBean.class, listener);
    }

    /**
     * 上传头像，结果数据为头像地址
     */
    public static void updateIcon(String key, File file, OnLoadListener<String> listener) {
        // The image goes under the name "file". If it is null, no file is attached and the POST
        // carries no parameters.
        post(UPDATE_ICON, request(key).file("file", file)).getString(listener);
    }

    /**
     * The text fields always go as parameters; the image is optional and goes under "file".
     */
    public static void feedBack(String key, String type, String content, File file, OnLoadListener<String> listener) {
        post(FEED_BACK, request(key).param("type", type).param("content", content).file("file", file)).getString(listener);
    }

    /**
     * The follow and unfollow calls send the same uid parameter and differ only in path.
     */
    public static void getAttentionOn(String key, String uid, OnLoadListener<String> listener) {
        post(ATTENTION_ON, request(key).param("uid", uid)).getString(listener);
    }

    public static void getAttentionOff(String key, String uid, OnLoadListener<String> listener) {
        post(ATTENTION_OFF, request(key).param("uid", uid)).getString(listener);
    }

    /**
     * 确认网页端扫码登录，id为二维码内容
     */
    public static void qrLogin(String key, String id, OnLoadListener<String> listener) {
        post(QR_LOGIN, request(key).param("id", id)).getString(listener);
    }

    /**
     * The list is parsed into the nested VoucherBean type, not MyCardListBean itself.
     */
    public static void myCards(String key, OnLoadListener<ArrayList<MyCardListBean.VoucherBean>> listener) {
        get(MY_CARDS, request(key)).getList(MyCardListBean.VoucherBean.class, listener);
    }

    /**
     * 粉丝或关注列表，url由调用方给出
     */
    public static void getFansList(String key, String url, OnLoadListener<ArrayList<FansBean>> listener) {
        get(url, request(key)).getList(FansBean.class, listener);
    }

    // ---------------- 首页 ----------------

    public static void homeBannerList(String key, OnLoadListener<ArrayList<HomeBannerBean>> listener) {
        get(HOME_BANNER_LIST, request(key)).getList(HomeBannerBean.class, listener);
    }

    /**
     * page and pageSize are strings here, while communityList takes ints. location is read from
     * UserHelper at call time, so it is whatever position was last stored there.
     */
    public static void getHomeList(String key, String page, String pageSize, OnLoadListener<HomeListBean> listener) {
        get(HOME_LIST, request(key).param("page", page).param("pageSize", pageSize)
                .param("location", UserHelper.getLATLNG())).getModle(HomeListBean.class, listener);
    }

    /**
     * Adds the same location as getHomeList, plus orderBy.
     */
    public static void homeRouteList(String key, String orderBy, String page, String pageSize, OnLoadListener<ArrayList<HomeRouteListBean>> listener) {
        get(HOME_ROUTE_LIST, request(key).param("orderBy", orderBy).param("page", page).param("pageSize", pageSize)
                .param("location", UserHelper.getLATLNG())).getList(HomeRouteListBean.class, listener);
    }

    // ---------------- 路线 ----------------

    /**
     * 是否已收藏，结果数据"1"为已收藏
     */
    public static void routeStatus(String key, String routeId, OnLoadListener<String> listener) {
        get(ROUTE_STATUS, request(key).param("routeId", routeId)).getString(listener);
    }

    /**
     * Collect and cancel form a pair on the same routeId; each returns only a string.
     */
    public static void collectRoute(String key, String routeId, OnLoadListener<String> listener) {
        post(COLLECT_ROUTE, request(key).param("routeId", routeId)).getString(listener);
    }

    public static void cancelCollectRoute(String key, String routeId, OnLoadListener<String> listener) {
        post(CANCEL_COLLECT_ROUTE, request(key).param("routeId", routeId)).getString(listener);
    }

    /**
     * Sets the key on the caller's PageRequest, so that object is changed and also gains the token
     * header.
     */
    public static void myCollectRoute(String key, PageRequest request, OnLoadListener<ArrayList<MyRouteBean>> listener) {
        request.setKey(key);
        get(MY_COLLECT_ROUTE, request).getList(MyRouteBean.class, listener);
    }

    /**
     * Only the page is sent; there is no page size, unlike communityList.
     */
    public static void getMyRouteList(String key, String page, OnLoadListener<ArrayList<MyRouteListBean>> listener) {
        get(MY_ROUTE_LIST, request(key).param("page", page)).getList(MyRouteListBean.class, listener);
    }

    /**
     * type：0点赞，1取消点赞
     */
    public static void getRouteLike(String key, int type, String routeId, OnLoadListener<String> listener) {
        // The int goes out as text, so a cancel is sent as type "1".
        post(ROUTE_LIKE, request(key).param("type", type).param("routeId", routeId)).getString(listener);
    }

    /**
     * 路线以json放在参数route中
     */
    public static void saveRoute(String key, WriteRouteBean bean, OnLoadListener<String> listener) {
        // The whole bean is serialized into one JSON string under "route"; its fields are not sent
        // as separate parameters.
        post(SAVE_ROUTE, request(key).param("route", GsonUtils.toJson(bean))).getString(listener);
    }

    /**
     * 城市里可加入路线的地点，cities以逗号分隔，type为地点类型
     */
    public static void routePlaces(String key, String cities, int type, OnLoadListener<ArrayList<RoutePickerBean>> listener) {
        get(ROUTE_PLACES, request(key).param("cities", cities).param("type", type)).getList(RoutePickerBean.class, listener);
    }

    /**
     * 路线详情：每天的地点；type为1时从我的行程打开
     */
    public static void routeDetail(String key, String routeId, int type, OnLoadListener<RouteBean1> listener) {
        get(ROUTE_DETAIL, request(key).param("routeId", routeId).param("type", type)).getModle(RouteBean1.class, listener);
    }

    // ---------------- 游记 ----------------

    public static void communityList(String key, int page, int pageSize, OnLoadListener<ArrayList<ArticleBean>> listener) {
        get(COMMUNITY_LIST, request(key).param("page", page).param("pageSize", pageSize)).getList(ArticleBean.class, listener);
    }

    /**
     * The caller's PageRequest is used as is, with no key set here, unlike myCollectRoute.
     */
    public static void recommendNote(PageRequest request, OnLoadListener<ArrayList<ArticleBean>> listener) {
        get(RECOMMEND_NOTE, request).getList(ArticleBean.class, listener);
    }

    public static void localNote(PageRequest request, OnLoadListener<ArrayList<ArticleBean>> listener) {
        get(LOCAL_NOTE, request).getList(ArticleBean.class, listener);
    }

    /**
     * One TravelDetailBean per tid.
     */
    public static void getTravelDetail(String key, String tid, OnLoadListener<TravelDetailBean> listener) {
        get(TRAVEL_DETAIL, request(key).param("tid", tid)).getModle(TravelDetailBean.class, listener);
    }

    /**
     * uid selects whose notes are listed; page is passed as text.
     */
    public static void getTravelList(String key, String page, String uid, OnLoadListener<ArrayList<MyTravelListBean>> listener) {
        get(TRAVEL_LIST, request(key).param("page", page).param("uid", uid)).getList(MyTravelListBean.class, listener);
    }

    /**
     * 发游记：位置"经度,纬度"、标题、内容、地址与图片
     */
    public static void writTravel(String key, String latlng, String title, String content, String address, List<File> files, OnLoadListener<String> listener) {
        // Text fields are added first and images after, so in the parameter map the images follow
        // the text.
        ApiRequest request = request(key).param("location", latlng).param("title", title)
                .param("content", content).param("address", address);
        // A null list sends no images; an empty list does the same.
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                // The key uses the list index, so null entries leave gaps: files [a, null, c] give
                // image0 and image2 but no image1.
                request.file("image" + i, files.get(i));
            }
        }
        // Sent as POST because images may be attached.
        post(WRITE_TRAVEL, request).getString(listener);
    }

    /**
     * Liking and unliking by tid use a null key.
     */
    public static void likeArticle(String tid, OnLoadListener<String> listener) {
        post(LIKE_ARTICLE, request(null).param("tid", tid)).getString(listener);
    }

    public static void deleteLikeArticle(String tid, OnLoadListener<String> listener) {
        post(DELETE_LIKE_ARTICLE, request(null).param("tid", tid)).getString(listener);
    }

    /**
     * No parameters beyond the token header.
     */
    public static void getLikeArticle(OnLoadListener<ArrayList<ArticleBean>> listener) {
        get(LIKE_ARTICLE_LIST, request(null)).getList(ArticleBean.class, listener);
    }

    /**
     * Both comment lists take the same tid, but each has its own path and result bean.
     */
    public static void communityCommList(String key, String tid, OnLoadListener<ArrayList<ComunityCommBean>> listener) {
        get(COMMUNITY_COMM_LIST, request(key).param("tid", tid)).getList(ComunityCommBean.class, listener);
    }

    public static void allComment(String key, String tid, OnLoadListener<ArrayList<CommentBean>> listener) {
        get(ALL_COMMENT, request(key).param("tid", tid)).getList(CommentBean.class, listener);
    }

    /**
     * Like myCollectRoute, this sets the key on the caller's request before sending it.
     */
    public static void sendComment(String key, BaseRequest request, OnLoadListener<CommentBean> listener) {
        request.setKey(key);
        post(SEND_COMMENT, request).getModle(CommentBean.class, listener);
    }

    // ---------------- 收藏 ----------------

    public static void getCollList(String key, OnLoadListener<MyCollectionBean> listener) {
        get(COLL_LIST, request(key)).getModle(MyCollectionBean.class, listener);
    }

    /**
     * ids：以逗号分隔的路线id
     */
    public static void delColList(String key, String type, String ids, OnLoadListener<String> listener) {
        // Sends type and the comma-separated ids unchanged; the split is left to the server.
        post(DEL_COL_LIST, request(key).param("type", type).param("ids", ids)).getString(listener);
    }

    // ---------------- 附近 ----------------

    public static void carSerList(String key, String type, String city, String maxDist, String minDist, String orderBy, OnLoadListener<ArrayList<NearCarSerBean>> listener) {
        get(CAR_SER_LIST, request(key).param("type", type).param("city", city).param("maxDist", maxDist)
                .param("minDist", minDist).param("orderBy", orderBy).param("location", UserHelper.getLATLNG()))
                .getList(NearCarSerBean.class, listener);
    }

    /**
     * The int parameters go out as text, and the current location is appended.
     */
    public static void getCarSearch(String key, String city, String keyword, int type, int page, int orderBy, OnLoadListener<CarSearchBean> listener) {
        get(CAR_SEARCH, request(key).param("city", city).param("keyword", keyword).param("type", type)
                .param("page", page).param("orderBy", orderBy).param("location", UserHelper.getLATLNG()))
                .getModle(CarSearchBean.class, listener);
    }

    /**
     * All five detail calls send the same type and id to one path. The caller must pick the method
     * whose bean matches the type it sends.
     */
    public static void nearbyDetail(String key, String type, String id, OnLoadListener<NearDetailBeanFood> listener) {
        get(NEARBY_DETAIL, request(key).param("type", type).param("id", id)).getModle(NearDetailBeanFood.class, listener);
    }

    public static void nearbyDetailHotel(String key, String type, String id, OnLoadListener<NearDetailBeanHotel> listener) {
        get(NEARBY_DETAIL, request(key).param("type", type).param("id", id)).getModle(NearDetailBeanHotel.class, listener);
    }

    public static void nearbyDetailView(String key, String type, String id, OnLoadListener<NearDetailBeanView> listener) {
        get(NEARBY_DETAIL, request(key).param("type", type).param("id", id)).getModle(NearDetailBeanView.class, listener);
    }

    public static void nearbyDetailCarCamp(String key, String type, String id, OnLoadListener<NearDetailBeanCarCamp> listener) {
        get(NEARBY_DETAIL, request(key).param("type", type).param("id", id)).getModle(NearDetailBeanCarCamp.class, listener);
    }

    /**
     * The only detail variant that also sends the current location.
     */
    public static void nearbyDetailCarSer(String key, String type, String id, OnLoadListener<NearDetailBeanCarSer> listener) {
        get(NEARBY_DETAIL, request(key).param("type", type).param("id", id).param("location", UserHelper.getLATLNG()))
                .getModle(NearDetailBeanCarSer.class, listener);
    }

    /**
     * The bean is nested in NearbyDetailProvider, not the travel CommentBean.
     */
    public static void getCommList(String key, String placeId, int page, OnLoadListener<ArrayList<NearbyDetailProvider.CommentBean>> listener) {
        get(NEAR_COMM_LIST, request(key).param("placeId", placeId).param("page", page))
                .getList(NearbyDetailProvider.CommentBean.class, listener);
    }

    /**
     * The rating goes as text, and an optional image goes under "file".
     */
    public static void sendCommentNear(String key, String placeId, String comment, String rate, File file, OnLoadListener<String> listener) {
        post(SEND_COMMENT_NEAR, request(key).param("placeId", placeId).param("comment", comment)
                .param("rate", rate).file("file", file)).getString(listener);
    }

    // ---------------- 车队 ----------------

    /**
     * uids：以逗号分隔的成员uid
     */
    public static void createCarGroup(String key, String name, String uids, OnLoadListener<CreateGroupBean> listener) {
        // The result is a CreateGroupBean, the same type joinCarGroup returns.
        post(CREATE_CAR_GROUP, request(key).param("name", name).param("uids", uids)).getModle(CreateGroupBean.class, listener);
    }

    /**
     * page and pageSize are ints here, sent as text.
     */
    public static void myCarGroup(String key, int page, int pageSize, OnLoadListener<ArrayList<MyGroupsBean>> listener) {
        get(MY_CAR_GROUP, request(key).param("page", page).param("pageSize", pageSize)).getList(MyGroupsBean.class, listener);
    }

    /**
     * Groups are looked up by mid.
     */
    public static void carGroupInfo(String key, String mid, OnLoadListener<CarGroupInfoBean> listener) {
        get(CAR_GROUP_INFO, request(key).param("mid", mid)).getModle(CarGroupInfoBean.class, listener);
    }

    /**
     * Friends are parsed as FriendBean, while the two calls below use FriendBean1.
     */
    public static void getGroupFriends(String key, int page, OnLoadListener<ArrayList<FriendBean>> listener) {
        get(GROUP_FRIENDS, request(key).param("page", page)).getList(FriendBean.class, listener);
    }

    /**
     * Lists friends for the given mid, page by page.
     */
    public static void getOtherGroupFriends(String key, int page, String mid, OnLoadListener<ArrayList<FriendBean1>> listener) {
        get(OTHER_GROUP_FRIENDS, request(key).param("page", page).param("mid", mid)).getList(FriendBean1.class, listener);
    }

    /**
     * A POST that still reads a list back, parsed as FriendBean1.
     */
    public static void getInviteFriends(String key, String uids, String mid, OnLoadListener<ArrayList<FriendBean1>> listener) {
        post(INVITE_FRIENDS, request(key).param("uids", uids).param("mid", mid)).getList(FriendBean1.class, listener);
    }

    /**
     * 以车队号加入车队
     */
    public static void joinCarGroup(String key, String code, OnLoadListener<CreateGroupBean> listener) {
        // Joins by the code, not by mid, and gets a CreateGroupBean back.
        post(JOIN_CAR_GROUP, request(key).param("code", code)).getModle(CreateGroupBean.class, listener);
    }

    /**
     * Leaves by mid; only a string comes back.
     */
    public static void quitCarGroup(String key, String mid, OnLoadListener<String> listener) {
        post(QUIT_CAR_GROUP, request(key).param("mid", mid)).getString(listener);
    }

    // ---------------- 搜索 ----------------

    public static void searchMain(String key, String keyword, OnLoadListener<ArrayList<NormalProvider.SearchBean>> listener) {
        get(SEARCH_MAIN, request(key).param("keyword", keyword)).getList(NormalProvider.SearchBean.class, listener);
    }

    // ---------------- 消息与更新 ----------------

    /**
     * 未读消息数，结果数据为数字
     */
    public static void unReadNumber(String key, String type, OnLoadListener<String> listener) {
        get(UN_READ_NUMBER, request(key).param("type", type)).getString(listener);
    }

    /**
     * 点赞、收藏与评论消息，新的在前；读过即为已读
     */
    public static void messageList(String key, OnLoadListener<ArrayList<NormalProvider.CommMessageBean>> listener) {
        get(MESSAGE_LIST, request(key)).getList(NormalProvider.CommMessageBean.class, listener);
    }

    /**
     * No key, and the platform value is always "android".
     */
    public static void checkUpdate(OnLoadListener<UpdateInfo> listener) {
        get(CHECK_UPDATE, request(null).param("platform", "android")).getModle(UpdateInfo.class, listener);
    }
}
