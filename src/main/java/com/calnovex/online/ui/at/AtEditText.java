/*
 * Shows or edits text that contains @-mentions, each kept as an AtEvent with a clickable AtSpan
 * over its show text. Selection changes and window detachment go to an AtHandlerImpl created with
 * the view, which keeps the cursor out of mentions and tracks them during editing. The
 * three-argument setText makes the view a read-only display, with spans placed at each event's own
 * offsets.
 */
package com.calnovex.online.ui.at;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AtEditText extends AppCompatEditText {

    /**
     * Holds this view from field initialization on; its listeners are attached only when
     * initAtHandler runs, which insert calls while the handler's isInit flag is false.
     */
    private IAtHandler mAtHandler = new AtHandlerImpl(this);

    public AtEditText(Context context) {
        super(context);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Makes the field display-only: no background, no focus by key or touch, and no cursor.
     */
    public void disableInput() {
        setBackground(null);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setCursorVisible(false);
    }

    /**
     * Null or empty content returns right after input is disabled and leaves the current text
     * unchanged. Events whose show text does not occur are skipped, and the view shows plain text
     * when none occur.
     */
    public void setText(String content, ArrayList<AtEvent> atEvents, OnAtSpanClick atSpanClick) {
        disableInput();
        if (TextUtils.isEmpty(content)) return;
        if (atEvents == null || atEvents.isEmpty()) {
            setText(content);
        } else {
            // Keyed by first occurrence, so spans are applied in text order; if two events' show
            // text first appears at the same index, the later event replaces the earlier one.
            final TreeMap<Integer, AtEvent> atList = new TreeMap<>();
            for (AtEvent atEvent : atEvents) {
                int startIndex = content.indexOf(atEvent.getShowText());
                if (startIndex >= 0) {
                    atList.put(startIndex, atEvent);
                }
            }
            if (atList.isEmpty()) {
                setText(content);
            } else {
                setMovementMethod(AtHandlerImpl.AtLinkMovementClickMethod.getInstance());
                // A transparent highlight hides the selection that the movement method sets over a
                // touched span.
                setHighlightColor(getResources().getColor(android.R.color.transparent));
                Editable contentEditable = SpannableStringBuilder.valueOf(content);
                String showText;
                for (Map.Entry<Integer, AtEvent> entry : atList.entrySet()) {
                    AtEvent atEvent = entry.getValue();
                    AtSpan atSpan = new AtSpan(atEvent).setSpanClick(atSpanClick);
                    showText = atEvent.getShowText();
                    SpannableString spannable = new SpannableString(showText);
                    spannable.setSpan(atSpan, 0, showText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Replaces the event's own start-to-end range with the spanned show text. When
                    // setStartIndex has set that range, it has the show text's length, so offsets
                    // later in the text do not shift.
                    contentEditable.replace(atEvent.getStartIndex(), atEvent.getEndIndex(), spannable, 0, showText.length());
                }
                setText(contentEditable);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Passes on every caret or selection move so the handler can push it out of a mention.
        if (mAtHandler != null) mAtHandler.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAtHandler != null) mAtHandler.onDetachedFromWindow(this);
    }

    public IAtHandler getAtHandler() {
        return mAtHandler;
    }
}
