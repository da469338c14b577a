/*
 * Builds this ImageView's picture from up to four state drawables (default, pressed, selected,
 * disabled), taken from XML attributes or set in code. The constructor reads the attributes and
 * then calls refresh. refresh hands each non-null drawable to a SelectorFactory selector and shows
 * that selector's result as the image drawable. The chained setters only replace the stored
 * drawable, so refresh must be called after them for the change to appear.
 */
package com.fast.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.fast.library.R;

public class GeneralImageView extends AppCompatImageView{
    private Drawable pressedImg;

    private Drawable selectedImg;

    private Drawable defImg;

    private Drawable disableImg;

    public GeneralImageView(Context context) {
        this(context,null);
    }

    public GeneralImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GeneralImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Any attribute missing from attrs leaves its field null, and refresh then skips that
        // state.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.Frame_GeneralImageView);
        defImg = t.getDrawable(R.styleable.Frame_GeneralImageView_defImg);
        pressedImg = t.getDrawable(R.styleable.Frame_GeneralImageView_pressedImg);
        selectedImg = t.getDrawable(R.styleable.Frame_GeneralImageView_selectedImg);
        disableImg = t.getDrawable(R.styleable.Frame_GeneralImageView_disableImg);
        t.recycle();
        refresh();

    }

    /**
     * A new selector is built on each call, so the old image is replaced rather than extended;
     * with all four fields null the selector receives no drawables.
     */
    public void refresh() {
        SelectorFactory.GeneralSelector selector = SelectorFactory.newGeneralSelector();
        if (selectedImg != null) {
            selector.setSelectedDrawable(selectedImg);
        }
        if (defImg != null) {
            selector.setDefaultDrawable(defImg);
        }
        if (pressedImg != null) {
            selector.setPressedDrawable(pressedImg);
        }
        if (disableImg != null) {
            selector.setDisabledDrawable(disableImg);
        }
        setImageDrawable(selector.create());
    }

    /**
     * The resource is loaded at once through the view's resources; returning this lets several
     * setters chain before one refresh call.
     */
    public GeneralImageView setDefImg(@DrawableRes int defImg) {
        this.defImg = getContext().getResources().getDrawable(defImg);
        return this;
    }

    public GeneralImageView setPressedImg(@DrawableRes int pressedImg) {
        this.pressedImg = getContext().getResources().getDrawable(pressedImg);
        return this;
    }

    public GeneralImageView setSelectedImg(@DrawableRes int selectedImg) {
        this.selectedImg = getContext().getResources().getDrawable(selectedImg);
        return this;
    }

    public GeneralImageView setDisableImg(@DrawableRes int disableImg) {
        this.disableImg = getContext().getResources().getDrawable(disableImg);
        return this;
    }
}
