/*
 * Shows a popup for one room offer with its name, breakfast type and first sale price, plus an
 * order button whose style and action depend on whether buying is allowed. The constructor stores
 * the offer, its list position and the buy flag. Then init styles the button and setPopupWindow
 * installs the view; the text fields and click handlers are bound only in show. Pressing the order
 * button dismisses the popup and, when buying is allowed and a listener is set, reports the stored
 * position to it.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovex.online.R;
import com.calnovex.online.bean.hotel.HotelDetail;

public class PopupRoomGoodDetail extends PopupWindow  {

	private View mPopView;
	Activity activity;
	private ImageView im_calendar_close;
	private TextView tv_popup_good_breakfast;
	private TextView tv_popup_good_name;
	private TextView tv_price;
	private HotelDetail.RoomInfosBean.GoodsInfoVoListBean goodBean;
	private int currentPosition;   //当前的房间
	private Button button_order_push;
	/**
	 * This flag chooses the button background in init and gates the listener call in the order
	 * button handler.
	 */
	private boolean isBuy;
	/**
	 * Receives the position given to the constructor when an allowed order is pressed.
	 */
	public interface onItemClickListener {
		void OnItemClick(int position);
	}
	public void setOnItemClickListener(onItemClickListener listener) {
		mListener = listener;
	}
	private onItemClickListener mListener;
	/**
	 * isBuy must be assigned before init runs, since init reads it to pick the button background.
	 */
	public PopupRoomGoodDetail(final Activity context, HotelDetail.RoomInfosBean.GoodsInfoVoListBean bean, int position, boolean isShow) {
		super(context);
		this.activity = context;
		this.goodBean = bean;
		this.currentPosition = position;
		this.isBuy = isShow;
		init(context);
		setPopupWindow();
	}
	
	private void init(Activity context) {
		mPopView = LayoutInflater.from(context).inflate(R.layout.popup_room_good_detail, null);
		button_order_push  = (Button) mPopView.findViewById(R.id.button_order_push);
		// Buyable offers get the shape_set_meal background and others the gray variant. The button
		// stays clickable either way, but its handler only forwards the position when isBuy is
		// true.
		if (isBuy){
			button_order_push.setBackground(activity.getDrawable(R.drawable.shape_set_meal));
		}else {
			button_order_push.setBackground(activity.getDrawable(R.drawable.shape_set_meal_gray));
		}


	}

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
	
	public void show(int view) {
		View parent = activity.findViewById(view);
		this.showAtLocation(parent, Gravity.BOTTOM,0,0);
		// Views are looked up and filled on each show call, after the popup is already visible.
		// Any exception here is printed, leaving the popup with whatever was bound before the
		// failure.
		try {
			im_calendar_close = (ImageView) mPopView.findViewById(R.id.im_calendar_close);
			im_calendar_close.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			
			tv_popup_good_breakfast = (TextView)mPopView. findViewById(R.id.tv_popup_good_breakfast);
			tv_popup_good_name = (TextView) mPopView.findViewById(R.id.tv_popup_good_name);
			tv_price = (TextView) mPopView.findViewById(R.id.tv_price);
			tv_popup_good_name.setText(goodBean.getGoodsName());

			// A null breakfast, or a type outside 0 to 2, leaves the layout's breakfast text.
			if (goodBean.getBreakfast()!=null){
				HotelDetail.RoomInfosBean.GoodsInfoVoListBean.BreakfastBean breakfastBean=goodBean.getBreakfast();
//				早餐类型 0不含早 1含早 2收费早餐
				if (breakfastBean.getBreakfastType()==0){
					tv_popup_good_breakfast.setText("不含早");
				}else if(breakfastBean.getBreakfastType()==1){
					tv_popup_good_breakfast.setText("含早");
				}else if(breakfastBean.getBreakfastType()==2){
					tv_popup_good_breakfast.setText("收费早餐");
				}
			}

			// Only the first price model is shown, and its sale price is divided by 100 before
			// being placed into the 应付 text.
			if (goodBean.getPriceModels()!=null && goodBean.getPriceModels().size()>0){
				HotelDetail.RoomInfosBean.GoodsInfoVoListBean.PriceModelsBean priceModelsBean=	goodBean.getPriceModels().get(0);
				if (priceModelsBean!=null){
					tv_price.setText(String.format("应付：%s",priceModelsBean.getSalePrice() /100));
				}
			}

			button_order_push.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissal comes first, so the popup also closes for offers that cannot be
					// bought; after that the listener receives currentPosition.
					dismiss();
					if (isBuy) {
						if (mListener != null)
							mListener.OnItemClick(currentPosition);
					}

				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	private void setAlpha(float alfa) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alfa;
		activity.getWindow().setAttributes(lp);
	}
	@Override
	public void dismiss() {
		super.dismiss();
		// Resets the activity window to full opacity after the popup closes.
		setAlpha(1f);
	}

}
