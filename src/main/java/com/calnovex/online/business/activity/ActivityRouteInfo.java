/*
 * First step in creating a route. It shows the cities passed in the "cities" extra and asks for a
 * title. When the title is not blank it opens ActivityWriteRoute with the "Title" and the same
 * city list, then finishes itself, so going back from the editor skips this screen.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovex.online.R;
import com.calnovex.online.router.EasyRouter;
import com.calnovex.online.ui.ActivityCommon;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.utils.StringUtils;

import java.util.ArrayList;

/**
 * 新建路线：显示选好的城市（"cities"），填写标题后进入编辑路线
 */
@ContentView(R.layout.activity_route_info)
public class ActivityRouteInfo extends ActivityCommon {

    /**
     * Read once in onInitStart and forwarded unchanged to the next screen.
     */
    private ArrayList<String> cities;

    @Override
    public String bindTitleBarText() {
        return "路线信息";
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
        cities = getIntent().getStringArrayListExtra("cities");
        if (cities == null) {
            // A missing extra becomes an empty list, so the loop and withArrayString always
            // receive a non-null list.
            cities = new ArrayList<>();
        }
        StringBuilder sb = new StringBuilder();
        for (String city : cities) {
            // Each city is followed by a space, so ["A", "B"] shows as "A B " with a trailing
            // space.
            sb.append(city).append(" ");
        }
        ((TextView) findViewById(R.id.tv_city)).setText(sb.toString());
        final EditText etTitle = findViewById(R.id.et_title);
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a title of only spaces count as empty, which shows the prompt
                // toast and sends no one onward.
                String title = etTitle.getText().toString().trim();
                if (StringUtils.isEmpty(title)) {
                    shortToast("请输入标题");
                    return;
                }
                EasyRouter.of(ActivityRouteInfo.this)
                        .className(ActivityWriteRoute.class)
                        .with("Title", title)
                        .withArrayString("cities", cities)
                        .jump();
                // Finishing after the jump removes this screen from the back stack.
                finish();
            }
        });
    }
}
