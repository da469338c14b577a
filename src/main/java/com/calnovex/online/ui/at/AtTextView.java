/*
 * A TextView that shows text with mention spans. setText finds each event's show text in the
 * content and orders the events by where it first occurs. It then replaces each event's stored
 * range with its show text carrying an AtSpan, and taps reach the spans through the shared
 * movement method. Unlike AtEditText, it leaves focus, background and highlight color unchanged.
 */
package com.calnovex.online.ui.at;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AtTextView extends AppCompatTextView {
    public AtTextView(Context context) {
        super(context);
    }

    public AtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String content, ArrayList<AtEvent> atEvents, OnAtSpanClick atSpanClick) {
        // Null or empty content leaves the current text unchanged.
        if (TextUtils.isEmpty(content)) return;
        if (atEvents == null || atEvents.isEmpty()) {
            setText(content);
        } else {
            // Ordered by first occurrence; if two events' show text first appears at the same
            // index, only the later event is kept.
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
                // Lets taps reach the spans; it is set only when at least one mention was found.
                setMovementMethod(AtHandlerImpl.AtLinkMovementClickMethod.getInstance());
                Editable contentEditable = SpannableStringBuilder.valueOf(content);
                String showText;
                for (Map.Entry<Integer, AtEvent> entry : atList.entrySet()) {
                    AtEvent atEvent = entry.getValue();
                    AtSpan atSpan = new AtSpan(atEvent, atSpanClick);
                    showText = atEvent.getShowText();
                    SpannableString spannable = new SpannableString(showText);
                    spannable.setSpan(atSpan, 0, showText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Uses the event's own offsets. When setStartIndex has set them, the range has
                    // the show text's length, so later offsets stay valid.
                    contentEditable.replace(atEvent.getStartIndex(), atEvent.getEndIndex(), spannable, 0, showText.length());
                }
                setText(contentEditable);
            }
        }
    }
}
