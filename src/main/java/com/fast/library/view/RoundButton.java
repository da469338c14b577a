/*
 * Draws a text view whose text colour and background are rebuilt as state-dependent selectors
 * through SelectorFactory. The constructor reads the styled attributes into the protected fields,
 * then refresh() turns those fields into a colour selector for the text and a shape selector for
 * the background, so a field matters only once refresh runs. The other setters store a value, call
 * refresh and return this for chaining; setGradientColor only stores its value. Colour fields hold
 * ColorStateLists, but only the default colour of each is used.
 */
package com.fast.library.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnovex.online.R;
import com.fast.library.utils.UIUtils;

import java.util.ArrayList;

public class RoundButton extends AppCompatTextView {
    protected boolean isCircle;
    /**
     * Single radius applied to the rectangle before the four per-corner radii are passed on.
     */
    protected int cornerRadius;
    protected int leftTopCorner, leftBottomCorner, rightTopCorner, rightBottomCorner;
    protected int strokeWidth;
    /**
     * Any of these lists may be null when its attribute is absent; refresh then skips that
     * setting, except solidColor, which falls back to transparent.
     */
    protected ColorStateList pressedColor, rbPressedStrokeColor, disEnableColor, solidColor, textColor, textPressedColor, strokeColor;
    protected SelectorFactory.OnCreateGradientDrawableCallback callback;
    /**
     * Parsed by splitting on '#', so several colours can be written back to back, each with its
     * own '#'.
     */
    protected String gradientColor;//渐变色

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their position in the Frame_RoundButton styleable, so the indices
        // below must match the order generated for that styleable.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Frame_RoundButton);
        // When absent, gradientColor stays null, which getGradientColor treats as no gradient.
        if (ta.hasValue(3)) {
            gradientColor = ta.getString(3);
        }
        isCircle = ta.getBoolean(0, false);
        pressedColor = ta.getColorStateList(6);
        rbPressedStrokeColor = ta.getColorStateList(7);
        disEnableColor = ta.getColorStateList(2);
        solidColor = ta.getColorStateList(10);
        textColor = ta.getColorStateList(15);
        textPressedColor = ta.getColorStateList(16);
        // Each dimension defaults to 0 px when its attribute is absent.
        cornerRadius = ta.getDimensionPixelSize(1, 0);
        strokeColor = ta.getColorStateList(11);
        strokeWidth = ta.getDimensionPixelSize(14, 0);

