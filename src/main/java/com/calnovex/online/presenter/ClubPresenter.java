/*
 * Wires the club, topic and comment screens to ClubService. Each method takes the login header map
 * from UserLoginManager, subscribes one request with a BaseObserver, and pushes the parsed result
 * into a view callback. The OSS token request is the one exception: it goes through HomeService
 * using addSubscribeDefault and a DefaultObserver. Topic bodies are serialized by Gson, while
 * comment bodies are built by hand as a JSONObject. Only pushTopic toggles the loading indicator.
 */
package com.calnovex.online.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calnovex.commonbase.base.BaseObserver;
import com.calnovex.commonbase.base.DefaultObserver;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.ClubService;
import com.calnovex.online.apiservice.HomeService;
import com.calnovex.online.bean.ClubDetailBean;
import com.calnovex.online.bean.ClubListBean;
import com.calnovex.online.bean.ClubPushTopicBean;
import com.calnovex.online.bean.ClubTopicBean;
import com.calnovex.online.bean.ClubTopicListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.TopicCommentListBean;
import com.calnovex.online.contract.ClubContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for clubs, topics and comments. Every callback calls viewRef.get() without a null
 * check. Most failures are ignored, while the delete and like requests report a boolean result
 * instead and the comment request reports the error message.
 */
