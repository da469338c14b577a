/*
 * Shows one hotel room's details from values passed in the launching Intent and lets the user pick
 * a bookable product. initData reads the room, the hotel image list, check-in and check-out times
 * in epoch milliseconds, and the hotel name. It then fills the text fields, builds the room's
 * image list and calls the two adapter setup methods, which rely on those fields already being
 * set. Tapping an image opens a full-screen viewer over currentImages. Tapping a product opens a
 * popup; its item click, or the adapter's buy click, forwards the room, dates, hotel name and
 * images to HotelOrderActivity, or opens login when signed out.
 */
package com.calnovex.online.activity.hotel;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.mvp.IPresenter;
import com.calnovex.online.R;
import com.calnovex.online.adapter.hotel.RoomGoodListAdapter;
import com.calnovex.online.adapter.hotel.RoomImageListAdapter;
import com.calnovex.online.bean.hotel.HotelDetail;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.widget.PopupRoomGoodDetail;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.util.ArrayList;
import java.util.Date;

public class RoomDetailActivity extends BaseMVPActivity {
    private static final String TAG = "RoomDetailActivity";
    private RecyclerView rv_room_image, rv_room_goods;
    private TextView tv_room_title, tv_useablearea, tv_bed_type, tv_window, tv_wifi, tv_floor, tv_capacity;
    private ImageView image_room_back;
    HotelDetail.RoomInfosBean mRoomInfo;
    private RoomImageListAdapter roomImageListAdapter;
    private RoomGoodListAdapter roomGoodListAdapter;
    /**
     * URLs shown in the horizontal gallery and handed to the photo viewer and the order screen; it
     * is filled in initData before the image adapter is built.
     */
    ArrayList<String> currentImages = new ArrayList<>();
    /**
     * Hotel-wide image list from the Intent; only entries whose room id equals this room's real
     * room id are copied into currentImages.
     */
    ArrayList<HotelDetail.PoiImagesBean> Images;
    private Date checkinDate, checkoutDate;
    private String hotelName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_room_detail;
    }

    @Override
    protected IPresenter createPresenter() {
        // Returning null gives this screen no presenter; all of its data comes from the Intent
        // extras.
        return null;
    }

    @Override
    protected void initView() {
        rv_room_image = (RecyclerView) findViewById(R.id.rv_room_image);
        rv_room_goods = (RecyclerView) findViewById(R.id.rv_room_goods);
        tv_room_title = (TextView) findViewById(R.id.tv_room_title);
        image_room_back = (ImageView) findViewById(R.id.image_room_back);
        tv_useablearea = (TextView) findViewById(R.id.tv_useablearea);
        tv_bed_type = (TextView) findViewById(R.id.tv_bed_type);
        tv_window = (TextView) findViewById(R.id.tv_window);
        tv_wifi = (TextView) findViewById(R.id.tv_wifi);
        tv_floor = (TextView) findViewById(R.id.tv_floor);
        tv_capacity = (TextView) findViewById(R.id.tv_capacity);
        image_room_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The room and the image list are Parcelable extras; if either is missing, its first use
        // inside the try below throws, and the rest of the setup, including both lists, is
        // skipped.
        mRoomInfo = getIntent().getParcelableExtra("RoomInfo");
        Images = getIntent().getParcelableArrayListExtra("Images");
        // A missing date falls back to 0 and gives the epoch instant rather than null, so the
        // later getTime() calls still return a value.
        checkinDate = new Date(getIntent().getLongExtra("checkinDate", 0));
        checkoutDate = new Date(getIntent().getLongExtra("checkoutDate", 0));
        hotelName = getIntent().getStringExtra("hotelName");
        try {
            tv_useablearea.setText(mRoomInfo.getUseableArea() + "平方");
            tv_bed_type.setText("暂无");
            // Window codes 0, 1 and 2 map to has window, partly windowed and no window; any other
            // value leaves the layout's default text.
            switch (mRoomInfo.getWindow()) {
                case 0://0有窗
                    tv_window.setText("有窗");
                    break;
                case 1://1部分有窗
                    tv_window.setText("部分有窗");
                    break;
                case 2://2无窗
                    tv_window.setText("无窗");
                    break;
            }
            // Codes outside 0–5 match no case and leave the text unchanged.
            switch (mRoomInfo.getInternetWay()) {
                //0无法上网/1无线WIFI/2有线宽带/3无线WIFI和有线宽带/4免费无线WIFI/5房间内高速上网
                case 0:
                    tv_wifi.setText("无法上网");
                    break;
                case 1:
                    tv_wifi.setText("无线WIFI");
                    break;
                case 2:
                    tv_wifi.setText("有线宽带");
                    break;
                case 3:
                    tv_wifi.setText("无线WIFI和有线宽带");
                    break;
                case 4:
                    tv_wifi.setText("免费无线WIFI");
                    break;
                case 5:
                    tv_wifi.setText("房间内高速上网");
                    break;
            }
            // An empty or null floor shows the placeholder text; otherwise the floor suffix is
            // appended, so "5" becomes "5层".
            if (TextUtils.isEmpty(mRoomInfo.getFloor())) {
                tv_floor.setText("暂无");
            } else {
                tv_floor.setText(mRoomInfo.getFloor() + "层");
            }
            tv_capacity.setText("可住" + mRoomInfo.getCapacity() + "人");

            // Matching is by id: with realRoomId 12, only entries whose roomId is 12 add their
            // URL, in list order.
            for (HotelDetail.PoiImagesBean p : Images) {
                if (p.getRoomId() == mRoomInfo.getRealRoomId()) {
                    currentImages.add(p.getUrl());
                }
            }
            Log.e(TAG, "getImages:" + mRoomInfo.getImages());
            // A non-empty image list on the room itself replaces the filtered list, so the
            // hotel-level images serve only as a fallback.
            if (mRoomInfo.getImages() != null && mRoomInfo.getImages().size() > 0) {
                currentImages = (ArrayList<String>) mRoomInfo.getImages();
            }

            tv_room_title.setText(mRoomInfo.getRoomName());
            // The adapters are built only after currentImages is final, because the image adapter
            // and the viewer callback both use that list.
            initRoomImageListAdapter();
            initRoomGoodListAdapter();
            Log.e(TAG, "RoomInfo:" + mRoomInfo);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 图集相关
     */
    public void initRoomImageListAdapter() {
        // Builds a horizontal gallery over currentImages. A tap opens PhotoViewer at the tapped
        // index with rv_room_image as its container, and Glide loads each page's URL.
        roomImageListAdapter = new RoomImageListAdapter(currentImages, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_room_image.setLayoutManager(linearLayoutManager);
        rv_room_image.setAdapter(roomImageListAdapter);
        roomImageListAdapter.setRouteListListener(new RoomImageListAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int index) {
                PhotoViewer.INSTANCE
                        .setData(currentImages)
                        .setImgContainer(rv_room_image)
                        .setCurrentPage(index)
                        .setShowImageViewInterface(new PhotoViewer.ShowImageViewInterface() {
                            @Override
                            public void show(ImageView imageView, String s) {
                                Glide.with(mContext).load(s).into(imageView);
                            }
                        })
                        .start(RoomDetailActivity.this);
            }

            @Override
            public void onTypeFocus(int typePosition, boolean selected) {

            }
        });
    }

    /**
     * 产品相关
     */
    public void initRoomGoodListAdapter() {

        // Products come from the room's goods list, and the adapter also receives the check-in
        // date; the callbacks below index the same list, so adapter positions must line up with
        // it.
        roomGoodListAdapter = new RoomGoodListAdapter(mRoomInfo.getGoodsInfoVos(), this, checkinDate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_room_goods.setLayoutManager(linearLayoutManager);
        rv_room_goods.setAdapter(roomGoodListAdapter);
        roomGoodListAdapter.setRouteListListener(new RoomGoodListAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int index, boolean isMoreRoom) {
                // The popup receives the tapped product, its index and the adapter's isMoreRoom
                // flag, and is shown against the goods list view id.
                PopupRoomGoodDetail popupRoomGoodDetail = new PopupRoomGoodDetail(RoomDetailActivity.this, mRoomInfo.getGoodsInfoVos().get(index), index, isMoreRoom);
                popupRoomGoodDetail.show(R.id.rv_room_goods);
                popupRoomGoodDetail.setOnItemClickListener(new PopupRoomGoodDetail.onItemClickListener() {
                    @Override
                    public void OnItemClick(int position) {
                        // Booking needs a signed-in user; otherwise the login flow opens and
                        // nothing is forwarded.
                        if (UserLoginManager.getInstance().isLoggedin()) {
                            Intent intent = new Intent(mContext, HotelOrderActivity.class);
                            // position comes from the popup and is looked up again in the room's
                            // goods list.
                            intent.putExtra("goodInfo", mRoomInfo.getGoodsInfoVos().get(position));
                            // Dates are sent on as epoch milliseconds, the same form in which this
                            // screen received them.
                            intent.putExtra("checkinDate", checkinDate.getTime());
                            intent.putExtra("checkoutDate", checkoutDate.getTime());
                            intent.putExtra("roomInfo", mRoomInfo);
                            intent.putExtra("hotelName", hotelName);
                            intent.putExtra("images", currentImages);
                            mContext.startActivity(intent);
                        } else {
                            UserLoginManager.getInstance().goToLogin(RoomDetailActivity.this);
                        }
                    }
                });
            }

            @Override
            public void onTypeFocus(int typePosition, boolean selected) {

            }

            @Override
            public void onBuyClick(int index) {
                // Same hand-off as the popup booking path, but it uses the adapter's index
                // directly and shows no popup.
                if (UserLoginManager.getInstance().isLoggedin()) {
                    Intent intent = new Intent(mContext, HotelOrderActivity.class);
                    intent.putExtra("goodInfo", mRoomInfo.getGoodsInfoVos().get(index));
                    intent.putExtra("checkinDate", checkinDate.getTime());
                    intent.putExtra("checkoutDate", checkoutDate.getTime());
                    intent.putExtra("roomInfo", mRoomInfo);
                    intent.putExtra("hotelName", hotelName);
                    intent.putExtra("images", currentImages);
                    mContext.startActivity(intent);
                } else {
                    UserLoginManager.getInstance().goToLogin(RoomDetailActivity.this);
                }

            }

        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
