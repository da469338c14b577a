/*
 * Builders for text colors and backgrounds that change with view state. StateListDrawable and
 * ColorStateList pick the first entry whose states match, so each create adds specific states
 * first and the empty catch-all state last; moving the empty entry up would hide the ones after
 * it. ShapeSelector builds a separate GradientDrawable per state through createDrawable, and these
 * share shape, corners, stroke width and gradient.
 */
package com.fast.library.view;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 用代码生成按状态变化的文字颜色（ColorStateList）和背景（StateListDrawable）。
 * 状态：不可用、按下、默认；未设置的状态沿用默认值。
 */
public class SelectorFactory {

    private SelectorFactory() {
    }

    public static ColorSelector newColorSelector() {
        return new ColorSelector();
    }

    public static ShapeSelector newShapeSelector() {
        return new ShapeSelector();
    }

    public static GeneralSelector newGeneralSelector() {
        return new GeneralSelector();
    }

    /**
     * 每生成一个 GradientDrawable 时回调，可在返回前再做修改
     */
    public interface OnCreateGradientDrawableCallback {
        /**
         * Called once for each state drawable, so up to three times per create.
         */
        void onCreate(GradientDrawable drawable);
    }

    public static class ColorSelector {
        private int defaultColor = Color.BLACK;
        /**
         * Null means not set, and create then uses defaultColor.
         */
        private Integer pressedColor;

        public ColorSelector setDefaultColor(int color) {
            defaultColor = color;
            return this;
        }

        public ColorSelector setPressedColor(int color) {
            pressedColor = color;
            return this;
        }

        public ColorStateList create() {
            int pressed = pressedColor != null ? pressedColor : defaultColor;
            // Pressed comes first because the empty state set matches everything.
            int[][] states = {
                    new int[]{android.R.attr.state_pressed},
                    new int[]{}
            };
            return new ColorStateList(states, new int[]{pressed, defaultColor});
        }
    }

    public static class ShapeSelector {
        private int shape = GradientDrawable.RECTANGLE;
        private int cornerRadius;
        /**
         * Four per-corner radii; while null, only cornerRadius is used.
         */
        private int[] corners;
        private int defaultBgColor = Color.TRANSPARENT;
        /**
         * These nullable boxes stay null until set, and whether they are null decides which state
         * entries create adds.
         */
        private Integer pressedBgColor;
        private Integer disabledBgColor;
        private int defaultStrokeColor = Color.TRANSPARENT;
        private Integer pressedStrokeColor;
        private int strokeWidth;
        private int[] colors;
        private OnCreateGradientDrawableCallback callback;

        public ShapeSelector setShape(int shape) {
            this.shape = shape;
            return this;
        }

        public ShapeSelector setCornerRadius(int radius) {
            this.cornerRadius = radius;
            return this;
        }

        /**
         * 四个角分别设置；某个角为 0 时用 setCornerRadius(int) 设置的统一圆角
         */
        public ShapeSelector setCornerRadius(int leftTop, int rightTop, int rightBottom, int leftBottom) {
            this.corners = new int[]{leftTop, rightTop, rightBottom, leftBottom};
            return this;
        }

        public ShapeSelector setDefaultBgColor(int color) {
            this.defaultBgColor = color;
            return this;
        }

        public ShapeSelector setPressedBgColor(int color) {
            this.pressedBgColor = color;
            return this;
        }

        public ShapeSelector setDisabledBgColor(int color) {
            this.disabledBgColor = color;
            return this;
        }

        public ShapeSelector setDefaultStrokeColor(int color) {
            this.defaultStrokeColor = color;
            return this;
        }

        public ShapeSelector setPressedStrokeColor(int color) {
            this.pressedStrokeColor = color;
            return this;
        }

        public ShapeSelector setStrokeWidth(int width) {
            this.strokeWidth = width;
            return this;
        }

