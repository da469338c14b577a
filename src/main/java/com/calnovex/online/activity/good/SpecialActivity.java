/*
 * Topic detail screen that loads a collection by the specialId Intent extra and shows its
 * categories as tabs above a two-column grid of items. initData asks the presenter for the
 * collection. callBackCollectionDetail builds the tabs, records in tabCategoryIndexes which
 * category each tab stands for, and binds the grid to the first category shown. Selecting a tab
 * swaps the adapter's data to that tab's category, and the presenter's other callbacks are empty
 * here.
 */
package com.calnovex.online.activity.good;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.util.DensityUtil;
import com.calnovex.online.R;
import com.calnovex.online.adapter.SpecialDetailAdapter;
import com.calnovex.online.adapter.decoration.EvenItemDecoration;
import com.calnovex.online.bean.GoodDetailBean;
import com.calnovex.online.bean.SpecialBean;
import com.calnovex.online.bean.order.CreateOrder;
import com.calnovex.online.bean.order.PayBean;
import com.calnovex.online.contract.GoodDetailContract;
import com.calnovex.online.presenter.GoodDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题推荐详情页面
 */
public class SpecialActivity extends BaseMVPActivity<GoodDetailPresenter> implements GoodDetailContract.View, View.OnClickListener {

    private static final String TAG = "SpecialActivity";

    private RelativeLayout rl_hot_season_head;
    private TextView tv_default_title;
    private ImageView image_default_black;
    private ImageView image_default_full;

    private XTabLayout rv_hot_special_tab; //专题推荐分类导航
    private RecyclerView rv_hot_special_content; //专题推荐内容
    SpecialDetailAdapter specialDetailAdapter;
    /**
     * Replaced by the loaded collection's categories; both the first bind and later tab switches
     * index into this list.
     */
    private List<SpecialBean.CategoriesBean> categoriesBeans = new ArrayList<>();
    private List<Integer> tabCategoryIndexes = new ArrayList<>(); //tab位置对应的分类下标

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_special;
    }

    @Override
    protected GoodDetailPresenter createPresenter() {
        return new GoodDetailPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        rv_hot_special_tab = findViewById(R.id.rv_hot_special_tab);
        rv_hot_special_content = findViewById(R.id.rv_hot_special_content);
        rl_hot_season_head = findViewById(R.id.rl_hot_season_head);

        image_default_full = findViewById(R.id.image_default_full);
        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);
        StatusBarUtil.setLightMode(this);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("专题推荐");
        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_default_black) {
            //回退
            finish();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra is passed on as null.
        String specialId = getIntent().getStringExtra("specialId");

        presenter.getCollectionDetail(specialId);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackDetail(GoodDetailBean bean) {

    }

    @Override
    public void callBackCollectionDetail(SpecialBean bean) {
        //加载专题内容
        Log.e("TAG","bean" + bean);

        // bean and its category list are used without null checks, so the presenter must deliver
        // both.
        categoriesBeans = bean.getCategories();

        //build tab
        if (categoriesBeans.size() > 1) {
            List<String> tabNameList = new ArrayList<>(); //获取到名字后，加到tab
            for (int i = 0; i < categoriesBeans.size(); i++) {
                String name = categoriesBeans.get(i).getName();
                // Categories with an empty name get no tab; the category index of each tab is
                // kept so the selected tab still maps to its own category.
                if (!TextUtils.isEmpty(name)) {
                    tabNameList.add(name);
                    tabCategoryIndexes.add(i);
                }
            }

            if (tabNameList.size() == 0) {
                //不显示
                rv_hot_special_tab.setVisibility(View.GONE);
            } else {
                //添加
                for (int i = 0; i < tabNameList.size(); i++) {
                    rv_hot_special_tab.addTab(rv_hot_special_tab.newTab().setText(tabNameList.get(i)));
                }
            }
        } else {
            rv_hot_special_tab.setVisibility(View.GONE);
        }

        // Attached even when the bar is hidden; in that case no tabs were added, so there is
        // nothing to select.
        rv_hot_special_tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                //选中了tab的哪一个
                int position = tab.getPosition();

                //根据不同的position，刷新adapter数据源
                updateSpecialDetailAdapter(tabCategoryIndexes.get(position));
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        //初始化adapter，默认显示第一个分类
        if (!categoriesBeans.isEmpty()) {
            initSpecialDetailAdapter(tabCategoryIndexes.isEmpty() ? 0 : tabCategoryIndexes.get(0));
        }
    }

    /**
     * position is a category index, not a tab position. Builds the adapter, a two-column grid and
     * 10dp even spacing; updateSpecialDetailAdapter reuses the adapter created here.
     */
    private void initSpecialDetailAdapter(int position) {
        specialDetailAdapter = new SpecialDetailAdapter(categoriesBeans.get(position).getItems(), this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        rv_hot_special_content.setLayoutManager(gridLayoutManager);
        rv_hot_special_content.setAdapter(specialDetailAdapter);

        int spacingInPixels = DensityUtil.dp2px(mContext, 10);
        rv_hot_special_content.addItemDecoration(new EvenItemDecoration(spacingInPixels, 2));

        //点击事件监听
        specialDetailAdapter.setRouteListListener(new SpecialDetailAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int position) {
                Log.e("SpecialActivity","onTypeClick:" + position);
            }

            @Override
            public void onTypeFocus(int position, boolean hasFocus) {
                Log.e("SpecialActivity","onTypeFocus:" + position);
            }
        });
    }

    /**
     * position comes from tabCategoryIndexes. The whole list is refreshed rather than single rows.
     */
    private void updateSpecialDetailAdapter(int position) {
        specialDetailAdapter.setData(categoriesBeans.get(position).getItems());
        specialDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void callBackCreateOrder(CreateOrder bean) {

    }

    @Override
    public void callBackPayBean(PayBean payBean) {

    }

    @Override
    public void callBackError(String errorInfo) {

    }
}
