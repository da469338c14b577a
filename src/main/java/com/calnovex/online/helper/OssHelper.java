/*
 * Uploads local files to one OSS bucket using temporary STS credentials. initOss builds the shared
 * static client, and upLoadAsyn must run after it. The upload key is the given directory, the
 * logged-in user's uid and the file name. Progress, then either a URL or a failure, is reported
 * through onCallBack. When the api.server system property is set, the client goes through that
 * server as a proxy, and the returned URL points at the same server.
 */
package com.calnovex.online.helper;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.calnovex.online.manager.UserLoginManager;

import java.net.URI;

public class OssHelper {

    /**
     * Null until initOss succeeds; each successful initOss replaces it, and a failed one leaves
     * the previous client in place.
     */
    public static OSSClient ossClient;

    public static void initOss(Context context, String accessKey, String secretKey, String securityToken) {
        try {
            //使用STS临时凭证
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, secretKey ,securityToken);

            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(60 * 1000); // 连接超时
            conf.setSocketTimeout(60 * 1000); // socket超时
            conf.setMaxConcurrentRequest(5); // 最大并发请求数
            conf.setMaxErrorRetry(2); // 失败后最大重试次数
            String endpoint = "https://oss-cn-beijing.aliyuncs.com";
            // When the api.server setting is present, uploads go to that server instead, used as
            // the HTTP proxy of the bucket's own host.
            String server = apiServer();
            if (server != null) {
                endpoint = "http://oss-cn-beijing.aliyuncs.com";
                URI proxy = URI.create(server);
                conf.setProxyHost(proxy.getHost());
                // URI.getPort returns -1 when the setting has no explicit port, so the setting
                // needs one, such as :8090.
                conf.setProxyPort(proxy.getPort());
            }
            ossClient = new OSSClient(context, endpoint, credentialProvider, conf);
        } catch (Exception e) {

            // Failure is only printed and callers are not told; later uploads then use whatever
            // ossClient already holds.
            e.printStackTrace();
        }
    }

    /**
     * fileUrl is the local file path. direcory is joined to the uid with no separator, so it
     * should end in "/": direcory "img/", uid 42 and fileName "a.jpg" give the key "img/42/a.jpg".
     */
    public static void upLoadAsyn(String fileName, String fileUrl,onCallBack callBack,String direcory) {
        try {
            // 创建上传请求
            PutObjectRequest put = new PutObjectRequest("calnovex-taotutu",direcory+ UserLoginManager.getInstance().getUid()+"/"+fileName, fileUrl);
            // 异步上传时可以设置进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    callBack.onProgress(currentSize,totalSize);
                }
            });

            OSSAsyncTask<PutObjectResult> task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest,PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    Log.e("PutObject", "UploadSuccess");
                    // The key is rebuilt here and reads the uid again when the upload completes,
                    // so it matches the uploaded key only if the login has not changed in between.
                    String img = publicUrl(direcory+UserLoginManager.getInstance().getUid()+"/"+fileName);
                    Log.e("PutObject", "get url: "+img);
                    callBack.onSuccess(img);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // 请求异常
                    callBack.onFailure();
                    // The callback gets no details; either exception may be null, so each is
                    // checked before it is logged.
                    if (clientExcepion != null) {
                         //本地异常如网络异常等
                        clientExcepion.printStackTrace();
                        Log.e("ErrorCode", clientExcepion.getMessage());
                    }
                    if (serviceException != null) {
                        //服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                    }
                }
            });
            // Blocks the calling thread until the upload task finishes, so this method takes as
            // long as the upload itself.
            task.waitUntilFinished(); // 等待任务完成
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached when ossClient is null because initOss has not succeeded, so the caller
            // still gets onFailure.
            callBack.onFailure();
        }
    }

    /**
     * The api.server setting (e.g. http://127.0.0.1:8090), or null when it is not set.
     */
    private static String apiServer() {
        String server = System.getProperty("api.server");
        return server == null || server.trim().isEmpty() ? null : server.trim();
    }

    /**
     * Through the api.server setting the object is kept under its host as the first path segment,
     * as the app's other requests are; the URL is built here to match.
     */
    private static String publicUrl(String key) {
        String server = apiServer();
        if (server != null) {
            // For the key "img/42/a.jpg", this gives the server, then "/", then the bucket host,
            // then "/img/42/a.jpg".
            return server + "/calnovex-taotutu.oss-cn-beijing.aliyuncs.com/" + key;
        }
        // Without the setting, the SDK builds the object's public URL on the configured endpoint.
        return ossClient.presignPublicObjectURL("calnovex-taotutu", key);
    }

    public interface onCallBack{
        void onSuccess(String url);
        void onFailure();
        void onProgress(long currentSize,long totalSize);
    }
}
