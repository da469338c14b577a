/*
 * A clickable span for one mention. It draws the text in the event's color without an underline
 * and passes each click, with the event, to an OnAtSpanClick when one is set.
 */
package com.calnovex.online.ui.at;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class AtSpan extends ClickableSpan implements View.OnClickListener {
    private AtEvent mAtEvent;
    private OnAtSpanClick mAtSpanClick;

    public AtSpan(AtEvent event) {
        this.mAtEvent = event;
    }

    public AtSpan(AtEvent event, OnAtSpanClick atSpanClick) {
        this.mAtEvent = event;
        this.mAtSpanClick = atSpanClick;
    }

    public AtSpan setSpanClick(OnAtSpanClick atSpanClick) {
        this.mAtSpanClick = atSpanClick;
        // Returns itself so the call can be chained onto the constructor.
        return this;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        super.updateDrawState(tp);
        tp.setAntiAlias(true);
        // Without an event, the link color set by the superclass stays.
        if (mAtEvent != null)
            tp.setColor(mAtEvent.getColor());
        tp.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // With no callback set, the click is ignored.
        if (!(mAtSpanClick != null && mAtSpanClick != null)) return;
        mAtSpanClick.onClickUser(mAtEvent);
    }
}
