/*
 * Shows a full-screen dimmed share sheet with a close control and two share targets, reporting the
 * chosen target through onShareListener. The popup listens to raw touches on the three views and
 * acts only on ACTION_UP. The friend target reports 1 and the other target reports 0, and each of
 * them then dismisses. show can hide the friend target, and dismiss restores the activity window
 * alpha.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovex.online.R;

public class PopupShare extends PopupWindow implements View.OnTouchListener {

	private View mPopView;
	Activity activity;
	private TextView image_share_close;
	private LinearLayout ll_share_friend;
	private LinearLayout ll_share_wechet;
	
	/**
	 * init must run before setPopupWindow, which attaches touch listeners to the views that init
	 * looked up.
	 */
	public PopupShare(Activity context) {
		super(context);
		this.activity = context;
		
		init(context);
		setPopupWindow();
	}
	public interface onShareListener {
		void OnShareType(int type);
	}
	public void setShareListener(onShareListener listener) {
		mListener = listener;
	}
	private onShareListener mListener;

	private void init(Activity context) {
		mPopView = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
		image_share_close = (TextView) mPopView.findViewById(R.id.image_share_close);
		ll_share_friend = (LinearLayout)mPopView. findViewById(R.id.ll_share_friend);
		ll_share_wechet = (LinearLayout) mPopView.findViewById(R.id.ll_share_wechet);
		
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

		image_share_close.setOnTouchListener(this);
		ll_share_friend.setOnTouchListener(this);
		ll_share_wechet.setOnTouchListener(this);
		 
	}
	/**
	 * Returns true for every event, so these views consume the whole gesture. Only the UP event
	 * acts; for example, lifting on the friend item calls OnShareType(1) and then dismisses.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_UP){
			if (view.getId()==R.id.image_share_close) {
				dismiss();
				return true;
			}else if (view.getId()==R.id.ll_share_friend) {
				if (mListener!=null) {
					mListener.OnShareType(1);
				}
				dismiss();
				return true;
			}else if (view.getId()==R.id.ll_share_wechet) {
				if (mListener!=null) {
					mListener.OnShareType(0);
				}
				dismiss();
				return true;
			}
		}
		return true;
	}
	/**
	 * Hiding is one-way: once set to GONE, the friend item stays hidden on later show calls on
	 * this instance.
	 */
	public void show(int view,boolean isHideFriend) {
		View parent = activity.findViewById(view);
		this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		if (isHideFriend) {
			ll_share_friend.setVisibility(View.GONE);
		}
		
	}
	/**
	 * Writes the alpha into the activity window's attributes; dismiss uses it to return the window
	 * to full opacity.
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
