/*
 * Extends an expandable text view so that it draws its own text justified across the full width.
 * onDraw either hands off to the parent or computes the inner width and walks the parent's Layout
 * line by line. Each line is drawn at a baseline that starts at top padding plus text size and
 * moves down by the line height. Lines ending in a newline are drawn unchanged. Other lines before
 * the last are stretched to fill the width, with the spare space spread between words when the
 * line contains Latin letters and between characters otherwise. The last line is drawn
 * left-aligned with its final two characters in the app color.
 */
package com.calnovex.online.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import androidx.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JustifyExpandableTextView extends ExpandableTextView {
    // 自定义视图宽度
    private int mViewTextWidth;
    // 判断是否需要两端对齐 默认需要
    private boolean isTextJustify = true;

    /**
     * Justification is on by default for every constructor, because the field initializer sets it.
     */
    public JustifyExpandableTextView(Context context) {
        super(context);
    }

    public JustifyExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * When false, onDraw uses the parent's normal drawing and none of the custom code below runs.
     */
    public void setTextJustify(boolean textJustify) {
        isTextJustify = textJustify;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isTextJustify) {
            super.onDraw(canvas);
        } else {
            // The inner width is recomputed on each draw, before drawJustifyTextForLine reads it
            // to work out the spare space.
            mViewTextWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            drawTextWithJustify(canvas);
        }
    }

    /**
     * 绘制两端对齐的文本
     *
     * @param canvas
     */
    private void drawTextWithJustify(Canvas canvas) {
        TextPaint paint = getPaint();
        paint.drawableState = getDrawableState();
        // Converting to a plain String drops any spans, so each glyph is drawn with the paint's
        // current color.
        String text = getText().toString();
        //首行基线位置
        int lineY = (int) (getPaddingTop() + getTextSize());
        // Line breaks come from the parent's Layout; for example, lineStart 0 and lineEnd 12 take
        // the first 12 characters as line one.
        Layout layout = getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            paint.setColor(getCurrentTextColor());
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(lineStart, lineEnd);
            // This is the line's natural width; the spare space handed to the justify step is the
            // inner width minus this value.
            float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            //true 为两端对齐
            if (isLineNeedJustify(line)) {
                //最后一行不需要两端对齐
                if (i == layout.getLineCount() - 1) {
                    if (!TextUtils.isEmpty(line)) {
                        // For example, a last line "more text" draws "more te" in the text color,
                        // then "xt" in the app color starting right after the measured width of
                        // "more te".
                        if (line.length() >= 2) {
                            String text1 = line.substring(0, line.length() - 2);
                            canvas.drawText(text1, getPaddingLeft(), lineY, paint);
                            //特殊颜色
                            String text2 = line.substring(line.length() - 2, line.length());
                            paint.setColor(UIUtils.getColor(R.color.app));
                            canvas.drawText(text2, getPaddingLeft() + getPaint().measureText(text1), lineY, paint);
                        } else if (line.length() == 1) {
                            String text1 = line.substring(0, line.length() - 1);
                            canvas.drawText(text1, getPaddingLeft(), lineY, paint);
                            //特殊颜色
                            String text2 = line.substring(line.length() - 1, line.length());
                            paint.setColor(UIUtils.getColor(R.color.app));
                            canvas.drawText(text2, getPaddingLeft() + getPaint().measureText(text1), lineY, paint);
                        } else {
                            paint.setColor(UIUtils.getColor(R.color.app));
                            canvas.drawText(line, getPaddingLeft(), lineY, paint);
                        }
                    }
                } else {
                    drawJustifyTextForLine(canvas, line, width, lineY);
                }
            } else {
                //不需要两端对齐的情况
                canvas.drawText(line, getPaddingLeft(), lineY, paint);
            }
            // The baseline advances by the same line height in every branch, so all lines stay
            // evenly spaced.
            lineY += getLineHeight();
        }
    }

    /**
     * 当前行是否应该两端对齐：空行和换行符结尾的不需要两端对齐
     *
     * @param line
     * @return
     */
    private boolean isLineNeedJustify(String line) {
        // An empty line has no characters to spread, so it is drawn without justification.
        if (line.length() == 0)
            return false;
        return line.charAt(line.length() - 1) != '\n';
    }

    /**
     * 绘制两端对齐的line
     *
     * @param canvas
     * @param line
     * @param width
     * @param lineY
     */
    private void drawJustifyTextForLine(Canvas canvas, String line, float width, int lineY) {
        //起始位置
        float x = getPaddingLeft();
        //如果是段落的起始行,则在开头TAB
        if (isFirstLineOfParagraph(line)) {
            // Draws two spaces as the indent and cuts those two leading spaces from the line.
            String blanks = "  ";//两个空格
            // The two-space indent is drawn and its width is added to x, so the remaining text
            // starts after the indent.
            canvas.drawText(blanks, x, lineY, getPaint());
            x += StaticLayout.getDesiredWidth(blanks, getPaint());
            //移除行首缩进
            line = line.substring(2);
        }
        //包含字母时按单词分隔均分间距
        if (isContentABC(line)) {
            //计算空白的宽度，用来均分做字符之间的空格
            String[] wordsSplit = line.split(" ");
            // With only one word, the whole spare width is used as the gap.
            float gapWidth = this.mViewTextWidth - width;
            if (wordsSplit.length > 1) {
                // For example, an inner width of 300 with a natural width of 240 across 4 words
                // gives 3 gaps of 20 each.
                gapWidth = (this.mViewTextWidth - width) / (wordsSplit.length - 1);
            }
            for (int index = 0; index < wordsSplit.length; index++) {
                // A space is appended to every word, including the last, and is drawn and measured
                // as part of that word.
                String word = wordsSplit[index] + " ";
                // A single-word line, or any word before the last that contains Han characters, is
                // spread character by character using the word gap.
                if (wordsSplit.length == 1 || (isContentHanZi(word) && index < wordsSplit.length - 1)) {
                    //逐字符均分间距
                    float charGapWidth = gapWidth;
                    if (word.length() > 1) {
                        // For example, a gap of 20 over the three-character word "中文 " puts 10
                        // after each character.
                        charGapWidth = gapWidth / (word.length() - 1);
                    }
                    for (int i = 0; i < word.length(); i++) {
                        String m = String.valueOf(word.charAt(i));
                        float cw = StaticLayout.getDesiredWidth(m, getPaint());
                        canvas.drawText(m, x, lineY, getPaint());
                        x += (cw + charGapWidth);
                    }
                } else {//整个单词绘制
                    float cw = StaticLayout.getDesiredWidth(word, getPaint());
                    canvas.drawText(word, x, lineY, getPaint());
                    x += (cw + gapWidth);
                }
            }
        } else {
            // Without Latin letters, the spare space is split between characters; for example, 300
            // minus 280 over 11 characters puts 2 after each one.
            float d = (this.mViewTextWidth - width) / (line.length() - 1);
            for (int i = 0; i < line.length(); i++) {
                String c = String.valueOf(line.charAt(i));
                float cw = StaticLayout.getDesiredWidth(c, getPaint());
                canvas.drawText(c, x, lineY, getPaint());
                x += (cw + d);
            }
        }
    }

    /**
     * 这一行是否是段落第一行（这里的依据就是第一个字符是否两个空格）
     *
     * @param line
     * @return
     */
    private boolean isFirstLineOfParagraph(String line) {
        // Requires more than three characters, so "  ab" counts as a first line but "  a" does
        // not.
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    /**
     * 是否包含汉字
     *
     * @param content
     * @return
     */
    private boolean isContentHanZi(String content) {
        // matches() must cover the whole string, so the surrounding ".*" lets a Han character
        // anywhere in the string count.
        Pattern p = Pattern.compile(".*[\\u4e00-\\u9fa5]+.*");
        Matcher m = p.matcher(content);
        if (m.matches()) {
            return true;
        }
        return false;
    }

    /**
     * 是否包含字母
     *
     * @param content
     * @return
     */
    private boolean isContentABC(String content) {
        boolean flag = false;
        // Any ASCII letter anywhere in the string counts; accented letters do not.
        Pattern p = Pattern.compile(".*[a-zA-Z]+.*");
        Matcher m = p.matcher(content);
        if (m.matches()) {
            flag = true;
        }
        return flag;
    }
}
