/*
 * Groups small item models and their providers for a multi-type list. Each model holds data and
 * callbacks, and its provider's convert copies them onto a recycled row view. LineItem sets a
 * divider's height in millimetres, ButtonItem colours a RoundButton from color resource ids,
 * EditItem binds a title and an EditText while swapping its text watcher, and EditUserHeaderItem
 * loads a head image and wires two click callbacks. IDItem supplies the id that EditItem inherits
 * so callers can tell rows apart.
 */
package com.calnovex.online.item;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.calnovex.online.R;
import com.calnovex.online.business.interfaces.MyTextWatcher;
import com.calnovex.online.utils.Dimens;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.glide.GlideLoader;
import com.fast.library.utils.UIUtils;
import com.fast.library.view.RoundButton;

/**
 * 列表中常用的几种条目：分隔线、按钮、输入框、头像
 */
public class MulItem {

    /**
     * 带id的条目，id用来区分点击
     */
    public static class IDItem {
        /**
         * Set once in the constructor and only read afterwards.
         */
        private int id;

        public IDItem(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * 分隔线：高度（mm）与颜色
     */
    public static class LineItem {
        private double height;
        private int colorRes;

        /**
         * The constructor is private, so instances are built through create.
         */
        private LineItem(double height, int colorRes) {
            this.height = height;
            this.colorRes = colorRes;
        }

        public static LineItem create(double height, int colorRes) {
            return new LineItem(height, colorRes);
        }
    }

    public static class LineProvider extends ItemViewProvider<LineItem> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_mul_line;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull LineItem item, int position) {
            View line = holder.getView(R.id.v_line);
            ViewGroup.LayoutParams lp = line.getLayoutParams();
            // The height is given in millimetres and converted by Dimens to whole pixels. The
            // layout params are changed and then set back so the view picks up the new height.
            lp.height = Dimens.setMm(item.height).toIntPx();
            line.setLayoutParams(lp);
            // colorRes is a color resource id and is resolved to an actual colour only at bind
            // time.
            line.setBackgroundColor(UIUtils.getColor(item.colorRes));
        }
    }

    /**
     * 按钮
     */
    public static class ButtonItem {
        private String text;
        private View.OnClickListener listener;
        /**
         * The background defaults to the app colour resource. pressedColor defaults to 0, which
         * means no pressed colour was chosen.
         */
        private int solidColor = R.color.app;
        private int pressedColor;

        public ButtonItem(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }

        /**
         * 背景色资源
         */
        public ButtonItem setSolidColor(int colorRes) {
            this.solidColor = colorRes;
            return this;
        }

        /**
         * 按下时的背景色资源
         */
        public ButtonItem setPressedColor(int colorRes) {
            this.pressedColor = colorRes;
            return this;
        }

        public static class Provider extends ItemViewProvider<ButtonItem> {

            @Override
            protected int getItemLayoutId() {
                return R.layout.item_mul_button;
            }

            @Override
            protected void convert(@NonNull MultiItemViewHolder holder, @NonNull ButtonItem item, int position) {
                RoundButton button = holder.getView(R.id.rb_button);
                button.setText(item.text);
                button.setSolidColor(UIUtils.getColor(item.solidColor));
                // 0 means unset, so setPressedColor is called only when a resource id was given.
                if (item.pressedColor != 0) {
                    button.setPressedColor(UIUtils.getColor(item.pressedColor));
                }
                button.setOnClickListener(item.listener);
            }
        }
    }

    /**
     * 标题加输入框
     */
    public static class EditItem extends IDItem {
        private String title;
        private String content;
        /**
         * This row's watcher is also stored on the EditText as a tag, so the next bind of that
         * view can find it and remove it.
         */
        private MyTextWatcher textWatcher;

        public EditItem(int id) {
            super(id);
        }

        public EditItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public EditItem setTextWatcher(MyTextWatcher textWatcher) {
            this.textWatcher = textWatcher;
            return this;
        }

        public EditItem setContent(String content) {
            this.content = content;
            return this;
        }

        public static class Provider extends ItemViewProvider<EditItem> {

            @Override
            protected int getItemLayoutId() {
                return R.layout.item_mul_edit;
            }

            @Override
            protected void convert(@NonNull MultiItemViewHolder holder, @NonNull EditItem item, int position) {
                holder.setText(R.id.tv_title, item.title);
                EditText editText = holder.getView(R.id.et_content);
                // 换绑监听前先移除，避免复用时旧监听收到新内容
                Object old = editText.getTag(R.id.et_content);
                if (old instanceof MyTextWatcher) {
                    editText.removeTextChangedListener((MyTextWatcher) old);
                }
                // The text is set after the old watcher was removed and before the new one is
                // added, so filling the field fires neither watcher.
                editText.setText(item.content);
                MyTextWatcher.add(editText, item.textWatcher);
                // The tag is stored under the et_content id, which is the key the next bind reads
                // back. A null watcher is stored as well, and the instanceof check then skips
                // removal.
                editText.setTag(R.id.et_content, item.textWatcher);
            }
        }
    }

    /**
     * 头像：点头像查看，点上传更换
     */
    public static class EditUserHeaderItem {
        private String headUrl;
        private View.OnClickListener onClickHeader;
        private View.OnClickListener onClickUpload;

        public EditUserHeaderItem(String headUrl) {
            this.headUrl = headUrl;
        }

        public EditUserHeaderItem setOnClickHeader(View.OnClickListener onClickHeader) {
            this.onClickHeader = onClickHeader;
            return this;
        }

        public EditUserHeaderItem setOnClickUpload(View.OnClickListener onClickUpload) {
            this.onClickUpload = onClickUpload;
            return this;
        }

        public static class Provider extends ItemViewProvider<EditUserHeaderItem> {

            @Override
            protected int getItemLayoutId() {
                return R.layout.item_mul_edit_user_header;
            }

            @Override
            protected void convert(@NonNull MultiItemViewHolder holder, @NonNull EditUserHeaderItem item, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                // The head image is loaded from headUrl by GlideLoader.
                GlideLoader.into(ivHead, item.headUrl);
                // The head image and the upload label get separate callbacks. Either stays null if
                // its setter was never called.
                ivHead.setOnClickListener(item.onClickHeader);
                holder.getView(R.id.tv_upload).setOnClickListener(item.onClickUpload);
            }
        }
    }
}
