/*
 * Lets the user type a car group code and join that group. On a tap the trimmed code is checked
 * for emptiness and sent to the server. On success a CHANGE_GROUP event is posted,
 * ActivityCarGroup opens with the returned id and name, and this screen closes.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calnovex.online.R;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.CreateGroupBean;
import com.calnovex.online.router.EasyRouter;
import com.calnovex.online.ui.ActivityCommon;
import com.fast.frame.event.EventUtils;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.utils.StringUtils;

/**
 * 输入车队号加入车队，成功后进入该车队
 */
@ContentView(R.layout.activity_group_join)
public class ActivityGroupJoin extends ActivityCommon {

    @Override
    public String bindTitleBarText() {
        return "加入车队";
    }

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
        final EditText etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed first, so a code of only spaces counts as empty and never
                // reaches the server.
                String code = etCode.getText().toString().trim();
                if (StringUtils.isEmpty(code)) {
                    shortToast("请输入车队号");
                    return;
                }
                // No request is made until the code passes the check above, and only the success
                // path is handled here.
                Api.joinCarGroup(getHttpTaskKey(), code, new OnLoadListener<CreateGroupBean>() {
                    @Override
                    public void onSuccess(String message, CreateGroupBean data) {
                        EventUtils.postDefult("CHANGE_GROUP");
                        EasyRouter.of(ActivityGroupJoin.this)
                                .className(ActivityCarGroup.class)
                                .with("Id", data.getMid())
                                .with("Title", data.getName())
                                .jump();
                        // finish() after the jump takes the join screen off the back stack, so
                        // going back from the group screen skips it.
                        finish();
                    }
                });
            }
        });
    }
}
