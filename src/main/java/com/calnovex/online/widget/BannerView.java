/*
 * A ViewPager-based image carousel that moves to the next page on a timer and also accepts
 * requested page moves. Every page change is sent as a message to mHandler, so the moves run in
 * order on the handler's thread. Most handler branches cancel the pending auto-advance message and
 * queue a new one after adapter.getDuration() + ANIMATION_DURATION ms, which keeps a single
 * self-repeating timer. pause() and resume() stop and restart that timer. The static inScreenSaver
 * flag, set by each auto-advance, makes the next showPrevView or showNextView rebuild the pages
 * instead of moving.
 */
package com.calnovex.online.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * 图片轮播的View
 */
public class BannerView extends SmoothViewPager implements ViewPager.OnPageChangeListener {

	public static enum animType {
		mosaic,vertical_binds,fadein_fadeout, cube, depthPage, rotate, depth_and_rotate, none, random
	}
	
	private String TAG = BannerView.class.getSimpleName();
	/**
	 * 延迟间隔时间
	 */
	private static int ANIMATION_DURATION = 1000;
	/** 滚动刷新时间 */
	private int animationDuration = 2000;
	private Context mContext;
	private BannerAdapter mAdapter;
	private Thread mThread;
	private boolean mIsPaused;
	private boolean OpenMenu=false;
	
