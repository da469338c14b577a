/*
 * Exercises the car-group screens as a signed-in user. The first test creates a group, then
 * watches its online count and map markers change as a second member joins over a WebSocket,
 * trades positions and leaves, and finally invites a followed user. The test plays that member
 * itself, with an OkHttp WebSocket to the test server and a session token written into the store.
 * The second test, as a member, checks that the leader is listed once and that locate and zoom can
 * be tapped before any position is known.
 */
package com.calnovex.online.old;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityCarGroup;
import com.calnovex.online.business.activity.ActivityGroupFriend;
import com.calnovex.online.business.activity.ActivityMyGroup;
import com.calnovex.online.business.activity.ActivityMyGroupCreate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.junit.Assert.assertEquals;

public class OldCarGroupTest extends OldTestBase {

    @Test
    public void createAGroupSeeAMemberComeOnlineAndMoveThenInviteAFriend() {
        signInOld("800001");
        // The user's own position, which the group's location messages carry as
        // longitude,latitude.
        System.setProperty("location.lat", "30.259");
        System.setProperty("location.lng", "120.148");
        ActivityMyGroup groups = Robolectric.buildActivity(ActivityMyGroup.class).setup().get();
        click(groups, R.id.rl_create);
        ActivityMyGroupCreate create = next(groups, ActivityMyGroupCreate.class);
        waitFor(() -> rows(create, R.id.rv_groups).contains("西行客"));
        click(row(create.findViewById(R.id.rv_groups), 0).findViewById(R.id.ll_item));
        type(create, R.id.et_name, "周末车队");
        // The title's right button submits the group; the create screen finishes and starts the
        // group screen.
        click(create.getTitleRight());
        waitFor(create::isFinishing);
        ActivityCarGroup group = next(create, ActivityCarGroup.class);
        TextView online = group.findViewById(R.id.tv_num);
        // Shown as online over total members: only this user is online, of two.
        waitFor(() -> "1 / 2".equals(online.getText().toString()));

        // The new group's mid serves as the socket's teamId. User 800002 gets a session token so
        // the socket's access-token header matches it.
        String mid = server.store().table("appGroups").get(0).get("mid").getAsString();
        server.store().find("appUsers", "uid", "800002").addProperty("access_token", "session-800002");
        // Copy-on-write, because the listener adds messages on OkHttp's thread while the test
        // reads the list.
        List<String> heard = new CopyOnWriteArrayList<>();
        WebSocket member = new OkHttpClient().newWebSocket(new Request.Builder().url(server.url()
                + "/app-server.example/ws/group?teamId=" + mid).header("access-token", "session-800002").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                heard.add(text);
            }
        });
        waitFor(() -> "2 / 2".equals(online.getText().toString()));
        // one's own position reaches the member at the next fix (every 5 s)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The position reaches the member as 120.148,30.259, longitude first.
        waitFor(() -> heard.toString().contains("\"location\":\"120.148,30.259\""));
        // The member reports a position, after which the map must hold two markers: one for this
        // user and one for the member.
        member.send("{\"teamId\":\"" + mid + "\",\"location\":\"121.30,31.10\"}");
        MapView map = group.findViewById(R.id.map_view);
        waitFor(() -> map.getMap().getMapScreenMarkers().size() == 2);
        // Code 1000 is a normal close, so the count must fall back to 1 / 2.
        member.close(1000, "");
        waitFor(() -> "1 / 2".equals(online.getText().toString()));

        // A follow from this user to 800003 makes that user available to invite.
        server.store().add("appFollows", "{\"uid\":\"800001\",\"target\":\"800003\"}");
        click(group, R.id.iv_plus);
        ActivityGroupFriend invite = next(group, ActivityGroupFriend.class);
        waitFor(() -> rows(invite, R.id.rv_friends).contains("露营小美"));
        // Pressed once before and once after tv_all selects everyone, after which the total must
        // reach 3.
        click(invite.getTitleRight());
        click(invite, R.id.tv_all);
        click(invite.getTitleRight());
        waitFor(() -> "1 / 3".equals(online.getText().toString()));
        group.finish();
    }

    @Test
    public void aMemberSeesTheLeaderOnceAndTapsLocateAndZoomBeforeAnyFix() {
        signInOld("800002");
        // No position is set, so locate and zoom are tapped before any fix.
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
        // Opened directly with the group's Id and Title extras, not from the group list.
        ActivityController<ActivityCarGroup> c = Robolectric.buildActivity(ActivityCarGroup.class,
                new Intent().putExtra("Id", "400001").putExtra("Title", "沪杭车队")).setup();
        waitFor(() -> rows(c.get(), R.id.rv_group).contains("房车老张"));
        // The leader's name must appear exactly once in the member list.
        assertEquals(1, Collections.frequency(rows(c.get(), R.id.rv_group), "房车老张"));
        click(c.get(), R.id.iv_me_loc);
        click(c.get(), R.id.iv_zoom);
        // lets ButterKnife take clicks again before the next test
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Takes the activity through pause, stop and destroy so it is torn down within this test.
        c.pause().stop().destroy();
    }
}
