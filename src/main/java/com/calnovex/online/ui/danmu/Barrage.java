/*
 * A value object with no setters for one barrage: its text, a text color resource id, whether
 * BarrageView draws a border in the text color, and a background color resource id.
 */
package com.calnovex.online.ui.danmu;

/**
 * 一条弹幕：文字、文字颜色、是否带边框、背景色（颜色均为资源id）
 */
public class Barrage {

    private String content;
    private int textColor;
    private boolean showBorder;
    private int backgroundColor;

    public Barrage(String content, int textColor, boolean showBorder, int backgroundColor) {
        this.content = content;
        this.textColor = textColor;
        this.showBorder = showBorder;
        this.backgroundColor = backgroundColor;
    }

    public String getContent() {
        return content;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
