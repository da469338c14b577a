/*
 * Runs the video features: the upload token, publishing, the public and own video lists, details,
 * likes, deletion, comments and comment lists. Each request reads the login header from
 * UserLoginManager and creates a HomeService or VideoService call. It subscribes with an observer
 * and pushes the outcome to the view held in viewRef. Requests that send a body build a JSON
 * RequestBody, using Gson for publishing and a JSONObject for likes and comments. Only
 * publishVideo, deleteVideo and commentVideo report failures to the view; the other requests
 * forward only successes.
 */
package com.calnovex.online.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.calnovex.commonbase.base.BaseObserver;
import com.calnovex.commonbase.base.DefaultObserver;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.HomeService;
import com.calnovex.online.apiservice.VideoService;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.PublishVideoBean;
import com.calnovex.online.bean.VideoBean;
import com.calnovex.online.bean.VideoComment;
import com.calnovex.online.contract.VideoContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPresenter extends BasePresenter<VideoContract.View> implements VideoContract.Presenter {


    private static final String TAG = "VideoPresenter";

    @Override
    public void getOSSToken() {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // The stsSign entry is added to the header map returned for this request before the token
        // call is made.
        header.put("stsSign", "YOUR_STS_SIGN");
        addSubscribeDefault(create(HomeService.class).getOssToken(header), new DefaultObserver<OssBean>() {
            @Override
            protected void onSuccess(OssBean body) {
                // The token object is handed to the view as is; the view decides how to use it for
                // uploads.
                viewRef.get().callBackToken(body);

            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void publishVideo(String video, String locate, List<Double> location, String des) {
        // A loading indicator is shown here and hidden on both the success and the error path
        // below, so each publish leaves it closed.
        viewRef.get().showLoading();
        // Gson serializes this bean's fields into the JSON body, so the bean's field names become
        // the request's JSON keys.
        PublishVideoBean publishVideoBean = new PublishVideoBean();
        publishVideoBean.setAddress(locate);
        publishVideoBean.setDes(des);
        publishVideoBean.setLocation(location);
        publishVideoBean.setVideo(video);

        Gson gson = new Gson();
        String jsonBodyStr = gson.toJson(publishVideoBean);

        Log.e("okhttp", "" + jsonBodyStr);
        Log.e("okhttp", "" + jsonBodyStr);

        //根据MediaType格式化参数
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonBodyStr);


        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(VideoService.class).publishVideo(body, header), new BaseObserver<VideoBean>() {
            @Override
            protected void onSuccess(VideoBean body) {
                // The view is told of success before the loading indicator is hidden.
                viewRef.get().publishVideoSuccess();
                viewRef.get().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().hideLoading();
                // hideLoading runs first, so the indicator closes even if error mapping then falls
                // back to the generic code.
                onMeError(e);
            }
        });
    }

    /**
     * Maps a failure to an error code and message for the view. An ApiException supplies its own
     * code and message. Any other Throwable makes the cast throw, which is caught, and the view
     * gets -200 with a fixed message. For example, a plain IOException yields callError(-200,
     * ...). Because the catch covers the first callError call too, an exception thrown there also
     * leads to the fallback call.
     */
    public void onMeError(Throwable e) {
        try{
            ApiException apiException = ((ApiException) e);
            viewRef.get().callError(apiException.getErrcode(),apiException.getErrmsg());
        }catch (Exception e1){
            viewRef.get().callError(-200,"未知错误");
        }
    }

    @Override
    public void getVideoList(int page, int rows, String content) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // page, rows and content are forwarded unchanged to the list request.
        addSubscribe(create(VideoService.class).getVideoList(page, rows, content, header), new BaseObserver<List<VideoBean>>() {
            @Override
            protected void onSuccess(List<VideoBean> body) {
                Log.e("okhttp", "VideoBean" + body);
                viewRef.get().callBackVideoList(body);

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getVideoDetail(String id) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(VideoService.class).getVideoDetail(id, header), new BaseObserver<VideoBean>() {
            @Override
            protected void onSuccess(VideoBean body) {
                Log.e("okhttp", "VideoBean" + body);
                // The detail object is passed to callBackVideo without any checks here.
                viewRef.get().callBackVideo(body);

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getMeVideoList(int page, int rows) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(VideoService.class).getMeVideoList(page, rows, header), new BaseObserver<List<VideoBean>>() {
            @Override
            protected void onSuccess(List<VideoBean> body) {
                Log.e("okhttp", "VideoBean" + body);
                // The current user's list uses the same page and rows scheme as getVideoList but
                // sends no content filter.
                viewRef.get().callBackMeVideoList(body);

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void likeVideo(String id, boolean type) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("vid", id);
            // type true sends opt "cancel", and false sends opt with an empty value. For example,
            // likeVideo("v1", true) builds {"vid":"v1","opt":"cancel"}.
            if (type) {
                requestData.put("opt", "cancel");
            } else {
                requestData.put("opt", "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //根据MediaType格式化参数
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());

        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(VideoService.class).likeVideo(body, header), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String body) {
                Log.e("okhttp", "likeVideo");
                // The same type flag is echoed back to the view, so the view knows whether a like
                // or a cancel succeeded.
                viewRef.get().callLikeSuccess(type);

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void deleteVideo(String id) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(VideoService.class).deleteMeVideo(id, header), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String body) {
                Log.e(TAG, "String" + body);
                // Success is reported with a null message, and the failure path below passes a
                // message string instead.
                viewRef.get().callDeleteState(true, null);

            }

            @Override
            public void onError(Throwable e) {
                // Uses the same cast-and-fallback pattern as onMeError, but only the message
                // reaches the view; a non-ApiException gets the fixed text.
                try{
                    ApiException apiException = ((ApiException) e);
                    viewRef.get().callDeleteState(false, apiException.getErrmsg());
                }catch (Exception e1){
                    viewRef.get().callDeleteState(false,"未知错误");
                }

            }
        });
    }

    @Override
    public void commentVideo(String vid, String msg) {
        JSONObject requestData = new JSONObject();
        try {
            // The vid argument is sent under the key "sid", and the comment text under "comment".
            requestData.put("sid", vid);
            requestData.put("comment", msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        //根据MediaType格式化参数
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());

        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(VideoService.class).videoComment(body, header), new BaseObserver<VideoComment>() {
            @Override
            protected void onSuccess(VideoComment body) {
                Log.e("okhttp", "data:" + body);
                // On success the view gets the comment object the server returned; on failure it
                // gets false with null, so it must handle a null comment.
                viewRef.get().callComment(true, body);

            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().callComment(false, null);
            }
        });
    }


    @Override
    public void getVideoCommentList(String uid, int page, int rows) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // uid, page and rows are forwarded as given; the returned list goes straight to
        // callCommentList.
        addSubscribe(create(VideoService.class).getCommentList(uid, page, rows, header), new BaseObserver<List<VideoComment>>() {
            @Override
            protected void onSuccess(List<VideoComment> body) {
                Log.e("okhttp", "VideoComment:" + body);
                viewRef.get().callCommentList(body);

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
