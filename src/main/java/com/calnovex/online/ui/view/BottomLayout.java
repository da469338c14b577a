/*
 * Inflates a bottom navigation bar with four tab items and a central plus image, and reports taps
 * through one listener. Each tab click first resets all four icons to their plain drawables
 * through setPics, then gives the tapped tab its alternate drawable, then calls onSelect with that
 * tab's fixed code 1, 2, 4 or 5. The plus image reports code 3 and leaves the icons as they are.
 * The icon and text views are looked up once in initView and reused by every click handler.
 */
package com.calnovex.online.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnovex.online.R;

import io.reactivex.annotations.Nullable;

/**
 * 底部导航
 */
public class BottomLayout extends LinearLayout {
    /**
     * Set by the three-argument constructor before initView runs, because initView needs it to
     * inflate the layout.
     */
    Context context;

    /**
     * The shorter constructors chain into the three-argument one, so initView runs exactly once
     * whichever constructor is used.
     */
    public BottomLayout(Context context) {
        this(context, null);
    }

    public BottomLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private TextView tv1;
    private TextView tv2;
    private TextView tv4;
    private TextView tv5;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView iv4;
    private ImageView iv5;

    private void initView() {
        // With attachToRoot set to true, the layout's children are added to this LinearLayout and
        // the returned view is this layout itself, so the lookups below search the newly added
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom, this, true);
        LinearLayout ll_item1 = (LinearLayout) view.findViewById(R.id.ll_item1);
        LinearLayout ll_item2 = (LinearLayout) view.findViewById(R.id.ll_item2);
        LinearLayout ll_item4 = (LinearLayout) view.findViewById(R.id.ll_item4);
        LinearLayout ll_item5 = (LinearLayout) view.findViewById(R.id.ll_item5);

        ImageView iv_plus = (ImageView) view.findViewById(R.id.iv_plus);

        tv1 = (TextView) view.findViewById(R.id.tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        tv4 = (TextView) view.findViewById(R.id.tv4);
        tv5 = (TextView) view.findViewById(R.id.tv5);

        iv1 = (ImageView) view.findViewById(R.id.iv1);
        iv2 = (ImageView) view.findViewById(R.id.iv2);
        iv4 = (ImageView) view.findViewById(R.id.iv4);
        iv5 = (ImageView) view.findViewById(R.id.iv5);

        // Tab codes skip 3, which belongs to the plus button; for example, tapping the third tab
        // item (ll_item4) reports 4.
        ll_item1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting every icon before setting the tapped one keeps exactly one tab drawn
                // in the selected state.
                setPics();
                iv1.setImageResource(R.drawable.main_home1);
                if (onSelectListener != null) {
                    onSelectListener.onSelect(1);
                }
            }
        });
        ll_item2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPics();
                iv2.setImageResource(R.drawable.main_loc1);
                if (onSelectListener != null) {
                    onSelectListener.onSelect(2);
                }
            }
        });
        ll_item4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPics();
                iv4.setImageResource(R.drawable.main_com1);
                if (onSelectListener != null) {
                    onSelectListener.onSelect(4);
                }
            }
        });
        ll_item5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPics();
                iv5.setImageResource(R.drawable.main_me1);
                if (onSelectListener != null) {
                    onSelectListener.onSelect(5);
                }
            }
        });
        // No setPics call here, so the currently highlighted tab keeps its highlight when the plus
        // image is tapped.
        iv_plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(3);
                }
            }
        });
    }

    /**
     * Restores the unselected drawable on all four tab icons; afterwards no tab looks selected
     * until a tab is tapped.
     */
    public void setPics() {
        iv1.setImageResource(R.drawable.main_home);
        iv2.setImageResource(R.drawable.main_loc);
        iv4.setImageResource(R.drawable.main_com);
        iv5.setImageResource(R.drawable.main_me);
    }

    /**
     * Stays null until setOnSelectListener is called; each handler checks for null, so earlier
     * taps only change the icons.
     */
    onItemClickListener onSelectListener;

    public void setOnSelectListener(onItemClickListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface onItemClickListener {
        void onSelect(int current);
    }

}
