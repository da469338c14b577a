/*
 * Connects an ActivityName to its layout. The constructor finds the back view, the title, the name
 * field and the confirm view by id and stores them in the activity's fields. Clicks on the back
 * and confirm views go to onViewClicked. unbind clears the four fields and both listeners.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;

public class ActivityName_ViewBinding implements Unbinder {
    private ActivityName target;

    private View ivBackView;

    private View tvOkView;

    @UiThread
    public ActivityName_ViewBinding(ActivityName target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityName_ViewBinding(final ActivityName target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is missing, and its message names both the field and
        // the handler method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The raw views are kept so unbind can detach their listeners after the activity's fields
        // are cleared.
        ivBackView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession after one it has
        // just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        // Same debounced routing as the back view; onViewClicked calls getData for this id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityName target = this.target;
        // The first call nulls target, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.etName = null;
        target.tvOk = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
