/*
 * Walks the older content screens against the test store. Covered: fans and follows, the main and
 * nearby feeds, note details with comments and follow, writing a note or starting a route,
 * collecting a route and deleting it, own routes with their places, messages with their unread
 * count, and a note with two photos. signInOld switches the signed-in user between steps, so one
 * user's actions show up for another. Checks read list rows on screen and, where an action saves
 * data, the store's tables.
 */
package com.calnovex.online.old;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityCityPicker;
import com.calnovex.online.business.activity.ActivityFansOrFollow;
import com.calnovex.online.business.activity.ActivityMain;
import com.calnovex.online.business.activity.ActivityMessage;
import com.calnovex.online.business.activity.ActivityMyCollection;
import com.calnovex.online.business.activity.ActivityMyRoute;
import com.calnovex.online.business.activity.ActivityRoute;
import com.calnovex.online.business.activity.ActivityTravelDetail;
import com.calnovex.online.business.activity.ActivityWrite;
import com.calnovex.online.business.activity.ActivityWriteTravel;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.business.takephoto.ActivityTakePhoto;
import com.calnovex.online.ui.activity.ActivityRouteDetail;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calnovex.online.home.HomeFeedTest.qrFile;
import static com.calnovex.online.signin.Steps.choose;

public class OldContentTest extends OldTestBase {

    @Test
    public void feedNotesCommentsFollowWritingAndCollections() {
        signInOld("800003");
        // A follow from 800002 to 800003 makes 800002 a fan of the signed-in user. The row shows
        // 关注 until the follow below turns it into 互相关注.
        server.store().add("appFollows", "{\"uid\":\"800002\",\"target\":\"800003\"}");
        ActivityFansOrFollow fans = Robolectric.buildActivity(ActivityFansOrFollow.class, new Intent().putExtra("Type", "fans")).setup().get();
        waitFor(() -> rows(fans, R.id.rv_fans).containsAll(Arrays.asList("西行客", "关注")));
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        waitFor(() -> rows(main, R.id.rv_home).containsAll(java.util.Arrays.asList("沪杭房车两日", "七宝老街半日")));
        // ll_item4 brings up the rv_near_page list.
        click(main, R.id.ll_item4);
        waitFor(() -> rows(main, R.id.rv_near_page).contains("七宝老街半日"));
        // Row 1's content view opens the note's detail screen.
        click(row(main.findViewById(R.id.rv_near_page), 1).findViewById(R.id.tv_content));
        ActivityTravelDetail detail = next(main, ActivityTravelDetail.class);
        waitFor(() -> rows(detail, R.id.rv_near_detail).contains("汤团确实好吃"));
        type(detail, R.id.et_send, "我也想去");
        click(detail, R.id.tv_send);
        // The sent comment must come back into the detail list.
        waitFor(() -> rows(detail, R.id.rv_near_detail).contains("我也想去"));
        click(detail, R.id.rb_follow);
        TextView follow = detail.findViewById(R.id.rb_follow);
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        ActivityFansOrFollow follows = Robolectric.buildActivity(ActivityFansOrFollow.class, new Intent().putExtra("Type", "follow")).setup().get();
        waitFor(() -> rows(follows, R.id.rv_fans).contains("西行客"));
        // A freshly opened fans list must now show the fan as mutual, after following back on the
        // detail screen.
        ActivityFansOrFollow mutual = Robolectric.buildActivity(ActivityFansOrFollow.class, new Intent().putExtra("Type", "fans")).setup().get();
        waitFor(() -> rows(mutual, R.id.rv_fans).contains("互相关注"));

        ActivityWrite write = Robolectric.buildActivity(ActivityWrite.class).setup().get();
        click(write, R.id.ll_travel);
        ActivityWriteTravel note = next(write, ActivityWriteTravel.class);
        type(note, R.id.et_title, "新游记");
        type(note, R.id.et_content, "内容");
        click(note, R.id.tv_send);
        waitFor(note::isFinishing);
        // The note is checked as the store's first appTravels row.
        assertEquals("新游记", server.store().table("appTravels").get(0).get("title").getAsString());
        ActivityWrite plan = Robolectric.buildActivity(ActivityWrite.class).setup().get();
        click(plan, R.id.ll_route);
        // Planning a route starts from the city picker, whose left list mixes municipalities with
        // provinces.
        ActivityCityPicker cities = next(plan, ActivityCityPicker.class);
        assertTrue(rows(cities, R.id.rv_left).containsAll(java.util.Arrays.asList("北京市", "浙江省", "江苏省")));

        ActivityRouteDetail route = Robolectric.buildActivity(ActivityRouteDetail.class, new Intent().putExtra("Id", "700001")).setup().get();
        // tv_xingcheng serves as the collect button; it is enabled only once the route has loaded,
        // so the click waits for that.
        View collect = route.findViewById(R.id.tv_xingcheng);
        waitFor(collect::isEnabled);
        click(collect);
        // isOn looks in the store for a favourite link from user 800003 to route 700001.
        waitFor(() -> server.store().isOn("appRouteFav", "800003", "700001"));
        ActivityMyCollection mine = Robolectric.buildActivity(ActivityMyCollection.class).setup().get();
        waitFor(() -> rows(mine, R.id.rv_my_coll).contains("沪杭房车两日"));
        // The title button comes first, then row 0's rl_gou, then delete; afterwards both the list
        // row and the stored favourite must be gone.
        click(mine.getTitleRight());
        click(row(mine.findViewById(R.id.rv_my_coll), 0).findViewById(R.id.rl_gou));
        click(mine, R.id.tv_delete);
        waitFor(() -> rows(mine, R.id.rv_my_coll).isEmpty());
        assertTrue(!server.store().isOn("appRouteFav", "800003", "700001"));
    }

