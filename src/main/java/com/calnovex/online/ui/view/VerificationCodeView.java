/*
 * Shows a six-digit code entry as a row of equal-width boxes, with a transparent EditText that has
 * no visible cursor laid over them to receive the actual input. After every text change, the
 * watcher copies each typed character into its box and blanks the remaining boxes. When the text
 * reaches six characters, it passes the whole code to the listener. setEnabled and clear act on
 * the hidden EditText, and the boxes are updated through the same watcher.
 */
package com.calnovex.online.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入：一排格子显示已输入的数字，输满后回调
 */
public class VerificationCodeView extends FrameLayout {

    private static final int CODE_LENGTH = 6;

    private final EditText mEditText;
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private OnCodeFinishListener mListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.BLACK);
            // A width of 0 with weight 1 splits the row evenly, so each of the six boxes gets one
            // sixth of the width and is 48 dp tall.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, size));

        // 透明的输入框盖在格子上接收输入
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at six characters, so the watcher never sees more
        // characters than there are boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // This fires each time the text reaches exactly six characters; for example,
                // deleting one digit and typing it again calls onComplete again.
                if (s.length() == CODE_LENGTH && mListener != null) {
                    mListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        mListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mEditText.setEnabled(enabled);
    }

    /**
     * 清空已输入的内容
     */
    public void clear() {
        // Setting empty text runs the watcher, which blanks every box, and onComplete is not
        // called because the length is 0.
        mEditText.setText("");
    }

    public interface OnCodeFinishListener {
        void onComplete(String code);
    }
}
