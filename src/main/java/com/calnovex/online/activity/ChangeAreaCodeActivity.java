/*
 * Lets the user pick a phone-number region from four fixed entries and sends the chosen calling
 * code back to the activity that started this one. Each list row shows a region name and its code.
 * Tapping a row puts that code in the "areaCode" extra, sets RESULT_OK and closes the screen. The
 * back button closes without calling setResult, so the caller gets Android's default
 * RESULT_CANCELED.
 */
package com.calnovex.online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.calnovex.commonbase.base.BaseActivity;
import com.calnovex.commonbase.util.StatusBarUtil;
import com.calnovex.online.R;

/**
 * 选择手机号的国家和地区，点中后以 "areaCode"（如 "+86"）返回给登录页。
 */
public class ChangeAreaCodeActivity extends BaseActivity {

    /**
     * AREA_NAMES and AREA_CODES are parallel arrays: the same index pairs a name with its code, so
     * both must keep the same length and order.
     */
    private static final String[] AREA_NAMES = {"中国大陆", "中国香港", "中国澳门", "中国台湾"};
    private static final String[] AREA_CODES = {"+86", "+852", "+853", "+886"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_change_area_code;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RelativeLayout rl_default_head = findViewById(R.id.rl_default_head);
        ImageView image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_default_head);
        StatusBarUtil.setLightMode(this);

        // Builds one label per region, e.g. index 1 gives "中国香港  +852"; rows keep the array order.
        String[] items = new String[AREA_NAMES.length];
        for (int i = 0; i < AREA_NAMES.length; i++) {
            items[i] = AREA_NAMES[i] + "  " + AREA_CODES[i];
        }
        ListView lv_area_code = findViewById(R.id.lv_area_code);
        lv_area_code.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        lv_area_code.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The clicked row position indexes AREA_CODES directly, which relies on the rows
                // being in the same order as the arrays.
                intent.putExtra("areaCode", AREA_CODES[position]);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