    @Test
    public void ownRoutesOpenFromMyTripsAndAHomeCardWithTheirPlaces() {
        signInOld("800001");
        // The route's placeList has two groups, one place and then two, which the list numbers 1
        // and 2.
        server.store().add("appRoutes", "{\"routeId\":\"700009\",\"uid\":\"800001\",\"title\":\"上海吃住两天\",\"labels\":[\"美食\"],"
                + "\"cityPath\":[\"上海市\"],\"placeList\":[{\"detail\":[{\"id\":\"600001\",\"type\":\"1\"}]},"
                + "{\"detail\":[{\"id\":\"600002\",\"type\":\"2\"},{\"id\":\"600003\",\"type\":\"3\"}]}]}");
        ActivityMyRoute trips = Robolectric.buildActivity(ActivityMyRoute.class).setup().get();
        waitFor(() -> rows(trips, R.id.rv_my_travel).containsAll(Arrays.asList("上海吃住两天", "沪杭房车两日")));
        click(row(trips.findViewById(R.id.rv_my_travel), 0).findViewById(R.id.ll_item));
        ActivityRoute mine = next(trips, ActivityRoute.class);
        // Rows show group numbers, place names and distances between places, such as 5km within
        // group 2.
        waitFor(() -> rows(mine, R.id.rv_route).containsAll(Arrays.asList("1", "老城隍庙小吃", "2", "虹桥房车酒店", "5km", "七宝老街")));
        // The app bar reads title, cities, labels and author name, in that order.
        assertEquals(Arrays.asList("上海吃住两天", "上海市", "美食", "房车老张"), texts(mine.findViewById(R.id.appbar)));

        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        waitFor(() -> rows(main, R.id.rv_home).contains("沪杭房车两日"));
        click(row(main.findViewById(R.id.rv_home), 2).findViewById(R.id.card));
        ActivityRoute home = next(main, ActivityRoute.class);
        waitFor(() -> rows(home, R.id.rv_route).containsAll(Arrays.asList("1", "七宝老街", "17km", "松江房车营地")));
        // More than one city or label is joined with spaces.
        assertEquals(Arrays.asList("沪杭房车两日", "上海市 杭州市", "美景 房车", "房车老张"), texts(home.findViewById(R.id.appbar)));
    }

    @Test
    public void likeAndCommentOnMyNoteListInMessagesWhichClearTheCountAndOpenTheNote() {
        signInOld("800003");
        // As 800003, likes and comments on note 500002, which later appears in 800001's messages
        // as their note.
        ActivityTravelDetail other = Robolectric.buildActivity(ActivityTravelDetail.class, new Intent().putExtra("tid", "500002")).setup().get();
        waitFor(() -> rows(other, R.id.rv_near_detail).contains("房车营地初体验"));
        click(row(other.findViewById(R.id.rv_near_detail), 1).findViewById(R.id.iv_zan));
        waitFor(() -> server.store().isOn("appTravelLike", "800003", "500002"));
        type(other, R.id.et_send, "营地在哪");
        click(other, R.id.tv_send);
        waitFor(() -> rows(other, R.id.rv_near_detail).contains("营地在哪"));

        signInOld("800001");
        ActivityController<ActivityMain> c = Robolectric.buildActivity(ActivityMain.class).setup();
        // The count must exceed 1, since the like and the comment both add to it.
        waitFor(() -> UserHelper.getUnreadMsgCount() > 1);
        // ll_item5 and then iv_message lead to the message list.
        click(c.get(), R.id.ll_item5);
        click(c.get(), R.id.iv_message);
        ActivityMessage messages = next(c.get(), ActivityMessage.class);
        waitFor(() -> rows(messages, R.id.rvItems).containsAll(Arrays.asList("露营小美", "评论了你的游记", "“营地在哪”",
                "点赞了你的「房车营地初体验」的游记")));
        // After the message list has been shown, pausing and resuming the main screen must bring
        // the unread count to 0.
        c.pause().resume();
        waitFor(() -> UserHelper.getUnreadMsgCount() == 0);
        // Row 0 opens the note its message is about, passing the note's id as tid.
        click(row(messages.findViewById(R.id.rvItems), 0).findViewById(R.id.rl_item));
        assertEquals("500002", next(messages, ActivityTravelDetail.class).getIntent().getStringExtra("tid"));
    }

    @Test
    public void aNoteWithTwoPhotosTakenOneAfterTheOtherSendsTwoImages() throws Exception {
        signInOld("800003");
        // picker.dir points at the folder qrFile created, which holds a single picture for the
        // photo step to use.
        System.setProperty("picker.dir", new File(qrFile("游记")).getParent());
        ActivityWriteTravel note = Robolectric.buildActivity(ActivityWriteTravel.class).setup().get();
        for (int i = 0; i < 2; i++) {
            // The i-th child of ll_1 is the next photo slot; the second slot is clicked only after
            // the first photo is in.
            click(((ViewGroup) note.findViewById(R.id.ll_1)).getChildAt(i));
            choose("拍照");
            ActivityTakePhoto take = next(note, ActivityTakePhoto.class);
            waitFor(take::isFinishing);
            // back hands the finished take-photo screen's result to the note.
            back(note, take);
        }
        System.clearProperty("picker.dir");
        type(note, R.id.et_title, "两张照片");
        type(note, R.id.et_content, "内容");
        click(note, R.id.tv_send);
        waitFor(note::isFinishing);
        JsonObject sent = server.store().find("appTravels", "title", "两张照片");
        // Removed from the store before the assertion, so later tests don't see this note.
        server.store().table("appTravels").remove(sent);
        // Two slots filled one after the other must give two images, not one replaced by the
        // other.
        assertEquals(2, sent.getAsJsonArray("images").size());
    }
}
