/*
 * Keeps the mentions in an EditText consistent as the user types. The list of AtEvents drives
 * everything: insert adds an event and its show text, and each text change runs adjustTopicIndex.
 * That method finds each event's show text again, updates its offsets, re-applies its span and
 * drops events that are gone. Selection changes move the cursor out of a mention, and the delete
 * key removes a whole mention at once. The nested movement method turns a short tap on a span into
 * a click and is shared by both views.
 */
package com.calnovex.online.ui.at;

import android.text.Editable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AtHandlerImpl implements IAtHandler, TextWatcher {

    private EditText mEditText;
    /**
     * Kept in insertion order; adjustTopicIndex matches repeated mentions of the same name to the
     * text left to right in this order.
     */
    private ArrayList<AtEvent> mAtList = new ArrayList<>();
    /**
     * The last collapsed cursor position, used to tell which way the cursor entered a mention; -1
     * before any move.
     */
    private int oldSelectPosition = -1;
    /**
     * True while adjustTopicIndex edits the text, so the text change it causes does not run it
     * again.
     */
    private boolean inAdjust = false;
    /**
     * Zero or less means no length limit.
     */
    private int maxLen = 0;
    private boolean isInit = false;

    public AtHandlerImpl(EditText v) {
        mEditText = v;
    }

    @Override
    public void setAtList(ArrayList<AtEvent> atList) {
        // Appends to the events already held instead of replacing them; a null or empty list is
        // ignored.
        if (atList != null && !atList.isEmpty())
            mAtList.addAll(atList);
    }

    @Override
    public boolean insert(AtEvent event) {
        if (!isInit) initAtHandler(mEditText);
        // The limit is exclusive: with maxLen 20, 15 characters of text and a 5-character show
        // text, 20 >= 20 rejects the insert.
        if (mEditText == null || event == null || TextUtils.isEmpty(event.getShowText()) || (maxLen > 0 && getText().length() + event.getShowText().length() >= maxLen))
            return false;
        int selEnd = mEditText.getSelectionStart();
        // Collapses any selection to its start, so the mention is inserted at the cursor and
        // selected text is kept.
        mEditText.setSelection(selEnd);
        selEnd = mEditText.getSelectionStart();
        if (selEnd >= 0) {
            // The event is listed before the insert because the insert fires afterTextChanged, and
            // adjustTopicIndex then finds the new show text and sets the event's offsets.
            mAtList.add(event);
            mEditText.getText().insert(selEnd, event.getShowText());
            return true;
        }
        return false;
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (mAtList == null || mAtList.isEmpty()) return;
        int start = Math.min(selStart, selEnd);
        int end = Math.max(selStart, selEnd);
        if (start == end) {
            // keep the cursor out of a mention, moving it to the side it came from
            for (AtEvent event : mAtList) {
                if (start > event.getStartIndex() && start < event.getEndIndex()) {
                    // Example: a mention from 3 to 8, previous position 2 and a tap at 4 means the
                    // cursor moved forward, so it jumps to 8; coming from 9 it goes to 3. A
                    // position equal to a mention's start or end counts as outside.
                    if (start > oldSelectPosition) {
                        mEditText.setSelection(event.getEndIndex());
                    } else {
                        mEditText.setSelection(event.getStartIndex());
                    }
                    // setSelection calls this method again through the view; the position is
                    // recorded once more after that call returns.
                    oldSelectPosition = mEditText.getSelectionStart();
                    return;
                }
            }
            oldSelectPosition = start;
        } else {
            // widen a selection so that it covers whole mentions only
            for (AtEvent event : mAtList) {
                // Each mention is checked against the selection's original start and end, not
                // against any change made earlier in the loop.
                boolean isStartInSelecti = start > event.getStartIndex() && start < event.getEndIndex();
                boolean isEndInSelecti = end > event.getStartIndex() && end < event.getEndIndex();
                if (isStartInSelecti && isEndInSelecti) {
                    // Both ends inside this one mention: the selection collapses to the mention's
                    // end.
                    mEditText.setSelection(event.getEndIndex());
                } else {
                    if (isStartInSelecti) {
                        mEditText.setSelection(event.getStartIndex(), end);
                    } else if (isEndInSelecti) {
                        mEditText.setSelection(start, event.getEndIndex());
                    }
                }
            }
        }
    }

    @Override
    public ArrayList getAtList() {
        // Returns the list the handler uses, so changes a caller makes to it change what is
        // tracked.
        return mAtList;
    }

    @Override
    public void initAtHandler(EditText editText) {
        if (editText == null) return;
        mEditText = editText;
        mEditText.setClickable(true);
        // The movement method lets taps on mention spans reach their click callbacks.
        mEditText.setMovementMethod(AtHandlerImpl.AtLinkMovementClickMethod.getInstance());
        mEditText.addTextChangedListener(this);
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Action 0 is ACTION_DOWN, so each press is handled once and not again on release;
                // returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == 0) {
                    return onDelKey();
                }
                return false;
            }
        });
    }

    @Override
    public void onDetachedFromWindow(EditText editText) {
        // Removes the watcher and key listener added by initAtHandler; the movement method and
        // clickable flag stay set.
        editText.removeTextChangedListener(this);
        editText.setOnKeyListener(null);
    }

    @Override
    public String getText() {
        return mEditText.getText().toString();
    }

    @Override
    public void setMaxLen(int atMaxLen) {
        maxLen = atMaxLen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty text clears every mention before the search below runs.
        if (TextUtils.isEmpty(editable.toString())) {
            mAtList.clear();
        }
        adjustTopicIndex();
    }

    private Spannable getSpannable(String topic, int start, int end) {
        // A span in the field's current text color over the given range, used to paint the whole
        // text plain before mentions get their spans again.
        ForegroundColorSpan span = new ForegroundColorSpan(mEditText.getCurrentTextColor());
        Spannable spannable = new SpannableString(topic);
        spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    // re-locates every mention in the current text and re-applies its span; mentions no longer found are dropped
    private void adjustTopicIndex() {
        if (inAdjust) return;
        inAdjust = true;
        String contentCurrent = getText().toString();
        // Repaints the whole text in the field's color. This edit fires afterTextChanged again,
        // which returns at once because inAdjust is set.
        mEditText.getText().replace(0, contentCurrent.length(), getSpannable(contentCurrent, 0, contentCurrent.length()));
        if (mAtList != null && !mAtList.isEmpty()) {
            AtEvent event;
            int beginSearchSelect = 0;
            // end of the last match per show text, so repeated mentions are found in order
            final HashMap<String, Integer> tempMap = new HashMap<>();
            Iterator<AtEvent> atIterator = mAtList.iterator();
            while (atIterator.hasNext()) {
                event = atIterator.next();
                if (tempMap.containsKey(event.getShowText())) {
                    // Example: for the text "@Ann hi @Ann " and two events for "@Ann ", the first
                    // is found at 0 and stores 5, so the second is searched from 5 and found at 8.
                    beginSearchSelect = tempMap.get(event.getShowText());
                } else {
                    beginSearchSelect = 0;
                }
                int index = contentCurrent.indexOf(event.getShowText(), beginSearchSelect);
                if (index != -1) {
                    event.setStartIndex(index);
                    // The replacement text has the same length as the range it replaces, so later
                    // offsets stay valid while each mention gets its span again.
                    mEditText.getText().replace(event.getStartIndex(), event.getEndIndex(), event.getSpannable());
                    tempMap.put(event.getShowText(), event.getEndIndex());
                } else {
                    // An event whose show text was edited or deleted is dropped here.
                    atIterator.remove();
                }
            }
        }
        inAdjust = false;
    }

    // deletes a whole mention when the cursor sits right after it
    private boolean onDelKey() {
        boolean hasDelTopic = false;
        // Reads both ends because the selection may run backwards.
        int start = Math.min(mEditText.getSelectionStart(), mEditText.getSelectionEnd());
        int end = Math.max(mEditText.getSelectionStart(), mEditText.getSelectionEnd());
        if (end == start) {
            if (!mAtList.isEmpty()) {
                int size = mAtList.size();
                AtEvent event;
                for (int i = 0; i < size; i++) {
                    event = mAtList.get(i);
                    // Only a cursor exactly at a mention's end, after its trailing space, deletes
                    // the whole mention. Anywhere else the key is not consumed and one character
                    // is deleted as usual; adjustTopicIndex then drops any mention it can no
                    // longer find.
                    if (end == event.getEndIndex()) {
                        // Removed from the list before the delete, so the adjustTopicIndex pass
                        // that the delete triggers does not search for it.
                        mAtList.remove(i);
                        mEditText.getText().delete(event.getStartIndex(), event.getEndIndex());
                        hasDelTopic = true;
                        break;
                    }
                }
            }
        } else {
            // With a selection, the key only moves the cursor to the selection's end and is
            // consumed, so nothing is deleted on that press.
            mEditText.setSelection(end);
            hasDelTopic = true;
        }
        return hasDelTopic;
    }

    public static class AtLinkMovementClickMethod extends LinkMovementMethod {
        private static AtLinkMovementClickMethod sInstance;
        /**
         * Shared by every view that uses the single instance.
         */
        private long lastClickTime;
        private static final long CLICK_DELAY = 500;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                // Converts the touch point to layout coordinates by taking away padding and adding
                // scroll, then to a character offset.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Spans at that offset; only the first one found is handled.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // only a short tap counts as a click
                        if (System.currentTimeMillis() - lastClickTime < CLICK_DELAY) {
                            // A release less than 500 ms after the press fires the click; a press
                            // held 500 ms or longer does not.
                            link[0].onClick(widget);
                        }
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // Selects the span's range to mark the pressed mention; AtEditText hides
                        // this with a transparent highlight.
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                        lastClickTime = System.currentTimeMillis();
                    }
                    // Touches on a span are consumed, so the base method does not handle them as
                    // well.
                    return true;
                } else {
                    // A touch outside any span clears the selection, then the default handling
                    // runs.
                    Selection.removeSelection(buffer);
                }
            }

            return super.onTouchEvent(widget, buffer, event);
        }

        public static AtLinkMovementClickMethod getInstance() {
            // Created on the first call and reused after that, with no locking.
            if (sInstance == null)
                sInstance = new AtLinkMovementClickMethod();

            return sInstance;
        }
    }
}
