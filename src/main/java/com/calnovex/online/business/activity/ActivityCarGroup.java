/*
 * Shows one car group (team) as a live map, a horizontal member strip and a voice room.
 * onInitStart reads the group id and title, sets up the map and member list, starts the WebSocket
 * link and location updates, then asks for runtime permissions and creates the QNRTCEngine only
 * when they are granted. Each location fix moves the user's own marker and, once the socket is
 * open and sharing is on, is sent to the group. Incoming socket messages move other members'
 * markers or trigger a fresh member-list fetch. The first successful fetch after the engine exists
 * joins the voice room. onDestroy tears down the map, socket, location and engine.
 */
package com.calnovex.online.business.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.fast.frame.event.EventCenter;
import com.calnovex.online.router.EasyRouter;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.glide.GlideLoader;
import com.fast.library.utils.GsonUtils;
import com.fast.library.view.RoundButton;
import com.calnovex.online.R;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.business.service.WebSocketService;
import com.calnovex.online.helper.AMapHelper;
import com.calnovex.online.helper.BitmapHelper;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.CarGroupInfoBean;
import com.calnovex.online.item.pojo.GroupMessageBean;
import com.calnovex.online.item.pojo.SocketSendBean;
import com.calnovex.online.ui.ActivityCommon;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNRTCEngineEventListener;
import com.qiniu.droid.rtc.QNRoomState;
import com.qiniu.droid.rtc.QNStatisticsReport;
import com.qiniu.droid.rtc.QNTrackInfo;
import com.qiniu.droid.rtc.model.QNAudioDevice;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

