/*
 * Models one comment with its author and @-mention data, and binds it to a row in a multi-type
 * list. getAtList turns the JSON in linkStr into AtEvent entries, which the row's AtEditText uses
 * together with the comment text. The Provider forwards taps on the text to the list's item click
 * listener, and long presses on the avatar to an OnAtUser callback.
 */
package com.calnovex.online.item.pojo;

import androidx.annotation.NonNull;
import android.view.View;

import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.glide.GlideLoader;
import com.fast.library.utils.GsonUtils;
import com.fast.library.utils.Optional;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.logic.XUtils;
import com.calnovex.online.http.request.CommentRequest;
import com.calnovex.online.ui.at.AtEditText;
import com.calnovex.online.ui.at.AtEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CommentBean {
    private String id;
    private UserBean userInfo;
    private String comment;
    private String createdTime;
    private String linkStr;

    public String getId() {
        return id;
    }

    public UserBean getUserInfo() {
        return Optional.of(this.userInfo).orElse(new UserBean());
    }

    public String getComment() {
        return comment;
    }

    public String getCreatedTime() {
        return XUtils.convertTime(this.createdTime, "yyyy-MM-dd HH:mm:ss");
    }


    /**
     * Returns null, not an empty list, when linkStr is empty or parses to no entries. Each At maps
     * to an AtEvent with its uid, nickname and index.
     */
    public ArrayList<AtEvent> getAtList() {
        ArrayList<CommentRequest.At> atNotes = null;
        if (StringUtils.isNotEmpty(this.linkStr)) {
            atNotes = (ArrayList<CommentRequest.At>) GsonUtils.toList(this.linkStr, CommentRequest.At.class);
        }

        if (atNotes != null && !atNotes.isEmpty()) {
            ArrayList<AtEvent> atEvents = new ArrayList<>();
            for (CommentRequest.At atNote : atNotes) {
                atEvents.add(new AtEvent(atNote.getUid(), atNote.getNickname(), atNote.getIndex()));
            }
            return atEvents;
        }
        return null;
    }

    public static class Provider extends ItemViewProvider<CommentBean> {
        public OnAtUser mOnAtUser;

        public Provider(OnAtUser atUser) {
            this.mOnAtUser = atUser;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull CommentBean item, int position) {
            CircleImageView imageView = holder.getView(R.id.iv_img);
            GlideLoader.into(imageView, item.getUserInfo().getHeadUrl(), R.drawable.user_place_holder, R.drawable.user_place_holder);
            String nickName = item.getUserInfo().getNickName();
            // A name longer than 15 characters keeps its first 15 plus "...", so a 20-character
            // name shows as 18 characters.
            holder.setText(R.id.tv_name, nickName.length() > 15 ? nickName.substring(0, 15) + "..." : nickName);
            holder.setText(R.id.tv_time, item.getCreatedTime());
            AtEditText contentView = holder.getView(R.id.tv_content);
            // The item click listener is read at bind time, so the text gets a click handler only
            // if that listener was set before binding.
            if (getItemClickListener() != null) {
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getItemClickListener().onItemClick(position, item);
                    }
                });
            }
            contentView.setText(item.getComment(), item.getAtList(),null);
            if (mOnAtUser != null) {
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Passes the userInfo field directly rather than getUserInfo(), so the
                        // callback sees the value exactly as parsed.
                        mOnAtUser.atUser(item.userInfo);
                        return true;
                    }
                });
            }

        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_my_comment;
        }

    }

    /**
     * Receives the author of a comment whose avatar was long-pressed.
     */
    public interface OnAtUser {

        void atUser(UserBean user);
    }

}
