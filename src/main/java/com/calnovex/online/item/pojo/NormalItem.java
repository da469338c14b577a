/*
 * Represents one entry in a settings-style menu, identified by the numeric id kept in
 * MulItem.IDItem, with a title and a badge count. The Provider draws the title and badge. Its
 * single click handler maps the id to a Router destination, so the id passed to the constructor
 * decides where a tap goes.
 */
package com.calnovex.online.item.pojo;

import android.content.Intent;
import androidx.annotation.NonNull;

import com.calnovex.online.router.OnActivityResultListener;
import com.fast.frame.ui.ActivityFrame;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.tools.ToastUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.item.MulItem;
import com.calnovex.online.ui.view.BadgeView;

public class NormalItem extends MulItem.IDItem {

    /**
     * Starts at zero. The setters return this, so an item can be built in one chained expression.
     */
    private int badgeNumber = 0;
    private String title;

    public NormalItem(int id) {
        super(id);
    }

    public static class Provider extends ItemViewProvider<NormalItem> {

        public Provider(final ActivityFrame frame) {
            setOnItemClickListener(new OnItemClickListener<NormalItem>() {
                @Override
                public void onItemClick(int position, NormalItem data) {
                    // Ids 0 to 4, 6, 7 and 8 each open one screen. Id 5 and any other id are
                    // ignored.
                    switch (data.getId()) {
                        case 0:
                            Router.message(frame);
                            break;
                        case 1:
                            Router.order(frame);
                            break;
                        case 2:
                            Router.collect(frame);
                            break;
                        case 3:
                            Router.route(frame);
                            break;
                        case 4:
                            Router.account(frame);
                            break;
                        case 6: {
                            // The toast is shown on any result callback; resultCode and data are
                            // not read.
                            Router.changePhone(frame, new OnActivityResultListener() {
                                @Override
                                public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                                    ToastUtils.get().shortToast("手机号更换成功");
                                }
                            });
                        }
                        break;
                        case 7:
                            Router.about(frame);
                            break;
                        case 8: {
                            Router.thridLogin(frame);
                        }
                        break;
                    }
                }
            });

        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull NormalItem item, int position) {
            holder.setText(R.id.tv_title, item.getTitle());
            BadgeView view = holder.getView(R.id.rb_badge);
            // The badge is set on every bind, so a recycled row never keeps an old count.
            view.setBagedNumber(item.badgeNumber);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_normal_setting;
        }
    }

    public NormalItem setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        return this;
    }

    public NormalItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public String getTitle() {
        return title;
    }
}
