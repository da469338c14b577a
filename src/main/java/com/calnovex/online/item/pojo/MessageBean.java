/*
 * Models one notification message and binds it to a list row. A message whose from value equals
 * "COMMNET", ignoring case, counts as a comment message. Tapping either the row or its text opens
 * the comment screen for its refId through Router.comment, and its text gets a " 点击查看" suffix in
 * the app color. Other messages show plain text and do nothing when tapped.
 */
package com.calnovex.online.item.pojo;

import androidx.annotation.NonNull;
import android.view.View;

import com.fast.frame.ui.ActivityFrame;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.span.SpanSetting;
import com.fast.library.span.SpanTextUtils;
import com.fast.library.utils.StringUtils;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.business.logic.XUtils;
import com.calnovex.online.ui.at.AtEditText;

public class MessageBean {

    private String refId;
    private String from;
    /**
     * The default display name is used when the JSON has no name, because Gson builds through the
     * implicit no-argument constructor.
     */
    private String name = "系统消息";
    private String content;
    private String createTime;

    public String getCreateTime() {
        return XUtils.convertTime(this.createTime, "yyyy-MM-dd HH:mm:ss");
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getRefId() {
        return refId;
    }

    public boolean isComment() {
        // Matches against this exact literal, ignoring only case.
        return StringUtils.isEqualsIgnoreCase("COMMNET", from);
    }



    public static class Provider extends ItemViewProvider<MessageBean> {
        private ActivityFrame mActivityFrame;

        public Provider(ActivityFrame frame) {
            this.mActivityFrame = frame;
            // Registered once per provider, so every row shares this handler.
            this.setOnItemClickListener(new MessageBean.Provider.OnItemClickListener<MessageBean>() {
                @Override
                public void onItemClick(int position, MessageBean data) {
                    if (data.isComment()) {
                        Router.comment(data.getRefId(), mActivityFrame, null);
                    }
                }
            });
        }

        @Override
        protected void convert(@NonNull final MultiItemViewHolder holder, @NonNull final MessageBean item, int position) {
            holder.setText(R.id.tv_time, item.getCreateTime());
            holder.setText(R.id.tv_name, item.getName());
            holder.setImageResource(R.id.iv_img, R.drawable.icon_sys_message);
            AtEditText contentView = holder.getView(R.id.tv_content);
            // The content view is an AtEditText, so input is turned off to make it display-only.
            contentView.disableInput();

            // The text view gets its own click handler as well. It is set on every bind, which
            // replaces the handler left by the row this view held before.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isComment()) {
                        Router.comment(item.getRefId(), mActivityFrame, null);
                    }
                }
            });

            if (item.isComment()) {
                // Builds two spans: the message body, then the suffix in the app color.
                SpanTextUtils.setText(contentView
                        , new SpanSetting().setCharSequence(item.getContent())
                        , new SpanSetting().setCharSequence(" 点击查看")
                                .setColor(Integer.valueOf(UIUtils.getColor(R.color.app)))
                );
            } else {
                contentView.setText(item.getContent());
            }
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_my_message;
        }
    }
}
