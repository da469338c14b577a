/*
 * Holds one topic comment with its author; replies point to their parent through pid, so a thread
 * can be rebuilt by matching each pid against another comment's id.
 */
package com.calnovex.online.bean;

/**
 * One comment on a club topic. pid is the id of the comment it answers; empty for a comment on the
 * topic itself.
 */
public class TopicCommentListBean {

    private String id;
    private String pid;
    private String content;
    /**
     * Kept as the text sent; nothing here parses or formats it.
     */
    private String createTime;
    /**
     * This is the nested TopicCommentListBean.UserInfoBean, which shadows the package's top-level
     * UserInfoBean inside this file; it carries only uniqueId, nickname and headImage, with no
     * token.
     */
    private UserInfoBean userInfo;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Null when the response has no user object, so callers check before reading nickname or
     * headImage.
     */
    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    @Override
    public String toString() {
        return "TopicCommentListBean{" +
                "id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", content='" + content + '\'' +
                ", createTime='" + createTime + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * The user who wrote the comment.
     */
    public static class UserInfoBean {

        private String uniqueId;
        private String nickname;
        private String headImage;

        public String getUniqueId() {
            return uniqueId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImage() {
            return headImage;
        }

        @Override
        public String toString() {
            return "UserInfoBean{" +
                    "uniqueId='" + uniqueId + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", headImage='" + headImage + '\'' +
                    '}';
        }
    }
}
