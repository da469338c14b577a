/*
 * Shows a full-screen hotel star filter in which five check boxes build two strings that the enter
 * button reports to a listener. One box means no preference and the other four are star classes.
 * The shared check box handler keeps the state: checking a class unchecks the default box and
 * appends a label and a star-code pair, unchecking removes them, and checking the default box
 * unchecks every class and empties both strings. The reset button only changes check states and
 * relies on that handler for the text. State persists between openings because show only displays
 * the window.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.calnovex.online.R;

public class PopupHotel extends PopupWindow implements CompoundButton.OnCheckedChangeListener {

    private onSelectListener mListener;
    private View mPopView;
    Activity activity;
    Button button_enter;
    Button button_reset;
    CheckBox cb_star_default;
    CheckBox cb_star_economics;
    CheckBox cb_star_three;
    CheckBox cb_star_four;
    CheckBox cb_star_five;
    /**
     * Both strings grow as boxes are checked; unchecking a box removes its text, and checking the
     * default box clears them.
     */
    String type = "";
    /**
     * Holds comma-terminated code pairs in check order; checking three-star and then five-star
     * gives "4,5,0,1,".
     */
    String star = "";

    public PopupHotel (final Activity context) {
        super(context);
        activity = context;
        init(context);
        setPopupWindow();
    }

    public interface onSelectListener{
        void OnSelectDate(String type,String star);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mListener = listener;
    }

    private void init(final Activity context){
        mPopView = LayoutInflater.from(context)
                .inflate(R.layout.popup_hotel, null);
      button_enter = (Button) mPopView.findViewById(R.id.button_enter);
      button_reset = (Button) mPopView.findViewById(R.id.button_reset);
        cb_star_default = (CheckBox) mPopView.findViewById(R.id.cb_star_default);
        cb_star_economics = (CheckBox) mPopView.findViewById(R.id.cb_star_economics);
        cb_star_three = (CheckBox) mPopView.findViewById(R.id.cb_star_three);
        cb_star_four = (CheckBox) mPopView.findViewById(R.id.cb_star_four);
        cb_star_five = (CheckBox) mPopView.findViewById(R.id.cb_star_five);

        // All five boxes share one handler, which tells them apart by id.
        cb_star_default.setOnCheckedChangeListener(this);
        cb_star_economics.setOnCheckedChangeListener(this);
        cb_star_three.setOnCheckedChangeListener(this);
        cb_star_four.setOnCheckedChangeListener(this);
        cb_star_five.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            if (buttonView.getId() ==R.id.cb_star_economics) {
                // Unchecking the default box re-enters this handler with isChecked false; no
                // branch there handles the default id, so type and star are untouched.
                cb_star_default.setChecked(false);
                // Each label ends with " | ", so checking economy and then four-star leaves type
                // as "经济/客栈 | 四星/高档 | ".
                type = type + "经济/客栈" + " | ";
                star = star +"6,7,";
            }
            if (buttonView.getId() ==R.id.cb_star_three) {
                cb_star_default.setChecked(false);
                type = type + "三星/舒适" + " | ";
                star = star +"4,5,";
            }
            if (buttonView.getId() ==R.id.cb_star_four) {
                cb_star_default.setChecked(false);
                type = type + "四星/高档" + " | ";
                star = star +"2,3,";
            }
            if (buttonView.getId() ==R.id.cb_star_five) {
                cb_star_default.setChecked(false);
                type = type + "五星/豪华" + " | ";
                star = star +"0,1,";
            }
            if (buttonView.getId() ==R.id.cb_star_default){
                // Each call on a box that was checked re-enters the handler and strips that box's
                // text first; the assignments below then clear whatever is left.
                cb_star_economics.setChecked(false);
                cb_star_three.setChecked(false);
                cb_star_four.setChecked(false);
                cb_star_five.setChecked(false);
                type = "";
                star = "";
            }
        } else {
            if (buttonView.getId() ==R.id.cb_star_economics) {
                // replace removes every occurrence of the segment, and a box adds its segment only
                // when its state changes to checked, so this undoes exactly what that box added.
                type = type.replace("经济/客栈" + " | ", "");
                star = star.replace("6,7,", "");
            }
            if (buttonView.getId() ==R.id.cb_star_three) {
                type = type.replace("三星/舒适" + " | ", "");
                star = star.replace("4,5,", "");
            }
            if (buttonView.getId() ==R.id.cb_star_four) {
                type = type.replace("四星/高档" + " | ", "");
                star = star.replace("2,3,", "");
            }
            if (buttonView.getId() ==R.id.cb_star_five) {
                type = type.replace("五星/豪华" + " | ", "");
                star = star.replace("0,1,", "");
            }
        }
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        if (Build.VERSION.SDK_INT >= 21) {
            this.setClippingEnabled(false);
        }
        ColorDrawable dw = new ColorDrawable(0x60000000);
        this.setBackgroundDrawable(dw);
        // A touch listener that consumes the event; it reports the current strings, which are
        // empty when only the default box is checked, and closes the popup.
        button_enter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mListener != null){
                    mListener.OnSelectDate(type,star);
                }
                dismiss();
                return true;
            }
        });

        button_reset.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // If the default box was unchecked, checking it runs the handler, which unchecks
                // and clears every class; if it was already checked no change fires, and the calls
                // below strip each checked class's text one by one.
                cb_star_default.setChecked(true);
                cb_star_economics.setChecked(false);
                cb_star_three.setChecked(false);
                cb_star_four.setChecked(false);
                cb_star_five.setChecked(false);
                return true;
            }
        });

    }

    /**
     * Only displays the window, so boxes checked before the last dismiss are still checked.
     */
    public void show(int i) {

        View v = activity.findViewById(i);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }
    /**
     * 设置窗口透明度
     *
     * @param alfa 透明度
     */
    private void setAlpha(float alfa) {
        // Reads, changes and writes back the activity's window attributes so the alpha takes
        // effect.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alfa;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setAlpha(1.0f);
    }
}
