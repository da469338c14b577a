/*
 * Lists third-party platforms with their bound state, on top of FragmentSwipeRefreshList.
 * Pull-refresh and load-more return false, and both load hooks are empty in this class. Each row
 * is a Platform drawn by its nested Provider. A tap on an unbound row shows a toast, and a tap on
 * a bound row does nothing.
 */
package com.calnovex.online.business.fragment;

import androidx.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.tools.ToastUtils;
import com.fast.library.tools.ViewTools;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList;

public class FragmentThirdLogin extends FragmentSwipeRefreshList {


    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        // The click listener is attached to the provider before registration, so it applies to
        // every Platform row.
        adapter.register(Platform.class, new Platform.Provider().setOnItemClickListener(new ItemViewProvider.OnItemClickListener<Platform>() {
            @Override
            public void onItemClick(int position, Platform item) {
                if (!item.isBind) {
                    ToastUtils.get().shortToast("去绑定");
                }
            }
        }));

    }

    @Override
    protected boolean enablePullRefresh() {
        // Returns false to the parent's pull-refresh switch.
        return false;
    }

    @Override
    protected boolean enableLoadMore() {
        // Returns false to the parent's load-more switch.
        return false;
    }

    @Override
    public void onLoadMoreData() {

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public String bindTitleBarText() {
        return "第三方绑定设置";
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    /**
     * This is the row model: a platform name and a bound flag. isBind(boolean) sets the flag and
     * returns this, so both can be set in one expression.
     */
    private static class Platform {
        private boolean isBind;
        private String platform;

        public Platform(String platform) {
            this.platform = platform;
        }

        public Platform isBind(boolean if_bind) {
            isBind = if_bind;
            return this;
        }

        public static class Provider extends ItemViewProvider<Platform> {
            @Override
            protected int getItemLayoutId() {
                return R.layout.item_thrid_part_login;
            }

            @Override
            protected void convert(@NonNull MultiItemViewHolder holder, @NonNull Platform model, int position) {
                TextView tvState = (TextView) holder.getView(R.id.tv_state);
                ImageView ivArrow = (ImageView) holder.getView(R.id.iv_arrow);
                // A bound row shows grey "已绑定" text with the arrow hidden; an unbound row shows
                // dark "未绑定" text with the arrow, matching the rows whose tap shows a toast.
                if (model.isBind) {
                    ViewTools.setText(tvState, "已绑定");
                    ViewTools.setTextColor(tvState, UIUtils.getColor(R.color.c_aeaeae));
                    ViewTools.GONE(ivArrow);
                } else {
                    ViewTools.setText(tvState, "未绑定");
                    ViewTools.setTextColor(tvState, UIUtils.getColor(R.color.c_050505));
                    ViewTools.VISIBLE(ivArrow);
                }
            }
        }
    }
}
