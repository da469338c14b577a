/*
 * Builds a bottom-anchored, full-width selection dialog from a title and a list of spans.
 * SelectBuilder collects the title and the non-null spans, and build() passes them to the private
 * constructor. The constructor inflates dialog_selected, adds one TextView per span to
 * ll_selected_spans and wires the cancel view to dismiss. A span with a listener decides for
 * itself whether the dialog closes; a span without one simply dismisses it.
 */
package com.calnovex.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calnovex.online.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项框：标题、若干选项（SelectSpan）和一个取消按钮。由 SelectBuilder 创建，showSelected() 显示。
 */
public class DialogSelected extends Dialog {

    private DialogSelected(Context context, String title, List<SelectSpan> spans) {
        // setContentView must run before the findViewById calls below, which look up views in this
        // layout.
        super(context, R.style.NiceDialog);
        setContentView(R.layout.dialog_selected);
        // Touching outside the window closes the dialog, just as the cancel button does.
        setCanceledOnTouchOutside(true);

        TextView tvTitle = findViewById(R.id.tv_selected_title);
        // A null or empty title hides the title view instead of leaving a blank row.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        LinearLayout llSpans = findViewById(R.id.ll_selected_spans);
        // Rows follow the order in which addSelectSpan received the spans; an empty list leaves
        // only the title and the cancel button.
        for (final SelectSpan span : spans) {
            TextView tv = new TextView(context);
            tv.setText(span.content);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Converts 14dp into pixels for this screen's density, e.g. 28px at density 2.0 or
            // 42px at 3.0, and uses it on all four sides.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
            tv.setPadding(padding, padding, padding, padding);
            tv.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            // textColor 是颜色资源 id，为 0 时用默认的黑色
            tv.setTextColor(ContextCompat.getColor(context, span.textColor != 0 ? span.textColor : R.color.text_black));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, closing is left to it through the dialog argument; without
                    // one, a tap only closes the dialog.
                    if (span.listener != null) {
                        span.listener.onClick(v, DialogSelected.this);
                    } else {
                        dismiss();
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 1px top margin separates each row from the one above it.
            lp.topMargin = 1;
            llSpans.addView(tv, lp);
        }

        findViewById(R.id.tv_selected_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // getWindow() can return null, so the bottom gravity, the slide animation and the
        // full-width size are applied only when a window exists.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogBottomAnimation);
            WindowManager.LayoutParams params = window.getAttributes();
            // MATCH_PARENT width stretches the dialog across the screen, and WRAP_CONTENT height
            // fits the title, rows and cancel button.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    public void showSelected() {
        show();
    }

    /**
     * 点击某个选项时回调，dialog 为当前弹框，是否关闭由回调决定
     */
    public interface SpanClickListener {
        void onClick(View v, Dialog dialog);
    }

    /**
     * 一个选项：显示的文字、文字颜色（颜色资源 id）和点击回调
     */
    public static class SelectSpan {
        /**
         * Shown as-is; a null value gives an empty row.
         */
        public String content;
        public int textColor;
        public SpanClickListener listener;
    }

    public static class SelectBuilder {
        private Context context;
        private String titleText;
        /**
         * Spans accumulate across calls. The constructor reads the list once, so spans added after
         * build() appear only in dialogs built later.
         */
        private List<SelectSpan> spans = new ArrayList<>();

        public SelectBuilder(Context context) {
            this.context = context;
        }

        public SelectBuilder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * 选项按添加顺序从上到下排列
         */
        public SelectBuilder addSelectSpan(SelectSpan... selectSpans) {
            // A null varargs array and null entries are skipped, so no empty rows are created for
            // them.
            if (selectSpans != null) {
                for (SelectSpan span : selectSpans) {
                    if (span != null) {
                        spans.add(span);
                    }
                }
            }
            return this;
        }

        public DialogSelected build() {
            return new DialogSelected(context, titleText, spans);
        }
    }
}