        leftTopCorner = ta.getDimensionPixelSize(5, 0);
        rightTopCorner = ta.getDimensionPixelSize(9, 0);
        leftBottomCorner = ta.getDimensionPixelSize(4, 0);
        rightBottomCorner = ta.getDimensionPixelSize(8, 0);
        // The TypedArray is recycled before refresh, which reads only the fields, not the array.
        ta.recycle();
        refresh();
    }

    /**
     * 设置边框颜色
     */
    public RoundButton setStrokeColor(int color) {
        // ColorStateList.valueOf wraps a single colour that applies to every state.
        strokeColor = ColorStateList.valueOf(color);
        refresh();
        return this;
    }

    /**
     * 设置边框宽度
     */
    public RoundButton setStrokeWidth(int width) {
        strokeWidth = width;
        refresh();
        return this;
    }

    /**
     * 设置点击时的颜色
     */
    public RoundButton setPressedColor(int color) {
        this.pressedColor = ColorStateList.valueOf(color);
        refresh();
        return this;
    }

    /**
     * 设置背景色
     */
    public RoundButton setSolidColor(int color) {
        this.solidColor = ColorStateList.valueOf(color);
        refresh();
        return this;
    }

    /**
     * 设置字体颜色
     */
    public RoundButton setRbTextColor(int rbTextColor) {
        this.textColor = ColorStateList.valueOf(rbTextColor);
        refresh();
        return this;
    }

    /**
     * 设置圆角
     */
    public RoundButton setCorner(int leftTop, int rightTop, int rightBottom, int leftBottom) {
        leftTopCorner = leftTop;
        leftBottomCorner = leftBottom;
        rightTopCorner = rightTop;
        rightBottomCorner = rightBottom;
        refresh();
        return this;
    }


    /**
     * 设置渐变回调并刷新
     */
    public void refresh(SelectorFactory.OnCreateGradientDrawableCallback callback) {
        // The callback is kept in the field, so it is applied again on every later refresh, not
        // only this one.
        this.callback = callback;
        refresh();
    }

    protected void refresh() {
        SelectorFactory.ColorSelector colorSelector = SelectorFactory.newColorSelector();
        if (textColor != null) {
            colorSelector.setDefaultColor(textColor.getDefaultColor());
        }
        if (textPressedColor != null) {
            colorSelector.setPressedColor(textPressedColor.getDefaultColor());
        }
        // Only the default colour of each list reaches the selector, so per-state entries of an
        // XML colour list are dropped.
        setTextColor(colorSelector.create());
        SelectorFactory.ShapeSelector shapeSelector = SelectorFactory.newShapeSelector();
        {
            // This drawable is used only to read bounds for the circle case; the background set
            // below comes from a second create() call after all settings are applied.
            StateListDrawable drawable = shapeSelector.create();
            if (isCircle) {
                RectF rect = new RectF(drawable.getBounds());
                // Takes the shorter side and halves it: bounds of 100 by 60 give a minEdge of 60
                // and a radius of 30.
                int minEdge = (int) (rect.height() > rect.width() ? rect.width() : rect.height());
                shapeSelector.setCornerRadius(minEdge / 2);
                shapeSelector.setShape(GradientDrawable.OVAL);
            } else {
                shapeSelector.setShape(GradientDrawable.RECTANGLE);
                shapeSelector.setCornerRadius(cornerRadius);
                // The corners go in the order leftTop, rightTop, rightBottom, leftBottom, the same
                // order setCorner takes its arguments.
                shapeSelector.setCornerRadius(leftTopCorner, rightTopCorner, rightBottomCorner, leftBottomCorner);
            }
        }

        shapeSelector.setDefaultBgColor(solidColor != null ? solidColor.getDefaultColor() : Color.parseColor("#00000000"));
        if (pressedColor != null) {
            shapeSelector.setPressedBgColor(pressedColor.getDefaultColor());
        }
        if (disEnableColor != null) {
            shapeSelector.setDisabledBgColor(disEnableColor.getDefaultColor());
        }

        if (strokeColor != null) {
            shapeSelector.setDefaultStrokeColor(strokeColor.getDefaultColor());
        }
        if (rbPressedStrokeColor != null) {
            shapeSelector.setPressedStrokeColor(rbPressedStrokeColor.getDefaultColor());
        }
        // The callback stays null unless refresh(callback) has been called.
        shapeSelector.setCallback(callback);
        // A null array from getGradientColor means no gradient string is set.
        shapeSelector.setColors(getGradientColor());
        shapeSelector.setStrokeWidth(strokeWidth);
        // The whole background is replaced on each refresh, so a background set elsewhere is lost
        // on the next refresh.
        setBackgroundDrawable(shapeSelector.create());
    }

    public RoundButton setGradientColor(String gradientColor) {
        // Takes effect only on the next refresh, since nothing here rebuilds the background.
        this.gradientColor = gradientColor;
        return this;
    }

    private int[] getGradientColor() {
        int[] gradientColor = null;
        if (!TextUtils.isEmpty(this.gradientColor)) {
            // For "#FF0000#0000FF" the split yields "", "FF0000" and "0000FF"; the empty piece is
            // skipped, and each other piece is parsed after its '#' is put back.
            String[] s = this.gradientColor.split("#");
            ArrayList<Integer> colors = new ArrayList<>();
            for (String value : s) {
                if (!TextUtils.isEmpty(value))
                    colors.add(UIUtils.parseColor("#" + value));
            }
            // Copies the boxed list into an int array in the same order; a string made only of '#'
            // characters yields an empty array, not null.
            gradientColor = new int[colors.size()];
            for (int i = 0; i < colors.size(); i++) {
                gradientColor[i] = colors.get(i);
            }
        }
        return gradientColor;
    }
}