	/**
	 * Message codes dispatched by mHandler. Only the auto code (0) and the no-limit code (3) wrap
	 * to the first page. The manual codes (5, 6) stop the timer without starting it again.
	 */
	protected static final int MSG_AUTO_SHOW_PAGE_VIEW = 0;
	protected static final int MSG_SHOW_PREV_PAGE_VIEW = 1;
	protected static final int MSG_SHOW_NEXT_PAGE_VIEW = 2;
	protected static final int MSG_SHOW_NEXT_NOLIMIT_PAGE_VIEW = 3;
	protected static final int MSG_SHOW_TARGET_PAGE_VIEW = 4;
	protected static final int MSG_MANUAL_PREV_PAGE_VIEW = 5;
	protected static final int MSG_MANUAL_NEXT_PAGE_VIEW = 6;
	ObjectAnimator mainAnimator ;
	ObjectAnimator alplaAnimator ;
	AnimatorSet animatorSet;
	/**
	 * Static, so it is shared by every BannerView instance. It is set by each auto-advance and
	 * cleared only in inScreenSaveProcess.
	 */
	private static boolean inScreenSaver = false;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the view, so all
	 * page moves run on that thread.
	 */
	protected Handler mHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			int pos = 0;
			switch (msg.what) {
			case MSG_AUTO_SHOW_PAGE_VIEW:
				Log.e("BannerView"," 1");
				mHandler.removeMessages(MSG_AUTO_SHOW_PAGE_VIEW);
				inScreenSaver = true;
				if (mAdapter != null) {
					// Wraps around the end, e.g. with 5 pages and current item 4: (4 + 1) % 5 = 0,
					// the first page. A count of zero would make this modulo throw
					// ArithmeticException.
					pos =(getCurrentItem() + 1) % mAdapter.getCount();
					setCurrentItem(pos);
				}

				Log.d(TAG,"now the ANIMATION_DURATION "+ANIMATION_DURATION);
				if (mAdapter != null) {
					// Re-queuing here keeps the loop going, and the removeMessages call above
					// keeps only one auto message pending. For example, a duration of 3000 gives
					// the next step after 4000 ms.
					mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW_PAGE_VIEW,mAdapter.getDuration() + ANIMATION_DURATION);
				}
				break;
			case MSG_SHOW_PREV_PAGE_VIEW:
				Log.e("BannerView"," 2");
				mHandler.removeMessages(MSG_AUTO_SHOW_PAGE_VIEW);
				pos = getCurrentItem() - 1;
				// On the first page nothing moves, but the timer is still restarted below.
				if (pos >= 0) {
					setCurrentItem(pos);
				}
				if (mAdapter != null) {
					mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW_PAGE_VIEW,mAdapter.getDuration() + ANIMATION_DURATION);
				}
				break;
			case MSG_SHOW_NEXT_PAGE_VIEW:
				Log.e("BannerView"," 5");
				mHandler.removeMessages(MSG_AUTO_SHOW_PAGE_VIEW);
				pos = getCurrentItem() + 1;
				setCurrentItem(pos);

				if (mAdapter != null) {
					mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW_PAGE_VIEW,mAdapter.getDuration() + ANIMATION_DURATION);
				}
				break;
			case MSG_SHOW_NEXT_NOLIMIT_PAGE_VIEW:
				Log.e("BannerView"," 6");
				mHandler.removeMessages(MSG_AUTO_SHOW_PAGE_VIEW);
				mHandler.removeMessages(MSG_SHOW_NEXT_NOLIMIT_PAGE_VIEW);
				if (mAdapter != null) {
					// With no adapter, pos stays 0, so the pager is sent to index 0.
					pos = (getCurrentItem() + 1)% mAdapter.getCount();
				}
				setCurrentItem(pos);
				if (mAdapter != null) {
					mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW_PAGE_VIEW,mAdapter.getDuration() + ANIMATION_DURATION);
				}
				break;
			case MSG_SHOW_TARGET_PAGE_VIEW:
				Log.e("BannerView"," 7");
				mHandler.removeMessages(MSG_SHOW_TARGET_PAGE_VIEW);
				// arg1 carries the index passed to showView.
				setCurrentItem(msg.arg1);
				if (mAdapter != null) {
					mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW_PAGE_VIEW,mAdapter.getDuration() + ANIMATION_DURATION);
				}
				break;
				case MSG_MANUAL_PREV_PAGE_VIEW:
					Log.e("BannerView"," 3");
					// Unlike the show branches, the manual branches only cancel auto-advance. It
					// stays stopped until startAutoNextView, resume, setAdapter or a show message
					// restarts it.
					mHandler.removeMessages(MSG_AUTO_SHOW_PAGE_VIEW);
					int index = getCurrentItem() - 1;
					if (index >= 0) {
						setCurrentItem(index);
					}
					break;
				case MSG_MANUAL_NEXT_PAGE_VIEW:
					Log.e("BannerView"," 4");
					mHandler.removeMessages(MSG_AUTO_SHOW_PAGE_VIEW);
					int index2 = getCurrentItem() + 1;
					setCurrentItem(index2);
					break;

			default:
				break;
			}

		}
	};
	private ArrayList<String> mImgUrlList;

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}


	@Override
	public void onPageScrolled(int arg0, float arg1, int position) {
		super.onPageScrolled(arg0, arg1, position);
	}

	public BannerView(Context context) {
		this(context,null);
	}
	
	public BannerView(Context context,AttributeSet attributeSet) {
		super(context,attributeSet);
		// The pager takes no key focus and no clicks of its own, but it still receives touches
		// through onTouchEvent.
		setFocusable(false);
		setFocusableInTouchMode(false);
		setClickable(false);
		mContext = context;
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	public void resume()
	{
		// Acts only after pause() and with an adapter set. The message is sent with no delay, so
		// the first move happens at once instead of after a full interval.
		if (mAdapter != null 
				&& mIsPaused)
		{
			mHandler.removeMessages(MSG_AUTO_SHOW_PAGE_VIEW);
			mHandler.sendEmptyMessage(MSG_AUTO_SHOW_PAGE_VIEW);
			mIsPaused = false;
		}
	}
	
	public void pause()
	{
		mIsPaused = true;
		// A null token removes every queued message, including pending target and manual moves,
		// not only the timer.
		mHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * 重置
	 */
	public void reset() {
		// Detaches the adapter from the pager but keeps mAdapter, so handler branches still see
		// the old adapter.
		super.setAdapter(null);
		if(mImgUrlList!=null){
			mImgUrlList.clear();
			mImgUrlList=null;
		}
		mHandler.removeMessages(MSG_AUTO_SHOW_PAGE_VIEW);
	}

	public void setAdapter(BannerAdapter adapter) {
		// A null adapter clears all messages and detaches, leaving the previous adapter in
		// mAdapter.
		if (adapter == null) {
			mHandler.removeCallbacksAndMessages(null);
			super.setAdapter(null);
			return;
		}
		// Order matters: detach and clear, attach the new adapter, then schedule the first auto
		// step one full interval later.
		reset();
		mHandler.removeCallbacksAndMessages(null);
		super.setAdapter(adapter);
		mAdapter = adapter;

		if (mAdapter != null) {
			mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW_PAGE_VIEW,
					mAdapter.getDuration() + ANIMATION_DURATION);
		}
	}
	
	
	/**
	 * 手动向后
	 */
	public void showPrevView() {
		// While the screen-saver flag is set, the press only restores the pages and does not move
		// back.
		if (inScreenSaver){
			inScreenSaveProcess();
			return;
		}
		mHandler.removeMessages(MSG_SHOW_PREV_PAGE_VIEW);
		mHandler.sendEmptyMessage(MSG_SHOW_PREV_PAGE_VIEW);
	}

	/**
	 * Saves the current index, then detaches and re-attaches the same adapter to rebuild the page
	 * views. Attaching again resets the pager's position, which is why the saved index is set back
	 * at the end. setAdapter also restarts the timer, whose next firing sets inScreenSaver again.
	 */
	public  void inScreenSaveProcess(){
		int item = BannerView.this.getCurrentItem();
		if(animatorSet!=null){
			animatorSet.cancel();
		}
		BannerAdapter banner = (BannerAdapter) getAdapter();
		inScreenSaver = false;
		BannerView.this.setAdapter(null);
		BannerView.this.setAdapter(banner);
		BannerView.this.invalidate();
		BannerView.this.setCurrentItem(item);
	}

	/**
	 * 手动向前
	 */
	public void showNextView() {
		if (inScreenSaver){
			inScreenSaveProcess();
			return;
		}
		mHandler.removeMessages(MSG_SHOW_NEXT_PAGE_VIEW);
		mHandler.sendEmptyMessage(MSG_SHOW_NEXT_PAGE_VIEW);
	}

	/**
	 * prevView and nextView ignore the screen-saver flag and leave auto-advance stopped.
	 */
	public void prevView() {
		mHandler.removeMessages(MSG_MANUAL_PREV_PAGE_VIEW);
		mHandler.sendEmptyMessage(MSG_MANUAL_PREV_PAGE_VIEW);
	}

	public void nextView() {
		mHandler.removeMessages(MSG_MANUAL_NEXT_PAGE_VIEW);
		mHandler.sendEmptyMessage(MSG_MANUAL_NEXT_PAGE_VIEW);
	}

	/**
	 *  手动向前 不区分是否开启循环
	 */
	public void showNextNolimitView() {
		// Wraps from the last page to the first and skips the screen-saver check.
		mHandler.removeMessages(MSG_SHOW_NEXT_NOLIMIT_PAGE_VIEW);
		mHandler.sendEmptyMessage(MSG_SHOW_NEXT_NOLIMIT_PAGE_VIEW);
	}

	public void stopAutoNextView() {
		mHandler.removeMessages(MSG_AUTO_SHOW_PAGE_VIEW);
	}
	
	public void startAutoNextView() {
		mHandler.removeMessages(MSG_AUTO_SHOW_PAGE_VIEW);
		if (mAdapter != null) {
			mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW_PAGE_VIEW,
					mAdapter.getDuration() + ANIMATION_DURATION);
		}
	}
	
	public void showView(int pos) {
		Message msg = mHandler.obtainMessage(MSG_SHOW_TARGET_PAGE_VIEW);
		msg.arg1 = pos;
		msg.sendToTarget();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// An IllegalArgumentException from the superclass touch handling is printed, and false
		// reports the event as not handled. The same applies to onInterceptTouchEvent below.
		try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
	}
	
	 @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }

	@Override
	public void onPageSelected(int arg0) {
	}


	/**
	 * getDuration gives the per-page display time in ms used for every timer delay.
	 * isViewFromObject requires instantiateItem to return the page View itself.
	 */
	public static abstract class BannerAdapter extends PagerAdapter {

		public abstract int getSize();

		public abstract int getDuration();

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