        /**
         * 渐变色，null 或少于两个颜色时用纯色背景
         */
        public ShapeSelector setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public ShapeSelector setCallback(OnCreateGradientDrawableCallback callback) {
            this.callback = callback;
            return this;
        }

        public StateListDrawable create() {
            StateListDrawable selector = new StateListDrawable();
            if (disabledBgColor != null) {
                // The leading minus means "not enabled". The disabled drawable keeps the default
                // stroke color.
                selector.addState(new int[]{-android.R.attr.state_enabled},
                        createDrawable(disabledBgColor, defaultStrokeColor));
            }
            // Added only if a pressed background or stroke was set; whichever of the two is unset
            // falls back to its default.
            if (pressedBgColor != null || pressedStrokeColor != null) {
                selector.addState(new int[]{android.R.attr.state_pressed},
                        createDrawable(pressedBgColor != null ? pressedBgColor : defaultBgColor,
                                pressedStrokeColor != null ? pressedStrokeColor : defaultStrokeColor));
            }
            selector.addState(new int[]{}, createDrawable(defaultBgColor, defaultStrokeColor));
            return selector;
        }

        private GradientDrawable createDrawable(int bgColor, int strokeColor) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            // A gradient wins over bgColor in every state, so pressed or disabled background
            // colors don't show while colors has two or more entries.
            if (colors != null && colors.length >= 2) {
                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                drawable.setColors(colors);
            } else {
                drawable.setColor(bgColor);
            }
            if (corners != null) {
                // Values of 0 or below fall back to cornerRadius.
                float lt = corners[0] > 0 ? corners[0] : cornerRadius;
                float rt = corners[1] > 0 ? corners[1] : cornerRadius;
                float rb = corners[2] > 0 ? corners[2] : cornerRadius;
                float lb = corners[3] > 0 ? corners[3] : cornerRadius;
                // setCornerRadii takes an x and a y radius per corner, in top-left, top-right,
                // bottom-right, bottom-left order; e.g. corners 8,0,0,8 with cornerRadius 4 give
                // 8,8,4,4,4,4,8,8.
                drawable.setCornerRadii(new float[]{lt, lt, rt, rt, rb, rb, lb, lb});
            } else {
                drawable.setCornerRadius(cornerRadius);
            }
            // A width of 0 or less draws no border, so the stroke colors have no effect then.
            if (strokeWidth > 0) {
                drawable.setStroke(strokeWidth, strokeColor);
            }
            if (callback != null) {
                // Runs last, so changes made here override the settings applied above.
                callback.onCreate(drawable);
            }
            return drawable;
        }
    }

    /**
     * 按状态切换的图片：不可用、按下、选中、默认；未设置的状态不加入
     */
    public static class GeneralSelector {
        private Drawable defaultDrawable;
        private Drawable pressedDrawable;
        private Drawable selectedDrawable;
        private Drawable disabledDrawable;

        public GeneralSelector setDefaultDrawable(Drawable drawable) {
            defaultDrawable = drawable;
            return this;
        }

        public GeneralSelector setPressedDrawable(Drawable drawable) {
            pressedDrawable = drawable;
            return this;
        }

        public GeneralSelector setSelectedDrawable(Drawable drawable) {
            selectedDrawable = drawable;
            return this;
        }

        public GeneralSelector setDisabledDrawable(Drawable drawable) {
            disabledDrawable = drawable;
            return this;
        }

        /**
         * The order fixes priority: disabled wins over everything, and a view both pressed and
         * selected shows the pressed drawable.
         */
        public StateListDrawable create() {
            StateListDrawable selector = new StateListDrawable();
            if (disabledDrawable != null) {
                selector.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
            }
            if (pressedDrawable != null) {
                selector.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            if (selectedDrawable != null) {
                selector.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
            }
            if (defaultDrawable != null) {
                // Without a default, a view in none of the added states draws nothing.
                selector.addState(new int[]{}, defaultDrawable);
            }
            return selector;
        }
    }
}