public class ClubPresenter extends BasePresenter<ClubContract.View> implements ClubContract.Presenter {
    @Override
    public void getClubList(int pageNum, int pageSize) {
        // pageNum and pageSize pass to the service unchanged, with no range check made here.
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(ClubService.class).getClubList(header,pageNum,pageSize)
                , new BaseObserver<List<ClubListBean>>() {
                    @Override
                    protected void onSuccess(List<ClubListBean> response) {
                        Log.e("okhttp", "getClubList" + response);
                        // The page is handed over exactly as parsed, with no merging into earlier
                        // pages, so whether to append or replace is left to the view.
                        viewRef.get().callBackClubList(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void getJoinClubList(int pageNum, int pageSize) {
        // Joined clubs come from a separate endpoint but report through the same callBackClubList
        // as getClubList. The callback alone therefore does not tell the view which of the two
        // lists arrived.
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(ClubService.class).getJoinClubList(header,pageNum,pageSize)
                , new BaseObserver<List<ClubListBean>>() {
                    @Override
                    protected void onSuccess(List<ClubListBean> response) {
                        Log.e("okhttp", "getClubList" + response);
                        viewRef.get().callBackClubList(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void getOSSToken() {
        HashMap<String, String> hashMap = UserLoginManager.getInstance().getHttpHeader();
        // As in ActivityPresenter.getOSSToken, an stsSign entry is added to the header map before
        // the HomeService call.
        hashMap.put("stsSign", "YOUR_STS_SIGN");
        addSubscribeDefault(create(HomeService.class).getOssToken(hashMap)
                , new DefaultObserver<OssBean>() {
                    @Override
                    protected void onSuccess(OssBean o) {
                        // The OssBean reaches the view only on this success path; a failed token
                        // request leaves callBackToken uncalled.
                        viewRef.get().callBackToken(o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void getClubDetails(String id) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // Nothing is cached here, so each call, even with an id already loaded, issues a fresh
        // request and delivers a new detail bean.
        addSubscribe(create(ClubService.class).getClubDetails(header,id)
                , new BaseObserver<ClubDetailBean>() {
                    @Override
                    protected void onSuccess(ClubDetailBean response) {
                        Log.e("okhttp", "getClubDetails" + response);
                        viewRef.get().callBackClubDetail(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Override
    public void joinOrQuitClub(String id) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // A single endpoint serves both joining and quitting. The view gets callBackJoinOrQuit
        // with no indication of which way the membership changed, and the reply is only logged.
        addSubscribe(create(ClubService.class).joinOrQuitClub(header,id)
                , new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        Log.e("okhttp", "getClubDetails" + response);
                        viewRef.get().callBackJoinOrQuit();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void pushTopic(ClubPushTopicBean bean) {
        // The order of calls is fixed. showLoading comes first. Success calls publishSuccess with
        // the returned topic and then hideLoading. Failure only hides the indicator and passes no
        // message.
        viewRef.get().showLoading();
        Gson gson = new Gson();
        // Gson writes the ClubPushTopicBean fields into the JSON body and, by default, leaves out
        // null fields.
        String jsonStr = gson.toJson(bean);
        Log.e("okhttp", jsonStr + "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        HashMap<String, String> hashMap = UserLoginManager.getInstance().getHttpHeader();
        // pushTopic takes the body before the headers, whereas commentTopic takes the headers
        // first.
        addSubscribe(create(ClubService.class).pushTopic(body,hashMap)
                , new BaseObserver<ClubTopicListBean>() {
                    @Override
                    protected void onSuccess(ClubTopicListBean response) {
                        Log.e("okhttp", "pushTopic" + response);
                        // The ClubTopicListBean returned for the new topic is passed straight to
                        // publishSuccess.
                        viewRef.get().publishSuccess(response);
                        viewRef.get().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewRef.get().hideLoading();
                    }
                });
    }

    @Override
    public void getTopicList(String clubId,int pageNum,int pageSize) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // Topics are fetched by club id and page, and the page goes to callBackTopicList as
        // parsed.
        addSubscribe(create(ClubService.class).getTopicList(header,clubId,pageNum,pageSize)
                , new BaseObserver<List<ClubTopicListBean>>() {
                    @Override
                    protected void onSuccess(List<ClubTopicListBean> response) {
                        Log.e("okhttp", "getClubList" + response);
                        viewRef.get().callBackTopicList(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void getTopicDetails(String topicId) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // A single ClubTopicBean is requested by topic id and delivered through
        // callBackTopicDetail.
        addSubscribe(create(ClubService.class).getTopicDetails(header,topicId)
                , new BaseObserver<ClubTopicBean>() {
                    @Override
                    protected void onSuccess(ClubTopicBean response) {
                        Log.e("okhttp", "getTopicDetails" + response);
                        viewRef.get().callBackTopicDetail(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void deleteTopic(String topicId) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // Both the success and the failure of a delete reach the view as a boolean, so the view
        // learns the outcome either way, though no error message comes with a failure.
        addSubscribe(create(ClubService.class).deleteTopic(header,topicId)
                , new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        Log.e("okhttp", "getTopicDetails" + response);
                        viewRef.get().callBackDelete(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewRef.get().callBackDelete(false);
                    }
                });
    }

    @Override
    public void deleteComment(String commentId) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // Comment deletion follows the same boolean pattern as deleteTopic, reporting through
        // callBackCommentDelete.
        addSubscribe(create(ClubService.class).deleteComment(header,commentId)
                , new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        Log.e("okhttp", "getTopicDetails" + response);
                        viewRef.get().callBackCommentDelete(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewRef.get().callBackCommentDelete(false);
                    }
                });
    }

    @Override
    public void likeOrCancelTopic(String id) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // callBackLike(true) only signals that the likeTopic request succeeded; the reply is
        // logged and no like state or count is passed to the view.
        addSubscribe(create(ClubService.class).likeTopic(header,id)
                , new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        Log.e("okhttp", "likeOrCancelTopic" + response);
                        viewRef.get().callBackLike(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewRef.get().callBackLike(false);
                    }
                });
    }

    @Override
    public void getTopicCommentList(String id,int pageNum,int pageSize) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // Comments are paged by topic id in the same way topics are paged by club id, and each
        // page goes to callBackTopicCommentList.
        addSubscribe(create(ClubService.class).getTopicComment(header,id,pageNum,pageSize)
                , new BaseObserver<List<TopicCommentListBean>>() {
                    @Override
                    protected void onSuccess(List<TopicCommentListBean> response) {
                        Log.e("okhttp", "likeOrCancelTopic" + response);
                        viewRef.get().callBackTopicCommentList(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void commentTopic(String id,String pid,String content,String replyUserInfo ) {
        // The body is built field by field so that null or empty arguments are left out entirely
        // rather than sent as empty strings. For example, id "t1", pid null, content "hi" and
        // replyUserInfo "" produce {"clubTopicId":"t1","content":"hi"}.
        JSONObject obj=new JSONObject();
        try {
            if (!TextUtils.isEmpty(id)){
                obj.put("clubTopicId",id);
            }
            // TextUtils.isEmpty treats null and "" alike, so a null pid and an empty pid produce
            // the same body.
            if (!TextUtils.isEmpty(pid)){
                obj.put("pid",pid);
            }
            if (!TextUtils.isEmpty(content)){
                obj.put("content",content);
            }
            if (!TextUtils.isEmpty(replyUserInfo)){
                obj.put("replyUserInfo",replyUserInfo);
            }
        } catch (JSONException e) {
            // A JSONException is only printed, and the request still goes out with whatever keys
            // were added before it.
            e.printStackTrace();
        }
        // obj.toString() gives compact JSON; when every argument is empty, the body is just {}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(ClubService.class).commentTopic(header,body)
                , new BaseObserver<TopicCommentListBean>() {
                    @Override
                    protected void onSuccess(TopicCommentListBean response) {
                        Log.e("okhttp", "commentTopic:" + response);
                        // The created comment comes back as a TopicCommentListBean and is handed
                        // to callBackComment.
                        viewRef.get().callBackComment(response);
                    }

                    // A failed comment is reported to the view through callBackError.
                    @Override
                    public void onError(Throwable e) {
                        // The ApiException message is used when one is available; otherwise the
                        // fixed fallback text is sent.
                        viewRef.get().callBackError(e instanceof ApiException ? ((ApiException) e).getErrmsg() : "未知错误");
                    }
                });
    }

}
