/*
 * Shows a goods page in the ActivityWeb web view under the title_bar_goods bar. The bar's close
 * icon finishes the activity, and its tv_xingcheng text opens the route detail for the goods item.
 * The GoodsBean comes from the "Item" parcelable extra after ActivityWeb has read its web config.
 * When the extra is absent the field stays null and the route button does nothing.
 */
package com.calnovex.online.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.library.tools.ViewTools;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.item.pojo.GoodsBean;

public class ActivityGoods extends ActivityWeb {

    private GoodsBean mGoodsBean;

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        mGoodsBean = intent.getParcelableExtra("Item");
    }

    @Override
    public void onCustomTitleBar(View customTitleBar) {
        super.onCustomTitleBar(customTitleBar);
        ImageView ivClose = ViewTools.find(customTitleBar,R.id.iv_close);
        TextView tvXingCheng = ViewTools.find(customTitleBar,R.id.tv_xingcheng);
        
        // Clears the activity's own title; this bar layout is inflated in place of the common one.
        setTitle("");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvXingCheng.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mGoodsBean != null) {
                    // The route id stored in the bean passed in by the launching intent decides
                    // which detail page Router opens.
                    Router.routeDetail(activity(),mGoodsBean.getRouteId());
                }
            }
        });
    }

    @Override
    public int bindTitleBar() {
        return R.layout.title_bar_goods;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }
    
    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }
}
