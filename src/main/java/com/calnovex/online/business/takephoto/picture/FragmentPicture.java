/*
 * Full-screen picture browser. show wraps image addresses in PicInfo parcelables and opens this
 * fragment through the router with the list and a start position. getBundleData reads both back,
 * and onInit builds one FragmentPhotoView page per address, selects the start page and keeps the
 * title as "current/total". When no list was passed, onInit leaves the pager without an adapter or
 * pages.
 */
package com.calnovex.online.business.takephoto.picture;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.calnovex.online.router.EasyRouter;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.viewpager.ViewPageInfo;
import com.fast.library.adapter.viewpager.ViewPagerAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.ui.fragment.FragmentBind;

import java.util.ArrayList;

@ContentView(R.layout.fragment_pictrue)
public class FragmentPicture extends FragmentBind {

    /**
     * Argument keys shared by show and getBundleData.
     */
    private static final String PIC_LIST = "PIC_LIST";
    private static final String PIC_POSITION = "PIC_POSITION";

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private PagerAdapter mPagerAdapter;
    public ArrayList<PicInfo> picUrls;
    /**
     * Zero-based start page; it stays 0 when PIC_POSITION is absent.
     */
    private int position = 0;

    @Override
    protected void onInit() {
        if (picUrls != null) {
            // Each page gets its own Bundle, which holds its address under FragmentPhotoView.ITEM.
            ArrayList<ViewPageInfo> viewPageInfos = new ArrayList<>(picUrls.size());
            for (PicInfo info : picUrls) {
                Bundle b = new Bundle();
                b.putString(FragmentPhotoView.ITEM,info.url);
                viewPageInfos.add(new ViewPageInfo<FragmentPhotoView>(FragmentPhotoView.class).setParams(b));
            }
            mPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(),activity(), viewPageInfos);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setCurrentPosition(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Keeps every page alive off-screen, so pages are not rebuilt while swiping.
            viewPager.setOffscreenPageLimit(picUrls.size());
            viewPager.setAdapter(mPagerAdapter);
            viewPager.setCurrentItem(position);
            // Sets the title directly for the start page, because selecting page 0 on a new pager
            // is no change and does not call onPageSelected.
            setCurrentPosition(position);
        }

    }

    /**
     * Varargs form that copies the addresses into a list and delegates; show(a, 1, u1, u2) opens
     * on the second of two pictures.
     */
    public static void show(Activity activity, int position, String... picUrls) {
        ArrayList<String> list = new ArrayList<>();
        for (String picUrl : picUrls) {
            list.add(picUrl);
        }
        show(activity, position, list);
    }

    public static void show(Activity activity, int position, ArrayList<String> picUrls) {
        EasyRouter router = Router.jumpBindFragment(activity, FragmentPicture.class);
        // A null or empty list sends no PIC_LIST, so the fragment opens with no pages. The
        // position is sent in either case.
        if (picUrls != null && picUrls.size() > 0) {
            ArrayList<PicInfo> picUrls_ = new ArrayList<>();
            for (String url : picUrls) {
                picUrls_.add(PicInfo.create(url));
            }
            router.withParcelable(PIC_LIST, picUrls_);
        }
        router.with(PIC_POSITION, position).jump();
    }

    @Override
    protected void getBundleData(Bundle mBundle) {
        super.getBundleData(mBundle);
        if (mBundle.containsKey(PIC_LIST)) {
            picUrls = mBundle.getParcelableArrayList(PIC_LIST);
        }

        if (mBundle.containsKey(PIC_POSITION)) {
            position = mBundle.getInt(PIC_POSITION);
        }
    }

    public void setCurrentPosition(int position) {
        // The title is one-based: position 2 of 5 pictures shows "3/5".
        if (picUrls != null)
            setTitleBarText(String.format("%1$s/%2$s", (position + 1), picUrls.size()));
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    /**
     * Parcelable wrapper for one address so the list can travel in fragment arguments. Its parcel
     * form is the url string alone.
     */
    public static class PicInfo implements Parcelable {

        public String url;

        private PicInfo(String url) {
            this.url = url;
        }

        public static PicInfo create(String url) {
            return new PicInfo(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
        }

        protected PicInfo(Parcel in) {
            this.url = in.readString();
        }

        public static final Creator<PicInfo> CREATOR = new Creator<PicInfo>() {
            @Override
            public PicInfo createFromParcel(Parcel source) {
                return new PicInfo(source);
            }

            @Override
            public PicInfo[] newArray(int size) {
                return new PicInfo[size];
            }
        };
    }
}
