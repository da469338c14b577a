/*
 * Base for fragment dialogs built from a layout: a subclass supplies the layout id through
 * intLayoutId and fills the inflated view in convertView, while chained setters store the window
 * settings. The setters only record values, and onStart passes them to the dialog window through
 * initParams, so settings made before show apply once the dialog starts. The same fields go into
 * the saved-state bundle and are read back in onCreate, so a recreated dialog keeps its size,
 * position, dim, animation and layout. show adds the fragment in its own transaction, and an
 * optional listener is told when the dialog is dismissed.
 */
package com.calnovex.online.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fast.library.utils.StringUtils;
import com.calnovex.online.R;
import com.fast.library.utils.UIUtils;
import com.fast.frame.ui.dialog.ViewHolder;

public abstract class BaseNiceDialog extends DialogFragment {
    /**
     * Keys shared by onSaveInstanceState and onCreate; a key changed in only one place makes the
     * restored field read as 0 or false.
     */
    private static final String MARGIN = "margin";
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private Unbinder mUnbinder;
    private static final String DIM = "dim_amount";
    private static final String BOTTOM = "show_bottom";
    private static final String CANCEL = "out_cancel";
    private static final String ANIM = "anim_style";
    private static final String LAYOUT = "layout_id";
    /**
     * Taken from intLayoutId in onCreate, then replaced by the saved value on restore;
     * onCreateView inflates whatever is stored here.
     */
    protected int layoutId;// dialog内容布局

    /**
     * Pixels after the setters' conversion; a width or height of 0 tells initParams to derive that
     * size instead.
     */
    private int margin;
    private int width;
    private int height;
    private float dimAmount = 0.5f;
    private boolean showBottom;
    private boolean outCancel = true;
    private int animStyle;
    private OnDismisslistener mOnDismisslistener;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    /**
     * Runs inside onCreateView after binding and before convertView, with the same saved state;
     * empty by default.
     */
    public void onInitStart(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the no-title style and theme reach it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NiceDialog);
        layoutId = intLayoutId();
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(MARGIN);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            dimAmount = savedInstanceState.getFloat(DIM);
            showBottom = savedInstanceState.getBoolean(BOTTOM);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            animStyle = savedInstanceState.getInt(ANIM);
            layoutId = savedInstanceState.getInt(LAYOUT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, then bound so view fields are set before
        // both hooks run.
        View view = inflater.inflate(layoutId, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        onInitStart(savedInstanceState);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the stored settings are pushed to it here on
        // every start.
        initParams();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putFloat(DIM, dimAmount);
        outState.putBoolean(BOTTOM, showBottom);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(ANIM, animStyle);
        outState.putInt(LAYOUT, layoutId);

    }

    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(animStyle);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            if (showBottom) {
                lp.gravity = Gravity.BOTTOM;
            }
            // 处理边距和宽度问题
            if (width == 0) {
                // Without an explicit width the margin comes off both sides, so margin 16 on a
                // 1080-pixel screen gives 1080 - 2*16 = 1048; an explicit width ignores margin.
                lp.width = UIUtils.screenWidth() - 2 * margin;
            } else {
                lp.width = width;
            }
            // 处理自定义高度
            if (height == 0) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = height;
            }
            window.setAttributes(lp);
        }
        // Back press and outside touch follow outCancel.
        setCancelable(outCancel);
    }

    /**
     * type 1 converts the value from dp with UIUtils.dip2px and any other type stores it as
     * pixels; the one-argument overloads of margin, width and height pass type 1.
     */
    public BaseNiceDialog setMargin(int margin, int type) {
        if (type == 1) {
            this.margin = UIUtils.dip2px(margin);
        } else {
            this.margin = margin;
        }
        return this;
    }

    public BaseNiceDialog setMargin(int margin) {
        setMargin(margin, 1);
        return this;
    }

    public BaseNiceDialog setWidth(int width, int type) {
        if (type == 1) {
            this.width = UIUtils.dip2px(width);
        } else {
            this.width = width;
        }
        return this;
    }

    public BaseNiceDialog setWidth(int width) {
        setWidth(width, 1);
        return this;
    }

    public BaseNiceDialog setHeight(int height, int type) {
        if (type == 1) {
            this.height = UIUtils.dip2px(height);
        } else {
            this.height = height;
        }
        return this;
    }

    public BaseNiceDialog setHeight(int height) {
        setHeight(height, 1);
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean cancel) {
        outCancel = cancel;
        return this;
    }

    public BaseNiceDialog setOnDismissListener(OnDismisslistener onDismisslistener) {
        this.mOnDismisslistener = onDismisslistener;
        return this;
    }

    public BaseNiceDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    @Override
    public void dismiss() {
        // Only a visible dialog is dismissed; otherwise the call does nothing.
        if (isVisible()) {
            super.dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (mOnDismisslistener != null) {
            mOnDismisslistener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    /**
     * Returns defValue when the key is empty, there are no arguments or the key is absent; a
     * present key holding a non-string value gives null from getString, not defValue.
     */
    public String getBundleString(String key, String defValue) {
        Bundle bundle = getArguments();
        if (!StringUtils.isEmpty(key) && null != bundle && bundle.containsKey(key)) {
            return bundle.getString(key);
        } else {
            return defValue;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    public BaseNiceDialog show(@NonNull FragmentManager fragmentManager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Tagged with the current time in milliseconds; commitAllowingStateLoss lets the add go
        // through even after the host has saved its state, where a plain commit would throw.
        transaction.add(this, String.valueOf(System.currentTimeMillis()));
        transaction.commitAllowingStateLoss();
        return this;
    }

    public interface OnDismisslistener {
        void onDismiss();
    }

}
