/*
 * Shows a list of items as swipeable pages of a ViewPager. Each page is an ImageView that the set
 * ImageLoader fills, and a tap on it goes to the set click listener. The setters only store
 * settings and return the view for chaining. start() applies them by installing a fresh adapter,
 * rebuilding the indicator dots, marking dot 0 and posting the auto-play runnable. A page-change
 * listener added in the constructor keeps the dots in step with the current page. A main-looper
 * handler drives auto-play until start() runs again or the view is detached.
 */
package com.fast.library.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：数据通过ImageLoader显示，点击回调OnBannerItemClickListener，
 * 可选的指示点放在setPointGroup给出的LinearLayout里。设置完后调用start()生效。
 */
public class BannerView<T> extends ViewPager {

    /**
     * The adapter reads this list directly, so call start() after changing it. setBannerData
     * copies the caller's items into it, so later additions to the caller's list do not show up
     * here.
     */
    private final List<T> mData = new ArrayList<>();
    private ImageLoader<T> mImageLoader;
    private OnBannerItemClickListener<T> mClickListener;
    private LinearLayout mPointGroup;
    private int mPointPadding;
    private int mSelectRes;
    private int mUnSelectRes;
    /**
     * Seconds between automatic page changes; start() only schedules auto-play when this is above
     * 0.
     */
    private int mDelaySeconds;
    /**
     * Bound to the main looper, so setCurrentItem in mAutoPlay runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Moves one page forward and reposts itself. The modulo wraps the last page back to the first:
     * with 3 items, page 2 goes to (2 + 1) % 3 = 0. With one item or none it does not repost,
     * which ends the loop.
     */
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mData.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % mData.size(), true);
                // The 1000L makes the product a long, so a large seconds value cannot overflow
                // int; 5 seconds gives 5000 ms.
                mHandler.postDelayed(this, mDelaySeconds * 1000L);
            }
        }
    };

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pages selected by swipe, by auto-play or by setCurrentItem all pass through here to
        // update the dot images.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
    }

    public BannerView<T> setViewLoader(ImageLoader<T> imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public BannerView<T> setOnBannerItemClickListener(OnBannerItemClickListener<T> listener) {
        mClickListener = listener;
        return this;
    }

    public BannerView<T> setBannerData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        return this;
    }

    /**
     * 指示点的容器，null为不显示指示点
     */
    public BannerView<T> setPointGroup(LinearLayout pointGroup) {
        mPointGroup = pointGroup;
        return this;
    }

    /**
     * 指示点间距，单位px
     */
    public BannerView<T> setPointPadding(int padding) {
        mPointPadding = padding;
        return this;
    }

    public BannerView<T> setSelectPointsRes(int res) {
        mSelectRes = res;
        return this;
    }

    public BannerView<T> setUnSelectPointsRes(int res) {
        mUnSelectRes = res;
        return this;
    }

    /**
     * 自动切换间隔，单位秒，0为不自动切换
     */
    public BannerView<T> delayTime(int seconds) {
        mDelaySeconds = seconds;
        return this;
    }

    /**
     * 按当前设置显示数据、指示点并开始自动切换
     */
    public void start() {
        // Drops any pending auto-play first, so repeated start() calls never leave two loops
        // running, which would make pages advance twice as often.
        mHandler.removeCallbacks(mAutoPlay);
        // A new adapter makes getCount reflect the current contents of mData.
        setAdapter(new BannerAdapter());
        initPoints();
        // Marks dot 0 to match the first page shown by the new adapter.
        selectPoint(0);
        // Auto-play needs both a positive delay and at least two items.
        if (mDelaySeconds > 0 && mData.size() > 1) {
            mHandler.postDelayed(mAutoPlay, mDelaySeconds * 1000L);
        }
    }

    private void initPoints() {
        if (mPointGroup == null) return;
        mPointGroup.removeAllViews();
        // The group is cleared in all cases, but one item or none gets no dots.
        if (mData.size() <= 1) return;
        for (int i = 0; i < mData.size(); i++) {
            ImageView point = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The gap goes only between dots: with 3 dots and padding 8 the left margins are 0, 8,
            // 8.
            if (i > 0) lp.leftMargin = mPointPadding;
            mPointGroup.addView(point, lp);
        }
    }

    private void selectPoint(int position) {
        if (mPointGroup == null) return;
        for (int i = 0; i < mPointGroup.getChildCount(); i++) {
            View point = mPointGroup.getChildAt(i);
            // A resource id of 0 is skipped, so dots whose resource was never set keep whatever
            // image they had.
            int res = i == position ? mSelectRes : mUnSelectRes;
            if (res != 0 && point instanceof ImageView) {
                ((ImageView) point).setImageResource(res);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops auto-play so the handler no longer posts to a detached view. Auto-play resumes
        // only if start() is called again.
        mHandler.removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    /**
     * One page per item with no extra wrap pages; the jump from the last page to the first comes
     * only from mAutoPlay.
     */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key is its own ImageView, because instantiateItem returns the view
            // itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            // position and item are captured at creation, so a tap reports the item this page was
            // built for.
            final T item = mData.get(position);
            if (mImageLoader != null) {
                // Without a loader the page stays as an empty ImageView that still responds to
                // taps.
                mImageLoader.displayImage(container.getContext(), item, imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onBannerItemClick(position, item);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the ImageView that instantiateItem added for this page.
            container.removeView((View) object);
        }
    }
}
