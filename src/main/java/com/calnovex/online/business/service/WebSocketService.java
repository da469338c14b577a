/*
 * Holds a single team WebSocket in static fields and relays its events to one registered callback.
 * Callers set the team id and callback, then call webSocketConnect(). That call does nothing
 * unless the system property named by ServerSetting.KEY is non-empty and no socket is already
 * held. Listener events arrive on OkHttp's background threads and are posted through sHandler, so
 * the callback and the clearing of sWebSocket in closed() both run on the main thread. Of the
 * Service lifecycle, only onDestroy matters: it closes the socket without reconnecting.
 */
package com.calnovex.online.business.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.calnovex.commonbase.http.ServerSetting;
import com.calnovex.online.business.logic.UserHelper;
import com.fast.library.http.HttpRequest;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 车队的WebSocket连接：收发位置与成员变化消息，回调在主线程执行。
 * 只有设置了服务器（系统属性api.server）时才连接，否则不连接任何地方。
 */
public class WebSocketService extends Service {

    private static final String URL = "wss://app-server.example/ws/group";

    private static String sTeamId;
    private static onCallback sCallback;
    private static WebSocket sWebSocket;
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread, in the order it
     * was posted.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public interface onCallback {
        void onOpen();

        void onTextMessage(String text);

        void onClose(int code, String reason);
    }

    public static void setTeamId(String teamId) {
        sTeamId = teamId;
    }

    public static void setOnCallback(onCallback callback) {
        sCallback = callback;
    }

    public static void webSocketConnect() {
        // A non-null sWebSocket means a connection is already open or still connecting, so a
        // repeated call keeps that socket instead of opening a second one.
        if (TextUtils.isEmpty(System.getProperty(ServerSetting.KEY)) || sWebSocket != null) {
            return;
        }
        // sTeamId and the uid go into the query string and the token into the access-token header.
        // Because sTeamId is read here, setTeamId has to be called before connecting.
        Request request = new Request.Builder()
                .url(URL + "?teamId=" + sTeamId + "&uid=" + UserHelper.getUid())
                .header("access-token", UserHelper.getToken())
                .build();
        // The field is set as soon as the connect starts, not when onOpen arrives, so the
        // duplicate check above already blocks a second connect during the handshake.
        sWebSocket = HttpRequest.client().newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sCallback != null) sCallback.onOpen();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (sCallback != null) sCallback.onTextMessage(text);
                    }
                });
            }

            @Override
            public void onClosed(WebSocket webSocket, final int code, final String reason) {
                closed(webSocket, code, reason);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // Failures are reported to the callback as a close with code 1006, the WebSocket
                // code for abnormal closure, and the exception's message as the reason.
                closed(webSocket, 1006, t.getMessage());
            }
        });
    }

    /**
     * Shared end path for a server close and for a failure; the callback gets onClose in both
     * cases.
     */
    private static void closed(final WebSocket webSocket, final int code, final String reason) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                // The field is cleared only while it still holds this socket. After
                // closeWebsocket(true) has replaced it, the late close of the old socket must not
                // drop the new connection.
                if (sWebSocket == webSocket) sWebSocket = null;
                if (sCallback != null) sCallback.onClose(code, reason);
            }
        });
    }

    /**
     * 未连接时丢弃
     */
    public static void sendMsg(String text) {
        if (sWebSocket != null) {
            sWebSocket.send(text);
        }
    }

    /**
     * 关闭连接；reconnect为true时随后重新连接
     */
    public static void closeWebsocket(boolean reconnect) {
        if (sWebSocket != null) {
            // 1000 is the normal-closure code. The field is cleared at once so that the reconnect
            // below passes webSocketConnect's null check.
            sWebSocket.close(1000, "close");
            sWebSocket = null;
        }
        if (reconnect) {
            webSocketConnect();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Closes with reconnect false, so the socket does not outlive the service.
        closeWebsocket(false);
        super.onDestroy();
    }
}
