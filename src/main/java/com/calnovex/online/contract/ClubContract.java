/*
 * Pairs club and topic requests with their view callbacks: club lists (all or joined) and details,
 * joining or quitting, posting and paging topics, topic detail, deletion, likes, and topic
 * comments. Lists are requested with pageNum and pageSize. Delete and like results arrive only as
 * a boolean success flag, and callBackError carries a message string.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.ClubDetailBean;
import com.calnovex.online.bean.ClubListBean;
import com.calnovex.online.bean.ClubPushTopicBean;
import com.calnovex.online.bean.ClubTopicBean;
import com.calnovex.online.bean.ClubTopicListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.TopicCommentListBean;

import java.util.List;

/**
 * 车友会（列表、详情、加入/退出、话题、评论、点赞）的 MVP 约定。
 */
public interface ClubContract {

    interface View {
        void showLoading();

        void hideLoading();

        void callBackClubList(List<ClubListBean> data);

        void callBackClubDetail(ClubDetailBean data);

        void callBackJoinOrQuit();

        void callBackToken(OssBean ossBean);

        /**
         * The posted topic comes back as a ClubTopicListBean, the same type used for the topic
         * list rows.
         */
        void publishSuccess(ClubTopicListBean bean);

        void callBackTopicList(List<ClubTopicListBean> data);

        void callBackTopicDetail(ClubTopicBean bean);

        void callBackDelete(boolean isSuccess);

        void callBackCommentDelete(boolean isSuccess);

        void callBackLike(boolean isSuccess);

        void callBackTopicCommentList(List<TopicCommentListBean> data);

        void callBackComment(TopicCommentListBean data);

        void callBackError(String errorInfo);
    }

    interface Presenter {
        void getClubList(int pageNum, int pageSize);

        void getJoinClubList(int pageNum, int pageSize);

        void getOSSToken();

        void getClubDetails(String id);

        /**
         * Joining and quitting share this one request by id, and callBackJoinOrQuit carries no
         * data.
         */
        void joinOrQuitClub(String id);

        void pushTopic(ClubPushTopicBean bean);

        void getTopicList(String clubId, int pageNum, int pageSize);

        void getTopicDetails(String topicId);

        void deleteTopic(String topicId);

        void deleteComment(String commentId);

        void likeOrCancelTopic(String id);

        void getTopicCommentList(String id, int pageNum, int pageSize);

        /**
         * pid and replyUserInfo are sent as strings alongside the topic id and the content;
         * callBackComment receives a single TopicCommentListBean.
         */
        void commentTopic(String id, String pid, String content, String replyUserInfo);
    }
}
