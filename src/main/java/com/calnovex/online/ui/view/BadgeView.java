/*
 * Shows a count on a rounded button: hidden for zero or less, capped at the text "99" for 99 or
 * more, and the exact number otherwise.
 */
package com.calnovex.online.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fast.library.tools.ViewTools;
import com.fast.library.view.RoundButton;

public class BadgeView extends RoundButton {
    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBagedNumber(int number) {
        if (number <= 0) {
            ViewTools.INVISIBLE(this);
        } else if (number >= 99) {
            ViewTools.VISIBLE(this);
            ViewTools.setText(this, "99");
        } else {
            ViewTools.VISIBLE(this);
            ViewTools.setText(this, String.valueOf(number));
        }
    }
}
