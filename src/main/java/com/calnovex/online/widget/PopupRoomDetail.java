/*
 * Builds a full-screen dimmed popup describing one hotel room offer. The constructor stores the
 * offer, hotel name, stay dates, cover URL and room info. Then init inflates the layout and fills
 * each view once, and setPopupWindow installs that view with the window settings. The cancellation
 * text comes from the offer's cancel rule: a deadline is derived from the check-in date and
 * compared with the current time. show anchors the popup at the bottom of a view looked up by id
 * and wires the close icon, and dismiss restores the activity window alpha to 1.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calnovex.commonbase.widget.PopupQRCode;
import com.calnovex.online.R;
import com.calnovex.online.bean.hotel.HotelDetail;
import com.calnovex.online.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PopupRoomDetail extends PopupWindow {

	private View mPopView;
	Activity activity;
	private ImageView im_calendar_close;
	
	private TextView tv_popup_hotel_name; 
	private TextView tv_room_detail_name;
	private TextView tv_room_cancel_type;
	private TextView tv_check_in;
	private TextView tv_check_out;
	private ImageView image_hotel_cover;
	private TextView tv_useablearea;
	private TextView tv_window;
	private TextView tv_wifi;
	private TextView tv_floor;
	private TextView tv_capacity;
	private TextView tv_bed_type;

	Date checkinDate;
	Date checkoutDate;
	private String imageUrl;
	private HotelDetail.RoomInfosBean.GoodsInfoVoListBean mGoodBean;
	private String mHotelName;
	private HotelDetail.RoomInfosBean mRoomInfo;     //房间信息

	private PopupQRCode.onItemClickListener mListener;
	/**
	 * Every input is stored before init runs, because init reads these fields rather than its
	 * parameter list. setPopupWindow must come after init, since it installs mPopView as the
	 * content view.
	 */
	public PopupRoomDetail(final Activity context, HotelDetail.RoomInfosBean.GoodsInfoVoListBean goodBean,String hotelName,Date starday,Date endday,
						   String imageurl, HotelDetail.RoomInfosBean roomInfo) {
		super(context);
		this.activity = context;
		this.mHotelName = hotelName;
		this.mGoodBean = goodBean;
		this.mRoomInfo = roomInfo;
		this.checkinDate = starday;
		this.checkoutDate = endday;
		this.imageUrl = imageurl;
		init(context);
		setPopupWindow();
	}
	
	private void init(Activity context) {
		mPopView = LayoutInflater.from(context).inflate(R.layout.popup_room_detail, null);
		tv_popup_hotel_name  = (TextView) mPopView.findViewById(R.id.tv_popup_hotel_name);
		tv_room_detail_name = (TextView) mPopView.findViewById(R.id.tv_room_detail_name);
		tv_room_cancel_type = (TextView) mPopView.findViewById(R.id.tv_room_cancel_type);
		tv_check_in = (TextView) mPopView.findViewById(R.id.tv_check_in);
		tv_check_out = (TextView) mPopView.findViewById(R.id.tv_check_out);
		image_hotel_cover = (ImageView) mPopView.findViewById(R.id.image_hotel_cover);
		tv_useablearea = (TextView) mPopView.findViewById(R.id.tv_useablearea);
		tv_window = (TextView) mPopView.findViewById(R.id.tv_window);
		tv_wifi = (TextView) mPopView.findViewById(R.id.tv_wifi);
		tv_floor = (TextView) mPopView.findViewById(R.id.tv_floor);
		tv_capacity = (TextView) mPopView.findViewById(R.id.tv_capacity);
		tv_bed_type = (TextView) mPopView.findViewById(R.id.tv_bed_type);
		
		//1.酒店的封面
		if (!TextUtils.isEmpty(imageUrl)) {
			// The cover is loaded only for a non-empty URL; otherwise the layout's own image
			// stays. The default icon shows while loading and on failure, and
			// skipMemoryCache(true) keeps Glide from serving or storing this image in its memory
			// cache.
			Glide.with(context)
					.load(imageUrl)
					.placeholder(R.mipmap.icon_default)
					.error(R.mipmap.icon_default)
					.skipMemoryCache(true)
					.into(image_hotel_cover);
		}

		//2.酒店的名称
		tv_popup_hotel_name.setText(mHotelName);
		tv_room_detail_name.setText(mGoodBean.getGoodsName());

		// Runs only after the check-in and check-out views have been looked up above.
		showDate(checkinDate,checkoutDate);

		//3.取消的时间
		try {
			// 当前时间
			Date currentime = new Date();
			// The deadline starts as the same object as now, so if no branch below replaces it,
			// currentime.after(selectOrderDay) is false and the computed cancel text is kept.
			Date selectOrderDay = currentime;
			if (mGoodBean.getCancelRule() != null) {
				HotelDetail.RoomInfosBean.GoodsInfoVoListBean.CancelRuleBean cancelRuleBean =mGoodBean.getCancelRule();
				//"cancelType": "可取消类型 0不可取消1可取消",
				if(cancelRuleBean.getCancelType()==0){
					tv_room_cancel_type.setText("不可取消");
				}else if (cancelRuleBean.getCancelType()==1){
					// 提前几天取消
					int aheadDay= -cancelRuleBean.getAheadCancelDays();
					Date  nextDate=Util.cancelDate(checkinDate,aheadDay);
					String cancelDay= Util.formatDate("MM月dd日", nextDate );
					// If the cancel day falls on today's date, the label reads 今日 instead of the
					// month-day form.
					if(DateUtils.isToday(nextDate.getTime())){
						cancelDay="今日";
					}
					// For deduct type 0 the hours string is shown as given and is also used as the
					// clock time of the deadline.
					if(cancelRuleBean.getDeductType()==0){
						tv_room_cancel_type.setText(cancelDay+" "+cancelRuleBean.getAheadCancelHours()+"前 可以取消");
						//生成日期
						String selectCurrentDate = Util.formatDate("yyyy-MM-dd", nextDate);
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

						try {
							// The hours string must fit "HH:mm:ss", e.g. "18:00:00"; otherwise
							// parsing fails and the deadline stays at now. The date part is the
							// shifted cancel day, the same day shown as cancelDay.
							selectOrderDay = formatter.parse(selectCurrentDate + " " + cancelRuleBean.getAheadCancelHours());
						} catch (ParseException e) {
							e.printStackTrace();
						}

					}else if(cancelRuleBean.getDeductType()==1){
						// For deduct type 1 the hours value is an integer count back from
						// midnight. For example, "6" gives 24 - 6 = 18, so the label reads "…
						// 18:00前 可以取消" and the deadline is 18:00:00 on the cancel day. A
						// non-numeric value throws NumberFormatException, which is caught by the
						// outer catch before this label is set.
						int cancelHour= 24-Integer.parseInt(cancelRuleBean.getAheadCancelHours());
						tv_room_cancel_type.setText(cancelDay+" "+cancelHour+":00前 可以取消");
						//生成日期
						String selectCurrentDate = Util.formatDate("yyyy-MM-dd", nextDate);
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

						try {
							selectOrderDay = formatter.parse(selectCurrentDate + " " + cancelHour+":00:00");
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}

					// Once now is past the computed deadline, the expired notice replaces the
					// cancel text. Cancel types other than 0 and 1 leave the label as the layout
					// had it.
					if (currentime.after(selectOrderDay)){
						tv_room_cancel_type.setText("现已过可取消时间，不可取消");
					}
				}
			}
		} catch (Exception e) {
			// Any exception in the cancellation block is only printed, so the room fields below
			// are still filled.
			e.printStackTrace();
		}


		// The area gets the square-metre suffix, while the bed type always shows 暂无 whatever the
		// room data holds.
		tv_useablearea.setText(mRoomInfo.getUseableArea()+"平方");
		tv_bed_type.setText("暂无");

		//房间窗户的信息
		switch (mRoomInfo.getWindow()){
			// Window codes 0 to 2 map to text; any other value leaves the layout's text in place.
			case 0:
				tv_window.setText("有窗");
				break;
			case 1:
				tv_window.setText("部分有窗");
				break;
			case 2:
				tv_window.setText("无窗");
				break;
		}


		//上网类型
		switch (mRoomInfo.getInternetWay()){
			// Internet codes 0 to 5 map to descriptions; other codes leave the text unchanged.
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

		// A null or empty floor shows 暂无; otherwise the floor string gets the 层 suffix.
		if (TextUtils.isEmpty(mRoomInfo.getFloor())){
			tv_floor.setText("暂无");
		}else {
			tv_floor.setText(mRoomInfo.getFloor()+"层");
		}

		tv_capacity.setText("可住"+mRoomInfo.getCapacity()+"人");

	}
	/**
	 * Formats both dates as month-day and appends the night count from Util.differentDays to the
	 * check-out text. It is public, so a caller can refresh the dates after construction.
	 */
	public void showDate(Date start,Date end){
		String startDay=Util.formatDate("MM月dd日",start);
		String overDay=Util.formatDate("MM月dd日",end);
		tv_check_in.setText(startDay);
		tv_check_out.setText(overDay+" 共"+Util.differentDays(start,end)+"晚");



	}




	/**
	 * MATCH_PARENT in both directions plus focus make the popup cover the screen and take input.
	 * On Lollipop and later, clipping is turned off so the window may extend past the screen
	 * bounds. The 0x60000000 ARGB colour is black at partial alpha, which dims what lies behind.
	 */
	private void setPopupWindow() {
		this.setContentView(mPopView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {this.setClippingEnabled(false);
		}
		ColorDrawable dw = new ColorDrawable(0x60000000);
		this.setBackgroundDrawable(dw);
		
	 
	}
	
	/**
	 * The id is resolved in the activity's view tree and used only as the anchor for
	 * showAtLocation. The close listener is attached here, so the close icon does nothing until
	 * show has run.
	 */
	public void show(int view) {
		View parent = activity.findViewById(view);
		this.showAtLocation(parent, Gravity.BOTTOM,0,0);
		im_calendar_close = (ImageView) mPopView.findViewById(R.id.im_calendar_close);
		im_calendar_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}
	/**
	 * Writes the alpha into the activity window's layout params and reapplies them; dismiss passes
	 * 1f so the host window ends fully opaque.
	 */
	private void setAlpha(float alfa) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alfa;
		activity.getWindow().setAttributes(lp);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		setAlpha(1f);
	}


}
