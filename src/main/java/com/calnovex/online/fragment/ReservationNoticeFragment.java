/*
 * Shows a scenery's booking notes in two text views. newInstance packs a UserNotesBean and a
 * traffic-guide string into the fragment arguments, and initView looks up the two views. initData
 * then reads the arguments back and fills the views, so initView must run before initData. Any
 * exception in initData, such as missing arguments or a null bean, is caught and printed, and the
 * text stays unset.
 */
package com.calnovex.online.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.commonbase.mvp.IPresenter;
import com.calnovex.online.R;
import com.calnovex.online.bean.SceneryDetailBean;

public class ReservationNoticeFragment extends BaseMVPFragment {
    private static final String TAG = "ReservationNoticeFragment";
    private TextView sceneryTrafficGuide;
    private TextView reminder;

    SceneryDetailBean.UserNotesBean  userNotesBean;


    /**
     * Arguments go in a Bundle rather than a constructor, so Android restores them if the fragment
     * is recreated. The bean is stored as a Parcelable under the same key that initData reads.
     */
    public static ReservationNoticeFragment newInstance(SceneryDetailBean.UserNotesBean bean, String guide) {
        Log.e(TAG, "distance:" + bean);
        ReservationNoticeFragment fragment = new ReservationNoticeFragment();
        Bundle args = new Bundle();
        args.putParcelable("userNotesBean", bean);
        args.putString("sceneryTrafficGuide", guide);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is needed because this fragment only displays the arguments it was given.
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_reservation_notice;
    }

    @Override
    protected void initView(View rootView) {
        sceneryTrafficGuide = (TextView) rootView.findViewById(R.id.sceneryTrafficGuide);
        reminder = (TextView) rootView.findViewById(R.id.reminder);

    }

    @Override
    protected void initData() {
        try {
            userNotesBean = getArguments().getParcelable("userNotesBean");
            String sceneryTrafficGuide1 = getArguments().getString("sceneryTrafficGuide");
            sceneryTrafficGuide.setText(sceneryTrafficGuide1);
            reminder.setText(userNotesBean.getReminder());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
