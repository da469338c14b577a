/*
 * Video contract: upload token, publishing, paged lists (all, filtered by a content string, or the
 * user's own), detail, likes, deletion and comments. Delete and comment results come with a status
 * flag, and other failures come as an error code and text.
 */
package com.calnovex.online.contract;

import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.VideoBean;
import com.calnovex.online.bean.VideoComment;

import java.util.List;

/**
 * 视频（发布、列表、详情、点赞、删除、评论）的 MVP 约定。
 */
public interface VideoContract {

    interface View {
        void showLoading();

        void hideLoading();

        void callBackToken(OssBean ossBean);

        void publishVideoSuccess();

        void callBackVideoList(List<VideoBean> dataList);

        void callBackVideo(VideoBean videoBean);

        void callBackMeVideoList(List<VideoBean> dataList);

        void callLikeSuccess(boolean type);

        /**
         * state reports success and info carries the accompanying message.
         */
        void callDeleteState(boolean state, String info);

        void callComment(boolean status, VideoComment comment);

        void callCommentList(List<VideoComment> videoCommentList);

        void callError(int errorCode, String errorInfo);
    }

    interface Presenter {
        void getOSSToken();

        /**
         * A video is published from a video string, a place name, a location given as a list of
         * doubles, and a description.
         */
        void publishVideo(String video, String locate, List<Double> location, String des);

        void getVideoList(int page, int rows, String content);

        void getVideoDetail(String id);

        void getMeVideoList(int page, int rows);

        /**
         * type is a boolean in both the request and callLikeSuccess.
         */
        void likeVideo(String id, boolean type);

        void deleteVideo(String id);

        void commentVideo(String vid, String msg);

        /**
         * Comments are listed by a uid string plus page and rows.
         */
        void getVideoCommentList(String uid, int page, int rows);
    }
}
