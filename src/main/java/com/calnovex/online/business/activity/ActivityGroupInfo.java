/*
 * Shows one car group's members in a five-column grid with the online count and lets the user quit
 * the group. Everything comes from the intent extras. The member list gets one extra entry
 * appended as the add cell, and the member provider gets a listener that opens ActivityGroupFriend
 * with this group's id. Quitting asks for confirmation, calls the server, posts QUIT_GROUP and
 * closes the screen.
 */
package com.calnovex.online.business.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.CarGroupInfoBean;
import com.calnovex.online.router.EasyRouter;
import com.calnovex.online.ui.ActivityCommon;
import com.fast.frame.event.EventUtils;
import com.fast.frame.ui.activity.ContentView;
import com.fast.frame.ui.dialog.DialogFrame;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;

import java.util.ArrayList;

/**
 * 车队信息：成员（"Item"）、在线人数（"NUM"），可邀请好友或退出车队（"Id"为车队id，"Title"为车队名）
 */
@ContentView(R.layout.activity_group_info)
public class ActivityGroupInfo extends ActivityCommon {

    private String mId;

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // An intent started without extras gives null here. An empty Bundle lets the reads below
        // return null instead of throwing.
        if (extras == null) {
            extras = new Bundle();
        }
        // mId stays null if "Id" is missing, and both the friend screen and quit pass it on as it
        // is.
        mId = extras.getString("Id");
        setTitleBarText(extras.getString("Title"));
        ((TextView) findViewById(R.id.tv_num)).setText(extras.getString("NUM"));

        Items items = new Items();
        // Null when "Item" is absent, and then the grid holds only the add cell.
        ArrayList<CarGroupInfoBean.UserInfosBean> members = extras.getParcelableArrayList("Item");
        if (members != null) {
            items.addAll(members);
        }
        // uid为"0"的一项是“添加”格子
        items.add(addSlot());
        // Only UserInfosBean is registered, so every item, the add cell included, must be of that
        // type.
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(CarGroupInfoBean.UserInfosBean.class, new NormalProvider.GroupMemberProvider(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyRouter.of(ActivityGroupInfo.this).with("Id", mId).className(ActivityGroupFriend.class).jump();
            }
        }));
        RecyclerView rvMember = findViewById(R.id.rv_member);
        // Five cells per row, so 9 members plus the add cell fill exactly two rows.
        rvMember.setLayoutManager(new GridLayoutManager(this, 5));
        rvMember.setAdapter(adapter);

        findViewById(R.id.tv_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFrame.Builder.create(ActivityGroupInfo.this)
                        .message("确定退出该车队吗？")
                        .confirm("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                quit();
                            }
                        })
                        .cancel("取消", null)
                        .show();
            }
        });
    }

    private CarGroupInfoBean.UserInfosBean addSlot() {
        CarGroupInfoBean.UserInfosBean bean = new CarGroupInfoBean.UserInfosBean();
        bean.setUid("0");
        return bean;
    }

    private void quit() {
        // Only success is handled here. The event is posted before finish, while this activity is
        // still running.
        Api.quitCarGroup(getHttpTaskKey(), mId, new OnLoadListener<String>() {
            @Override
            public void onSuccess(String message, String data) {
                EventUtils.postDefult("QUIT_GROUP");
                finish();
            }
        });
    }
}
