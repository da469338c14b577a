package com.calnovex.online.old;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityCityPicker;
import com.calnovex.online.business.activity.ActivityFansOrFollow;
import com.calnovex.online.business.activity.ActivityMain;
import com.calnovex.online.business.activity.ActivityMyCollection;
import com.calnovex.online.business.activity.ActivityTravelDetail;
import com.calnovex.online.business.activity.ActivityWrite;
import com.calnovex.online.business.activity.ActivityWriteTravel;
import com.calnovex.online.ui.activity.ActivityRouteDetail;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OldContentTest extends OldTestBase {

    @Test
    public void feedNotesCommentsFollowWritingAndCollections() {
        signInOld("800003");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        waitFor(() -> rows(main, R.id.rv_home).containsAll(java.util.Arrays.asList("沪杭房车两日", "七宝老街半日")));
        click(main, R.id.ll_item4);
        waitFor(() -> rows(main, R.id.rv_near_page).contains("七宝老街半日"));
        click(row(main.findViewById(R.id.rv_near_page), 1).findViewById(R.id.tv_content));
        ActivityTravelDetail detail = next(main, ActivityTravelDetail.class);
        waitFor(() -> rows(detail, R.id.rv_near_detail).contains("汤团确实好吃"));
        type(detail, R.id.et_send, "我也想去");
        click(detail, R.id.tv_send);
        waitFor(() -> rows(detail, R.id.rv_near_detail).contains("我也想去"));
        click(detail, R.id.rb_follow);
        TextView follow = detail.findViewById(R.id.rb_follow);
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        ActivityFansOrFollow follows = Robolectric.buildActivity(ActivityFansOrFollow.class, new Intent().putExtra("Type", "follow")).setup().get();
        waitFor(() -> rows(follows, R.id.rv_fans).contains("西行客"));

        ActivityWrite write = Robolectric.buildActivity(ActivityWrite.class).setup().get();
        click(write, R.id.ll_travel);
        ActivityWriteTravel note = next(write, ActivityWriteTravel.class);
        type(note, R.id.et_title, "新游记");
        type(note, R.id.et_content, "内容");
        click(note, R.id.tv_send);
        waitFor(note::isFinishing);
        assertEquals("新游记", server.store().table("appTravels").get(0).get("title").getAsString());
        ActivityWrite plan = Robolectric.buildActivity(ActivityWrite.class).setup().get();
        click(plan, R.id.ll_route);
        ActivityCityPicker cities = next(plan, ActivityCityPicker.class);
        assertTrue(rows(cities, R.id.rv_left).containsAll(java.util.Arrays.asList("北京市", "浙江省", "江苏省")));

        ActivityRouteDetail route = Robolectric.buildActivity(ActivityRouteDetail.class, new Intent().putExtra("Id", "700001")).setup().get();
        View collect = route.findViewById(R.id.tv_xingcheng);
        waitFor(collect::isEnabled);
        click(collect);
        waitFor(() -> server.store().isOn("appRouteFav", "800003", "700001"));
        ActivityMyCollection mine = Robolectric.buildActivity(ActivityMyCollection.class).setup().get();
        waitFor(() -> rows(mine, R.id.rv_my_coll).contains("沪杭房车两日"));
        click(mine.getTitleRight());
        click(row(mine.findViewById(R.id.rv_my_coll), 0).findViewById(R.id.rl_gou));
        click(mine, R.id.tv_delete);
        waitFor(() -> rows(mine, R.id.rv_my_coll).isEmpty());
        assertTrue(!server.store().isOn("appRouteFav", "800003", "700001"));
    }
}
