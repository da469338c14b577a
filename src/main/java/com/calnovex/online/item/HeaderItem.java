/*
 * Renders the user header row of a multi-type list. Each bind reads login state from UserHelper
 * and shows either the stored user's nickname and head image, or a login prompt with a placeholder
 * image. The click listener checks login state again at click time instead of reusing the value
 * from binding, so a login completed after the row was bound still opens the profile page. The
 * ActivityFrame given to the provider is used for both navigations.
 */
package com.calnovex.online.item;

import android.view.View;

import androidx.annotation.NonNull;

import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.item.pojo.UserBean;
import com.fast.frame.ui.ActivityFrame;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.glide.GlideLoader;

/**
 * 个人中心顶部的用户信息；未登录时点击去登录，已登录时点击看个人资料
 */
public class HeaderItem {

    public static class Provider extends ItemViewProvider<HeaderItem> {
        private final ActivityFrame frame;

        public Provider(ActivityFrame frame) {
            this.frame = frame;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_user_header;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull HeaderItem item, int position) {
            if (UserHelper.isLogin()) {
                UserBean user = UserHelper.getUserBean();
                holder.setText(R.id.tv_name, user.getNickName());
                // The image is loaded from the user's head URL. The else branch sets a placeholder
                // resource so a recycled row does not keep a previous user's picture.
                GlideLoader.into(holder.getView(R.id.iv_head), user.getHeadUrl());
            } else {
                holder.setText(R.id.tv_name, "点击登录");
                holder.setImageResource(R.id.iv_head, R.drawable.user_place_holder);
            }
            // A new listener is set on every bind and replaces the one from the row's earlier use.
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserHelper.isLogin()) {
                        Router.userInfo(frame);
                    } else {
                        // The login route is opened with null as its second argument.
                        Router.login(frame, null);
                    }
                }
            });
        }
    }
}
