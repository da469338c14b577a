/*
 * Shows a dropdown grid of selectable labels under an anchor image and returns the whole label
 * list when the user confirms. The adapter's click callback changes the SelectBean objects in
 * place: in single mode it clears every label before selecting the tapped one, and otherwise it
 * toggles the tapped one. Reset clears all selections. OK dismisses the popup and then passes the
 * type and the same list to the callback. Dismissing restores the window alpha and sets the anchor
 * icon back to the down arrow.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.adapter.LabelAdapter;
import com.calnovex.online.bean.SelectBean;

import java.util.ArrayList;

public class PopupSelect extends PopupWindow {
    public OnLabelCallback callback;

    /**
     * The caller passes one of these type codes in and gets the same value back in OnOkCallback,
     * so a single callback can tell which filter was confirmed.
     */
    public static int TYPE_NEAR=1;
    public static int TYPE_HOT=2;
    public static int TYPE_DAY=3;
    int type;
    private View mPopView;
    private final Activity context;
    private ImageView iv;
    boolean isSingle=false;
    /**
     * Selection state lives in these SelectBean objects and is changed in place by the click and
     * reset handlers.
     */
    ArrayList<SelectBean> labels;
    public PopupSelect(Activity context, ArrayList<SelectBean> labels, boolean isSingle, int type) {
        super(context);
        this.context = context;
        this.labels = labels;
        this.isSingle=isSingle;
        this.type=type;
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_select_label, null);
        RecyclerView rv = mPopView.findViewById(R.id.rv_labels);
        // Three labels per row.
        rv.setLayoutManager(new GridLayoutManager(context,3));

        LabelAdapter adapter=new LabelAdapter(context,labels,isSingle);
        rv.setAdapter(adapter);
        adapter.setOnAdapterCallback(new LabelAdapter.OnAdapterCallback() {
            @Override
            public void OnClick(View v, boolean isSingle, SelectBean label) {
                // Clearing every label first keeps at most one selected. This branch tests the
                // isSingle argument supplied by the adapter, which shadows the field.
                if (isSingle){
                    for (SelectBean bean:labels
                         ) {
                        bean.setSelect(false);
                    }
                    label.setSelect(true);
                }else {
                    label.setSelect(!label.isSelect());
                }
                // A full refresh is used because the single-mode path may change many cells at
                // once.
                adapter.notifyDataSetChanged();
            }
        });
        TextView tvReset = mPopView.findViewById(R.id.tv_reset);
        TextView tvOk = mPopView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismissal runs before the callback, and setCallback must have been called before
                // OK is pressed.
                callback.OnOkCallback(type,labels);
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears selections; it keeps the popup open and does not invoke the
                // callback.
                if (labels!=null){
                    for (SelectBean bean:labels
                         ) {
                        bean.setSelect(false);
                    }

                }
                adapter.notifyDataSetChanged();
            }
        });


    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height wraps the grid, and the fully transparent background adds no dimming behind
        // it.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // A touch that reaches the root view closes the popup and is consumed.
        mPopView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });


    }

    /**
     * The anchor must be an ImageView; it is kept so dismiss can reset its icon. The popup drops
     * 15 px below the anchor.
     */
    public void show(View v) {
        iv = (ImageView) v;
        showAsDropDown(v, 0, 15);

    }

    private void setAlpha(float alfa) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alfa;
        context.getWindow().setAttributes(lp);
    }

    /**
     * iv is assigned only in show, so dismiss relies on show having run first.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setAlpha(1f);
        iv.setImageResource(R.drawable.icon_select_down);
    }

    public void setCallback(OnLabelCallback callback) {
        this.callback = callback;
    }

    public interface OnLabelCallback{
        void OnOkCallback(int type,ArrayList<SelectBean> labels);
    }

}