@ContentView(R.layout.activity_car_group)
public class ActivityCarGroup extends ActivityCommon {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.rv_group)
    RecyclerView rvGroup;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.rb_nav)
    RoundButton rbNav;
    @BindView(R.id.rb_search)
    RoundButton rbSearch;
    @BindView(R.id.iv_me_loc)
    ImageView ivMeLoc;
    @BindView(R.id.ll_nav)
    LinearLayout llNav;
    @BindView(R.id.iv_no_loc)
    ImageView ivNoLoc;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.iv_zoom)
    ImageView ivZoom;
    @BindView(R.id.icon_mic)
    ImageView iconMic;

    /**
     * Placeholder title, replaced by the "Title" extra in onInitStart and later by the group name
     * the server returns.
     */
    private String mTitle = "我的车队";
    /**
     * capId is compared with each sender's uid so the captain's marker gets the "队长 " prefix.
     */
    private String groupId, capId = "";
    // 群员数据 adapter
    private MultiTypeAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; getGroupList rebuilds it in place, and the group info
     * screen receives it as the "Item" extra.
     */
    ArrayList<CarGroupInfoBean.UserInfosBean> items = new ArrayList<>();

    private AMap aMap;//地图对象
    /**
     * Null until the first location fix, so the locate-me button does nothing before then.
     */
    private LatLng latLngMe;
    /**
     * The user's own marker, kept apart from mMarkers so the zoom-to-all button can add it
     * separately.
     */
    Marker markerMe;
    /**
     * Other members' markers, keyed by uid, so a repeated broadcast moves the existing marker
     * instead of adding a new one.
     */
    HashMap<String, Marker> mMarkers = new HashMap<>();//车队成员

    private Intent websocketServiceIntent;
    /**
     * Built once in initLocation and reused for every send; only the location string changes
     * between messages.
     */
    private SocketSendBean carGroupBean;//发送的bean
    private SocketSendBean.UserInfoBean mUserInfoBean;//自己的信息

    /**
     * Lets the camera jump to the user only on the first fix, so later fixes don't undo the user's
     * panning.
     */
    private boolean isFirst = true;//第一次进入
    /**
     * Toggled by the iv_no_loc button; while false, fixes still move the local marker but nothing
     * is sent.
     */
    private boolean isSendLoc = true;//是否需要发送经纬度
    /**
     * Set in onOpen; location is sent only while this is true.
     */
    private boolean isConnect;//是否连接成功
    /**
     * Guards joinRoom so that later member-list refreshes don't join the room again.
     */
    private boolean isjoin = false;
    /**
     * Stays null if the permissions are denied, so every engine use checks it.
     */
    private QNRTCEngine mEngine;
    /**
     * Starts true because the room publishes audio as soon as it connects; the mic button flips
     * it.
     */
    private boolean isPublish = true;

    @Override
    public void onInitStart(Bundle bundle) {
        // groupId serves as the team id for the socket, the key for the member API, and the shown
        // passphrase.
        groupId = getIntent().getStringExtra("Id");
        mTitle = getIntent().getStringExtra("Title");
        setTitleBarText(mTitle);
        tvCode.setText("口令 : " + groupId);
        setLineVisible(View.GONE);
        // The map must exist before initLocation, because its callback draws markers and moves the
        // camera on aMap.
        initMap(bundle);
        initGroupMember();
        initWebSocket();
        initLocation();
        // The engine is created only after all four permissions are granted. On denial nothing
        // happens, so there is no voice room and the mic button is a no-op.
        AndPermission.with(activity()).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        initQNY();
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {

            }
        }).start();
    }

    /**
     * Creates the engine with the application context and registers a listener; of all the
     * callbacks, only the room-state change has a body.
     */
    private void initQNY() {
        /**
         * 实例化 QNRTCEngine. 此处应传入 Context 的引用，以免内存泄露.
         *
         * @param context application context
         * @return QNRTCEngine
         */
        mEngine = QNRTCEngine.createEngine(getApplicationContext());

        /**
         * 用来接收 QNRTCEngine 回调的事件
         */
        mEngine.setEventListener(new QNRTCEngineEventListener() {

            /**
             * 当前用户离开房间时被触发
             *
             * @param reason KICKED_OUT 表示被踢出房间; ROOM_CLOSED 表示房间被关闭
             */
            @Override
            public void onKickedOut(String reason) {

            }

            /**
             * 当 QNRTCEngine 状态发生改变时，被触发此回调
             * @param state CONNECTING 连接中; CONNECTED 已连接; RECONNECTING 重连中; RECONNECTED 已重连
             */
            @Override
            public void onRoomStateChanged(QNRoomState state) {
                switch (state) {
                    // Audio is published only on CONNECTED; the other states fall through without
                    // action.
                    case CONNECTED:
                        // 房间连接成功后发布音频
                        mEngine.publishAudio();
                        break;

                }
            }

            /**
             * 当前用户成功发布至少一路音频或视频后，SDK 会触发此回调
             * @param tracks 发布成功的音视频轨信息列表
             */
            @Override
            public void onLocalPublished(List<QNTrackInfo> tracks) {
            }

            /**
             * 至少订阅到房间内另外一个用户的一路音频或视频时，SDK 会触发此回调
             * @param userId 远端用户 ID
             * @param tracks 订阅成功的音视频轨信息列表
             */
            @Override
            public void onSubscribed(String userId, List<QNTrackInfo> tracks) {
            }

            /**
             * 房间合流转推成功后 SDK 会触发此回调
             */
            @Override
            public void onCreateMergeJobSuccess(String streamID) {
            }

            // 当统计数据实时更新时，SDK 会触发此回调
            @Override
            public void onStatisticsUpdated(QNStatisticsReport qnStatisticsReport) {
            }

            /**
             * 获取当前音频设备回调
             * @param qnAudioDevice 设备类型
             */
            @Override
            public void onAudioRouteChanged(QNAudioDevice qnAudioDevice) {
            }

            // 监听到远端用户加入房间时，会触发此回调
            @Override
            public void onRemoteUserJoined(String userId, String userData) {
            }

            // 监听到远端用户离开房间时，会触发此回调
            @Override
            public void onRemoteUserLeft(String userId) {
            }

            // 订阅到的远端用户发布音/视频时，会触发此回调
            @Override
            public void onRemotePublished(String userId, List<QNTrackInfo> tracks) {
            }

            // 订阅到的远端用户取消发布音/视频时，会触发此回调
            @Override
            public void onRemoteUnpublished(String userId, List<QNTrackInfo> tracks) {
            }

            // 订阅到的远端用户设置静音/取消静音时会触发此回调
            @Override
            public void onRemoteUserMuted(String userId, List<QNTrackInfo> tracks) {
            }

            // 调用 QNRTCEngine 时，发生错误会触发此回调
            @Override
            public void onError(int errorCode, String description) {

            }
        });
    }

    /**
     * The saved bundle must reach MapView.onCreate before getMap is used; aMap is cached so a
     * second call reuses it.
     */
    private void initMap(Bundle bundle) {
        mMapView.onCreate(bundle);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);//不显示地图上的缩放比例控制器
    }

    /**
     * Fills the outgoing payload with the team id and the current user's uid, nickname and avatar,
     * and then starts continuous location.
     */
    private void initLocation() {
        carGroupBean = new SocketSendBean();
        carGroupBean.setTeamId(groupId);
        mUserInfoBean = new SocketSendBean.UserInfoBean();
        mUserInfoBean.setUid(UserHelper.getUid());
        mUserInfoBean.setNickname(UserHelper.getUserBean().getNickName());
        mUserInfoBean.setHeadImg(UserHelper.getUserBean().getHeadUrl());
        carGroupBean.setUserInfo(mUserInfoBean);
        //上传自己坐标
        AMapHelper.getInstance().onlineLocation(this, new AMapHelper.OnLocationCallBack() {
            @Override
            public void onSuccess(AMapLocation location) {
                latLngMe = new LatLng(location.getLatitude(), location.getLongitude());
                Log.d("onSuccess: ", location.getLatitude() + "," + location.getLongitude());
                //添加自己的icon
                setMarker(UserHelper.getUid(), "我", UserHelper.getUserBean().getHeadUrl(), location.getLatitude(), location.getLongitude());
                if (isFirst) {
                    //定位到自己
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngMe, 15));
                    isFirst = false;//不再是第一次
                }
                // Location is sent as "longitude,latitude". For example, "116.40,39.90" is split
                // by receivers into split[0]=116.40 (longitude) and split[1]=39.90 (latitude),
                // which is why the type-2 handler passes split[1] first.
                if (isConnect && isSendLoc) {
                    //发送自己位置给群
                    carGroupBean.setLocation(location.getLongitude() + "," + location.getLatitude());
                    WebSocketService.sendMsg(GsonUtils.toJson(carGroupBean));
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Starts the service, then sets the team id and callback before calling webSocketConnect, so
     * the connection's events reach this activity's handler.
     */
    private void initWebSocket() {
        websocketServiceIntent = new Intent(activity(), WebSocketService.class);
        activity().startService(websocketServiceIntent);
        WebSocketService.setTeamId(groupId);
        //方法回调
        WebSocketService.setOnCallback(new WebSocketService.onCallback() {
            @Override
            public void onOpen() {
                shortToast("连接成功");
                isConnect = true;
                Log.d("WebSocketService: ", "onOpen: ");
            }

            @Override
            public void onTextMessage(String text) {
                Log.d("WebSocketService: ", "onTextMessage: " + text);
                // Every message is parsed into GroupMessageBean; result.type picks the action: 1
                // refetches the list, 2 is a location broadcast, and any other value removes the
                // sender's marker and refetches.
                GroupMessageBean bean = GsonUtils.jsonToBean(text, GroupMessageBean.class);
                GroupMessageBean.ResultBean.MessageBean msgBean = bean.getResult().getMessage();
                if (bean.getResult().getType() == 1) {
                    //获取群列表
                    getGroupList();
                } else if (bean.getResult().getType() == 2) {
                    // The server echoes the user's own broadcast; it is dropped because the own
                    // marker is already drawn from local fixes.
                    if (UserHelper.getUid().equals(msgBean.getUserInfo().getUid()))
                        return;
                    //广播
                    String[] split = msgBean.getLocation().split(",");
                    String markName = capId.equals(msgBean.getUserInfo().getUid()) ? "队长 " + msgBean.getUserInfo().getNickname() : msgBean.getUserInfo().getNickname();
                    // The broadcast location has longitude first, so split[1] is the latitude and
                    // split[0] the longitude.
                    setMarker(msgBean.getUserInfo().getUid(), markName, msgBean.getUserInfo().getHeadImg(), Double.parseDouble(split[1]), Double.parseDouble(split[0]));
                } else {
                    //移除车队中的对应成员
                    if (mMarkers.containsKey(msgBean.getUserInfo().getUid())) {
                        // HashMap.remove returns the stored marker, and Marker.remove takes it off
                        // the map; the containsKey check keeps remove from returning null.
                        mMarkers.remove(msgBean.getUserInfo().getUid()).remove();
                    }
                    getGroupList();
                }
            }

            @Override
            public void onClose(int code, String reason) {

            }
        });
        // Connects only after the callback is registered above.
        WebSocketService.webSocketConnect();
    }

    /**
     * 设置标记在地图上
     *
     * @param uid
     * @param name
     * @param headUrl
     * @param latitude
     * @param longitude
     */
    public void setMarker(String uid, String name, String headUrl, double latitude, double longitude) {
        // A new icon bitmap is built on every call, so any name change (such as the captain
        // prefix) appears on the next update.
        Bitmap bitmap = setHeadBitmap(uid, name, headUrl);
        //设置Markers
        if (uid.equals(UserHelper.getUid())) {
            if (markerMe == null) {
                markerMe = aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .draggable(false));
                markerMe.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            } else {
                markerMe.setPosition(new LatLng(latitude, longitude));
                markerMe.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        } else {
            // Existing markers are moved and re-iconed in place, so one uid never has two markers.
            if (mMarkers.containsKey(uid)) {
                mMarkers.get(uid).setPosition(new LatLng(latitude, longitude));
                mMarkers.get(uid).setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            } else {
                // This local marker is stored only in mMarkers; the markerMe field is not touched
                // here.
                Marker markerMe = aMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .draggable(false));
                mMarkers.put(uid, markerMe);
            }
        }
    }

    /**
     * 设置用户头像
     *
     * @param name
     * @param headUrl
     */
    private Bitmap setHeadBitmap(String uid, String name, String headUrl) {
        //view 转 bitmap
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_marker, null);
        // Fills the item_marker layout with the name and avatar, choosing a red frame for the
        // current user and a green one for others, then renders the whole view to a Bitmap for the
        // marker icon.
        TextView tv_name = inflate.findViewById(R.id.tv_name);
        tv_name.setText(name);
        CircleImageView civ_head = inflate.findViewById(R.id.civ_head);
        ImageView iv_head = inflate.findViewById(R.id.iv_head);
        if (uid.equals(UserHelper.getUid())) {
            iv_head.setImageResource(R.drawable.head_red);
        } else {
            iv_head.setImageResource(R.drawable.head_green1);
        }
        GlideLoader.into(civ_head, headUrl);
        return BitmapHelper.convertViewToBitmap(inflate);
    }

    /**
     * 绘制车队
     */
    private void initGroupMember() {
        // 设置创建群适配器
        mAdapter = new MultiTypeAdapter<>(items);
        // Member beans are drawn by GroupMemberProvider.
        mAdapter.register(CarGroupInfoBean.UserInfosBean.class, new NormalProvider.GroupMemberProvider());
        // Horizontal, non-reversed layout for the member strip.
        rvGroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvGroup.setAdapter(mAdapter);
        // First fetch; if the permissions have not been granted yet, mEngine is still null and
        // joining waits for a later fetch.
        getGroupList();
    }

    /**
     * Rebuilds items with the captain either first (online) or after the online members (offline),
     * with offline members last. Example: captain A offline, B online, C offline, current user
     * online. Then onlines=[B], offlines=[C], items=[B, A, C], and tvNum shows "2 / 4".
     */
    private void getGroupList() {
        //获取群成员列表
        Api.carGroupInfo(getHttpTaskKey(), groupId, new OnLoadListener<CarGroupInfoBean>() {
            @Override
            public void onSuccess(String tag, CarGroupInfoBean result) {
                int onlineNum = 0;
                items.clear();
                ArrayList<CarGroupInfoBean.UserInfosBean> onlines = new ArrayList<>();
                ArrayList<CarGroupInfoBean.UserInfosBean> offlines = new ArrayList<>();
                // If no member is marked leader, this freshly built bean is what gets placed into
                // items.
                CarGroupInfoBean.UserInfosBean captain = new CarGroupInfoBean.UserInfosBean();
                for (CarGroupInfoBean.UserInfosBean bean : result.getUserInfos()) {
                    if (bean.isTeamLeader())
                        captain = bean;
                    if (bean.isOnline()) {
                        onlineNum++;
                        // The current user (result.getUid()) and the leader are left out of both
                        // lists, but are still counted in onlineNum. The captain bean is added to
                        // items separately, whoever it is.
                        if (!result.getUid().equals(bean.getUid()) && !bean.isTeamLeader())
                            onlines.add(bean);
                    } else {
                        if (!result.getUid().equals(bean.getUid()) && !bean.isTeamLeader())
                            offlines.add(bean);
                    }

                }
                if (captain.isOnline()) {//队长在线
                    items.add(captain);
                    items.addAll(onlines);
                    items.addAll(offlines);
                } else {//队长不在线
                    items.addAll(onlines);
                    items.add(captain);
                    items.addAll(offlines);
                }
                // Shows the online count over the full member count, with the current user counted
                // in both.
                tvNum.setText(onlineNum + " / " + result.getUserInfos().size());
                // The server's group name replaces the title that came from the intent.
                mTitle = result.getName();
                setTitleBarText(mTitle);
                mAdapter.notifyDataSetChanged();
                // 引擎只在获得录音等权限后才创建
                if (!isjoin && mEngine != null) {
                    // The room token comes from the member-list response, so joining depends on
                    // this fetch succeeding.
                    mEngine.joinRoom(result.getRoomToken());//加入群通话
                    isjoin = true;
                }
            }
        });
    }

    @Override
    public void onHandleEvent(String eventType, EventCenter eventCenter) {
        super.onHandleEvent(eventType, eventCenter);
        switch (eventType) {
            case "QUIT_GROUP"://退出群
                finish();
                break;
            case "CHANGE_GROUP"://切换群
                getGroupList();
                break;
        }
    }

    /**
     * One handler serves every clickable view and dispatches on the view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_info, R.id.rb_nav, R.id.rb_search, R.id.iv_me_loc, R.id.iv_no_loc, R.id.iv_plus, R.id.iv_zoom, R.id.icon_mic, R.id.ll_nav})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_info:
                Bundle bundle = new Bundle();
                // Passes the current member list and the text shown in tvNum, so the info screen
                // sees what this screen last fetched.
                bundle.putParcelableArrayList("Item", items);
                bundle.putString("Title", mTitle);
                bundle.putString("Id", groupId);
                bundle.putString("NUM", tvNum.getText().toString());
                EasyRouter.of(this).className(ActivityGroupInfo.class).with(bundle).jump();
                break;
            case R.id.rb_nav:
            // The nav and search buttons both open the same POI search screen.
            case R.id.rb_search:
                EasyRouter.of(this).className(ActivityPOISearch.class).jump();
                break;
            case R.id.iv_me_loc://定位到自己位置
                if (latLngMe != null)
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngMe, 15));
                break;
            case R.id.iv_no_loc://是否向其他人发送自己的位置
                // Turning sharing off only stops future sends; markers already drawn on other
                // devices stay where they were.
                if (isSendLoc) {
                    isSendLoc = false;
                    ivNoLoc.setImageResource(R.drawable.icon_no_loc);
                } else {
                    isSendLoc = true;
                    ivNoLoc.setImageResource(R.drawable.icon_loc);
                }
                break;
            case R.id.iv_plus:
                EasyRouter.of(activity()).with("Id", groupId).className(ActivityGroupFriend.class).jump();
                break;
            case R.id.iv_zoom:
                // Collects every member marker plus the user's own marker, if there is one, and
                // fits the camera to all of them.
                List<LatLng> latLngs = new ArrayList<>();
                Set<String> strings = mMarkers.keySet();
                for (String key : strings) {
                    latLngs.add(mMarkers.get(key).getPosition());
                }
                if (markerMe != null)
                    latLngs.add(markerMe.getPosition());
                AMapHelper.zoomToSpan(aMap, latLngs);
                break;
            case R.id.icon_mic:
                // The mic does nothing without an engine, for example when the permissions were
                // denied.
                if (mEngine == null)
                    break;
                // Unpublishing and republishing audio keeps the user in the room and only toggles
                // the outgoing stream.
                if (isPublish) {
                    iconMic.setImageResource(R.drawable.icon_mic_no);
                    isPublish = false;
                    mEngine.unPublishAudio();// 取消发布音频
                } else {
                    iconMic.setImageResource(R.drawable.icon_mic);
                    isPublish = true;
                    mEngine.publishAudio();// 发布音频
                }
                break;
        }
    }

    @Override
    public String bindTitleBarText() {
        // Returns the current title, which may already be the server-provided group name.
        return mTitle;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null)
            mMapView.onDestroy();
        // The callback is cleared before the socket is closed, so no message handler runs against
        // the destroyed activity.
        WebSocketService.setOnCallback(null);
        WebSocketService.closeWebsocket(false);
        unRegisterService();
        AMapHelper.getInstance().stopLocation();
        if (mEngine != null) {
            // Leaves the room before destroying the engine.
            mEngine.leaveRoom();
            mEngine.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // AMap's MapView must receive the activity lifecycle calls to resume rendering.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses map rendering while the activity is not in the foreground.
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets MapView save its own state into the bundle that initMap later passes to onCreate.
        mMapView.onSaveInstanceState(outState);
    }

}
