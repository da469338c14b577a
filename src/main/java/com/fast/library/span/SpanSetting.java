/*
 * Holds the text and style values for one styled segment, and its setters return this so they
 * chain. Every field starts at its Java default, so an unset size or color reads as 0 and each
 * style flag reads as false.
 */
package com.fast.library.span;

/**
 * 一段文字（或图片）的样式设置，配合{@link SpanTextUtils}使用
 */
public class SpanSetting {

    /**
     * Text of this segment; it stays null until setCharSequence is called.
     */
    private CharSequence charSequence;
    private int pic;
    private float fontSize;
    private int color;
    private boolean strikeThrough;
    private boolean underLine;
    private boolean bold;
    private OnClickSpan onClickSpan;

    public SpanSetting setCharSequence(CharSequence charSequence) {
        this.charSequence = charSequence;
        return this;
    }

    public CharSequence getCharSequence() {
        return charSequence;
    }

    public int getPic() {
        return pic;
    }

    /**
     * 字号，单位sp，0为使用控件的字号
     */
    public SpanSetting setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public float getFontSize() {
        return fontSize;
    }

    /**
     * 颜色值，0为使用控件的颜色
     */
    public SpanSetting setColor(int color) {
        this.color = color;
        return this;
    }

    public int getColor() {
        return color;
    }

    public boolean isStrikeThrough() {
        return strikeThrough;
    }

    public boolean isUnderLine() {
        return underLine;
    }

    public boolean isBold() {
        return bold;
    }

    public OnClickSpan getOnClickSpan() {
        return onClickSpan;
    }
}
