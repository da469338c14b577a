/*
 * A full-screen, dimmed popup that shows a sign-up or cancellation confirmation title and closes
 * when its button is tapped. The constructor inflates the layout, finds its views and configures
 * the window before show() may be called. show() picks the title and anchors the popup to the
 * bottom of a view looked up in the host activity. Every dismissal resets the activity window's
 * alpha to 1.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnovex.online.R;

/**
 * desc   : 活动弹窗
 */
public class PopupActivity extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private View mPopView;

    private Button button_enter;
    private TextView tv_title_name;
    /**
     * Receives the string passed to setResult just before the popup closes.
     */
    private onSelectListener mListener;

    public PopupActivity(Activity context) {
        super(context);
        activity = context;
        init(context);
        setPopupWindow();
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.mListener = listener;
    }

    private void init(Activity context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_activity, null);
        button_enter = mPopView.findViewById(R.id.button_enter);
        tv_title_name = mPopView.findViewById(R.id.tv_title_name);
    }

    private void setPopupWindow() {
        setContentView(mPopView);
        //设置弹出窗体的宽和高
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key and back events while shown.
        setFocusable(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Turning clipping off lets the window extend past the screen edges, so the dim covers
            // the whole display.
            setClippingEnabled(false);
        }
        //设置背景
        setBackgroundDrawable(new ColorDrawable(0x60000000));
        button_enter.setOnClickListener(this);

    }

    public void show(int id,boolean type) {
        // true shows the sign-up-success title and false the cancel-success title. The id must
        // name a view in the activity's current layout to anchor to.
        if(type){
            tv_title_name.setText("报名成功");
        }else {
            tv_title_name.setText("取消报名成功");
        }
        View v = activity.findViewById(id);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alfa
     */
    private void setAlpha(float alfa) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alfa;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // The alpha is set to 1.0 on every dismissal, whether or not the window was dimmed.
        super.dismiss();
        setAlpha(1.0f);
    }

    private void setResult(String result) {
        if (mListener != null) {
            mListener.OnSelectDate(result);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_enter) {
            dismiss();
        }
    }

    public interface onSelectListener {
        void OnSelectDate(String str);
    }
}
