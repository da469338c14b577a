/*
 * Renders a list of strings as rounded, clickable tag buttons laid out by FlexboxLayout. Style
 * values live in fields set through setters, most of which return this for chaining. They take
 * effect only when setTags next rebuilds the children. Clicking a tag reports its text to the item
 * click listener, if one is set.
 */
package com.calnovex.online.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.calnovex.online.utils.Dimens;
import com.fast.library.utils.StringUtils;
import com.fast.library.view.RoundButton;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

public class TagFlexboxLayout extends FlexboxLayout {
    /**
     * May stay null; tag clicks check it before calling.
     */
    onItemClickListerner onItemClickListerner;

    public TagFlexboxLayout(Context context) {
        super(context);
    }

    public TagFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private int corner = 2;
    public TagFlexboxLayout setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    private int textSize = 10;

    public TagFlexboxLayout setCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public TagFlexboxLayout setStockColor(int tagStockColor) {
        this.tagStockColor = tagStockColor;
        return this;
    }

    public TagFlexboxLayout setPaddingHor(int tagPaddingHor) {
        this.tagPaddingHor = tagPaddingHor;
        return this;
    }

    public TagFlexboxLayout setPaddingVer(int tagPaddingVer) {
        this.tagPaddingVer = tagPaddingVer;
        return this;
    }

    public TagFlexboxLayout setStockWidth(int tagStockWidth) {
        this.tagStockWidth = tagStockWidth;
        return this;
    }

    public TagFlexboxLayout setTagMargin(int tagMargin) {
        this.tagMargin = tagMargin;
        return this;
    }

    public TagFlexboxLayout setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TagFlexboxLayout setTagBackageroundColor(int tagBackageroundColor) {
        this.tagBackgroundColor = tagBackageroundColor;
        return this;
    }

    /**
     * Defaults used when no setter is called; the colors are parsed once, at construction.
     */
    private int textColor = Color.parseColor("#FF902C");
    private int tagBackgroundColor = Color.parseColor("#FFDDBF");
    private int tagStockColor = Color.parseColor("#FFDDBF");
    private int tagStockWidth = 0;
    private int tagMargin = 6;
    private int tagMarginLeft = 0;
    private int tagMarginVer = 0;
    private int tagPaddingHor = 5;
    private int tagPaddingVer = 0;
    private int maxLines = 1;

    /**
     * Unlike the styling setters above, this setter and the next two return void and can't be
     * chained.
     */
    public void setTagMarginLeft(int tagMarginLeft) {
        this.tagMarginLeft = tagMarginLeft;
    }

    public void setTagMarginVer(int tagMarginVer) {
        this.tagMarginVer = tagMarginVer;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * Null entries are dropped here; empty strings are filtered later by the list version.
     */
    public void setTags(String... str) {
        ArrayList<String> tags = new ArrayList<>();
        for (String s : str) {
            if (s != null) {
                tags.add(s);
            }
        }
        setTags(tags);
    }

    public interface onItemClickListerner {
        void onClick(String content);
    }

    public void setOnItemClickListerner(onItemClickListerner onItemClickListerner) {
        this.onItemClickListerner = onItemClickListerner;
    }

    public void setTags(ArrayList<String> list) {
        // Old tags are cleared and the line limit applied before the null or empty check, so an
        // empty list leaves the layout blank rather than showing stale tags.
        removeAllViews();
        setMaxLine(maxLines);
        if (list == null || list.isEmpty()) return;
        for (String s : list) {
            if (!StringUtils.isEmpty(s)) {
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins run left, top, right, bottom: tagMarginLeft on the left, tagMarginVer
                // above and below, and tagMargin on the right, so tagMargin sets the gap after
                // each tag.
                lp.setMargins(Dimens.setMm(tagMarginLeft).toIntPx(), Dimens.setMm(tagMarginVer).toIntPx(), Dimens.setMm(tagMargin).toIntPx(), Dimens.setMm(tagMarginVer).toIntPx());
                RoundButton tag = new RoundButton(getContext());
                tag.setGravity(Gravity.CENTER);
                // Text size uses the TypedValue millimetre unit directly. Margins and padding go
                // through Dimens, and corner and stroke width are passed unconverted.
                tag.setTextSize(TypedValue.COMPLEX_UNIT_MM, textSize);
                tag.setCorner(corner, corner, corner, corner);
                tag.setRbTextColor(textColor);
                tag.setSolidColor(tagBackgroundColor);
                tag.setStrokeColor(tagStockColor);
                tag.setStrokeWidth(tagStockWidth);
                tag.setText(s);
                tag.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListerner != null) {
                            // Reads the text back from the button, so the listener gets the tag
                            // string as displayed.
                            onItemClickListerner.onClick(tag.getText().toString());
                        }
                    }
                });
                tag.setPadding(Dimens.setMm(tagPaddingHor).toIntPx(), Dimens.setMm(tagPaddingVer).toIntPx(), Dimens.setMm(tagPaddingHor).toIntPx(), Dimens.setMm(tagPaddingVer).toIntPx());

                addView(tag, lp);
            }
        }

    }

}
