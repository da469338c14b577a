/*
 * Five-tab selector strip in which each item's click calls setCurrentItem with its zero-based
 * index. setCurrentItem turns every label gray and hides every indicator image, then colors the
 * chosen label, shows its indicator and passes the same index to the listener. Calling
 * setCurrentItem from code goes through the same path and also notifies the listener. No tab
 * appears selected after inflation until setCurrentItem is first called.
 */
package com.calnovex.online.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.online.R;

public class CarTabLayout extends RelativeLayout {
    /**
     * Set by the three-argument constructor before init runs, because init uses it to inflate the
     * layout.
     */
    Context context;
    private TextView tv1, tv2, tv3, tv4, tv5;
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    private LinearLayout llItem1, llItem2, llItem3, llItem4, llItem5;

    /**
     * The other constructors chain into this one, so init runs once per instance.
     */
    public CarTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public CarTabLayout(Context context) {
        this(context, null);
    }

    public CarTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Inflating with attachToRoot set to true adds the layout's children to this
        // RelativeLayout, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_car_tablayout, this, true);
        llItem1 = (LinearLayout) view.findViewById(R.id.ll_item1);
        llItem2 = (LinearLayout) view.findViewById(R.id.ll_item2);
        llItem3 = (LinearLayout) view.findViewById(R.id.ll_item3);
        llItem4 = (LinearLayout) view.findViewById(R.id.ll_item4);
        llItem5 = (LinearLayout) view.findViewById(R.id.ll_item5);

        tv1 = (TextView) view.findViewById(R.id.tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        tv3 = (TextView) view.findViewById(R.id.tv3);
        tv4 = (TextView) view.findViewById(R.id.tv4);
        tv5 = (TextView) view.findViewById(R.id.tv5);

        // These iv_select images are the per-tab indicators; setCurrentItem shows at most one of
        // them at a time.
        imageView1 = (ImageView) view.findViewById(R.id.iv_select1);
        imageView2 = (ImageView) view.findViewById(R.id.iv_select2);
        imageView3 = (ImageView) view.findViewById(R.id.iv_select3);
        imageView4 = (ImageView) view.findViewById(R.id.iv_select4);
        imageView5 = (ImageView) view.findViewById(R.id.iv_select5);

        // Items map in order to indices 0 through 4, matching the switch cases in setCurrentItem.
        llItem1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(0);
            }
        });
        llItem2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(1);
            }
        });
        llItem3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(2);
            }
        });
        llItem4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(3);
            }
        });
        llItem5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(4);
            }
        });
    }

    /**
     * Holds the last index passed to setCurrentItem, including values outside 0 to 4 that select
     * nothing.
     */
    private int currentItem = 0;

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        // Every label and indicator is reset first, so the switch below leaves at most one tab
        // highlighted.
        tv1.setTextColor(Color.parseColor("#4a4a4a"));
        tv2.setTextColor(Color.parseColor("#4a4a4a"));
        tv3.setTextColor(Color.parseColor("#4a4a4a"));
        tv4.setTextColor(Color.parseColor("#4a4a4a"));
        tv5.setTextColor(Color.parseColor("#4a4a4a"));

        imageView1.setVisibility(View.INVISIBLE);
        imageView2.setVisibility(View.INVISIBLE);
        imageView3.setVisibility(View.INVISIBLE);
        imageView4.setVisibility(View.INVISIBLE);
        imageView5.setVisibility(View.INVISIBLE);
        // An index outside 0 to 4 matches no case, which leaves all tabs gray with no indicator,
        // and the listener is not called.
        switch (currentItem){
            case 0:
                tv1.setTextColor(Color.parseColor("#50E3C2"));
                imageView1.setVisibility(View.VISIBLE);
                // The listener fires on every matching call, including a repeat tap on the tab
                // that is already selected.
                if (onItemSelectListener!=null){
                    onItemSelectListener.onSelect(0);
                }
                break;
            case 1:
                tv2.setTextColor(Color.parseColor("#50E3C2"));
                imageView2.setVisibility(View.VISIBLE);
                if (onItemSelectListener!=null){
                    onItemSelectListener.onSelect(1);
                }
                break;
            case 2:
                tv3.setTextColor(Color.parseColor("#50E3C2"));
                imageView3.setVisibility(View.VISIBLE);
                if (onItemSelectListener!=null){
                    onItemSelectListener.onSelect(2);
                }
                break;
            case 3:
                tv4.setTextColor(Color.parseColor("#50E3C2"));
                imageView4.setVisibility(View.VISIBLE);
                if (onItemSelectListener!=null){
                    onItemSelectListener.onSelect(3);
                }
                break;
            case 4:
                tv5.setTextColor(Color.parseColor("#50E3C2"));
                imageView5.setVisibility(View.VISIBLE);
                if (onItemSelectListener!=null){
                    onItemSelectListener.onSelect(4);
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications but tabs still change their
     * look.
     */
    public void setOnItemSelectListener(onItemSelectListener listener){
        this.onItemSelectListener=listener;
    }

    /**
     * Null until setOnItemSelectListener is called; before then, selection only changes colors and
     * indicators.
     */
    onItemSelectListener onItemSelectListener;
    public interface onItemSelectListener{
        void onSelect(int current);
    }

}
