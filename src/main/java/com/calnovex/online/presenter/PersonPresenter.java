/*
 * Sends profile edits and user feedback for the personal-centre screen. UpdateUserInfo serializes
 * a PersonBean with Gson into a JSON body, while feedback builds a multipart form and passes its
 * parts. Both attach the access token from UserLoginManager and report to the view held in
 * viewRef.
 */
package com.calnovex.online.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.calnovex.commonbase.base.BaseObserver;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.LoginService;
import com.calnovex.online.bean.PersonBean;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.contract.PersonContract;
import com.calnovex.online.manager.UserLoginManager;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人中心
 */
public class PersonPresenter extends BasePresenter<PersonContract.View> implements PersonContract.Presenter {
    private static final String TAG = "PersonPresenter";

    @Override
    public void UpdateUserInfo(PersonBean personBean) {
        // Gson writes PersonBean's fields under their field names, so those names are the keys the
        // server receives. The log label reuses another method's name.
        Gson gson = new Gson();
        String json = gson.toJson(personBean);
        Log.e(TAG, "publishRouteDay json: " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        addSubscribe(create(LoginService.class).updateUserInfo(requestBody, UserLoginManager.getInstance().getAccess_token()), new BaseObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean id) {
                Log.e(TAG, "publishRouteDay onSuccess: " + id);
                // Only success reaches the view, with the updated user. onError is empty, so a
                // failed update leaves the screen as it was.
                viewRef.get().callBackUser(id);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void feedback(String context,File file) {
        // Loading is shown first and hidden in both callbacks, so the indicator always clears.
        viewRef.get().showLoading();
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The content text is always a form part. The file is added as part file1 under its own
        // name only when it is non-null, so text-only feedback sends a single part.
        multipartBody.addFormDataPart("content",context);
        if (file!=null){
            RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            multipartBody.addFormDataPart("file1", file.getName(), photo);
        }
        // The multipart body is built only to take its parts() list, which the service receives as
        // separate parts rather than as one body.
        List<MultipartBody.Part> parts = multipartBody.build().parts();
        addSubscribe(create(LoginService.class).feedback(parts, UserLoginManager.getInstance().getAccess_token()), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String id) {
                Log.e(TAG, "feedback onSuccess: " + id);
                // callFeedback receives true on success and false on any failure, and carries no
                // error details.
                viewRef.get().callFeedback(true);
                viewRef.get().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().callFeedback(false);
                viewRef.get().hideLoading();
            }
        });
    }
}
