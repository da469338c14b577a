/*
 * Builds the parameters for posting a comment. The constructor copies each AtEvent into an At
 * holding its uid, name and start index. setTid and setReply have to be called before add() runs,
 * because add() reads them. add() writes noteId, comment, a replyId when replying, and, when there
 * are mentions, the At list serialized by GsonUtils as linkStr.
 */
package com.calnovex.online.http.request;

import com.calnovex.online.http.CommonRequest;
import com.calnovex.online.item.pojo.CommentBean;
import com.calnovex.online.ui.at.AtEvent;
import com.fast.library.http.RequestParams;
import com.fast.library.utils.GsonUtils;

import java.util.ArrayList;

/**
 * 发表评论：内容、游记id、回复的评论和@的人（以json放在linkStr里）
 */
public class CommentRequest extends CommonRequest {

    private String comment;
    private String tid;
    private CommentBean reply;
    /**
     * Starts empty, so a request without mentions sends no linkStr.
     */
    private ArrayList<At> atList = new ArrayList<>();

    public CommentRequest(String comment, ArrayList<AtEvent> atEvents) {
        this.comment = comment;
        if (atEvents != null) {
            for (AtEvent event : atEvents) {
                // Copies each event's uid, name and start index at construction; changes to the
                // AtEvent list made afterwards are not reflected.
                atList.add(new At(event.getUid(), event.getName(), event.getStartIndex()));
            }
        }
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * 回复的评论，null为直接评论
     */
    public void setReply(CommentBean reply) {
        this.reply = reply;
    }

    @Override
    public void add(RequestParams params) {
        addParams("noteId", tid);
        addParams("comment", comment);
        // A null reply means a direct comment, and then no replyId parameter is added.
        if (reply != null) {
            addParams("replyId", reply.getId());
        }
        if (!atList.isEmpty()) {
            // Gson names the JSON keys after the At fields, so one mention of uid u1 with nickname
            // Rider at index 3 becomes [{"uid":"u1","nickname":"Rider","index":3}].
            addParams("linkStr", GsonUtils.toJson(atList));
        }
    }

    /**
     * 一个@：用户、昵称和在内容中的位置
     */
    public static class At {
        private String uid;
        private String nickname;
        /**
         * The mention's start position within the comment text, copied from
         * AtEvent.getStartIndex().
         */
        private int index;

        public At(String uid, String nickname, int index) {
            this.uid = uid;
            this.nickname = nickname;
            this.index = index;
        }

        public String getUid() {
            return uid;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIndex() {
            return index;
        }
    }
}
