/*
 * Holds one mention: a user id and a name, its show text (the rule "@", the name and a trailing
 * space) and that text's offsets in the field. The length is fixed at construction, and
 * setStartIndex derives the end offset from it. getSpannable wraps the show text in an AtSpan that
 * carries the click callback.
 */
package com.calnovex.online.ui.at;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;

public class AtEvent {

    private OnAtSpanClick mAtSpanClick;

    private int color = UIUtils.getColor(R.color.c_434343);
    private String uid;
    private String name;
    private int startIndex, endIndex;
    private String rule = "@";
    private int len;

    private AtEvent() {

    }

    public AtEvent(String uid, String name) {
        this.uid = uid;
        // A null name becomes empty, so the show text is then just "@ ".
        this.name = name == null ? "" : name;
        // For the name "Ann" the show text is "@Ann " and len is 5.
        len = getShowText().length();
    }

    public AtEvent(String uid, String name, int startIndex) {
        this(uid, name);
        setStartIndex(startIndex);
    }


    public AtEvent setSpanClick(OnAtSpanClick atSpanClick) {
        this.mAtSpanClick = atSpanClick;
        return this;
    }

    public String getUid() {
        return uid;
    }

    public AtEvent setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        // The range is half-open: with len 5, setStartIndex(3) gives an end of 8.
        this.endIndex = this.startIndex + len;
        return this;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int getEndIndex() {
        return this.endIndex;
    }

    public int getColor() {
        return this.color;
    }

    public String getRule() {
        return this.rule;
    }

    public String getName() {
        return this.name;
    }

    public String getShowText() {
        return String.format("%1$s%2$s%3$s", getRule(), name, " ");
    }

    public Spannable getSpannable() {
        // Builds a new span on each call, so no two positions in the text share a span.
        AtSpan atSpan = new AtSpan(this).setSpanClick(mAtSpanClick);
        Spannable spannable = new SpannableString(getShowText());
        spannable.setSpan(atSpan, 0, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
