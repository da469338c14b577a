/*
 * Runs a route-composing screen: it reads a title and a city list from the launching intent, shows
 * them in a collapsing header, and lists route rows in a RecyclerView backed by the shared items
 * list. That list starts with a title row and one day row. The floating button opens a type popup;
 * each real choice sets mType and opens ActivityRoutePicker, and the places it returns are
 * appended to items as detail rows stamped with mType. The state button walks items, packs every
 * detail row's id and type into a single-day WriteRouteBean and posts it through Api.saveRoute,
 * closing the screen on success.
 */
package com.calnovex.online.business.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnovex.online.router.EasyRouter;
import com.calnovex.online.router.OnActivityResultListener;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.view.RoundButton;
import com.calnovex.online.R;
import com.calnovex.online.business.dialog.DialogDate;
import com.calnovex.online.business.dialog.PopupRouteType;
import com.calnovex.online.business.logic.XConstant;
import com.calnovex.online.business.provider.RouteProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.RouteBean1;
import com.calnovex.online.item.pojo.RoutePickerBean;
import com.calnovex.online.item.pojo.WriteRouteBean;
import com.calnovex.online.ui.ActivityCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout is inflated from this annotation, and the annotated view fields below are filled by
 * ActivityWriteRoute_ViewBinding before onInitStart uses them.
 */
@ContentView(R.layout.activity_writeroute)
public class ActivityWriteRoute extends ActivityCommon {
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rv_route)
    RecyclerView rvRoute;

    /**
     * Single backing list shared by the adapter, addPlace and saveRoute. Index 0 must stay the
     * title row, because the date callback refreshes position 0. The day row follows, then detail
     * rows in the order they were picked.
     */
    Items items = new Items();
    private MultiTypeAdapter mAdapter;
    /**
     * Kept as a field so the date dialog callback can change this same instance and then refresh
     * it at position 0.
     */
    private RouteProvider.TitleBean titleBean;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.rb_state)
    RoundButton rbState;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Remembers the last header state so the offset listener swaps the icon and text colour only
     * on a change. It starts null, so the first offset callback always applies a style.
     */
    XConstant.CollapisingToolbarState state;

    /**
     * Post-incremented on each confirmed date pick and appended to the date text, so the first
     * pick appends 0, the second 1, and so on.
     */
    int dateCounter = 0;//点击日期次数
    private ArrayList<String> cities;//城市列表
    /**
     * Defaults to 1 and is overwritten by the popup choice before the picker opens. addPlace reads
     * it when results arrive, so new rows get the most recently chosen type.
     */
    int mType = 1;//地点类型
    /**
     * Both lists are created fresh on every saveRoute call, so repeated saves never carry over
     * rows from an earlier save.
     */
    private List<WriteRouteBean.PlaceListBean.DetailBean> placeDetailList;//发布详情
    private List<WriteRouteBean.PlaceListBean> placeDayList;//发布天数列表

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        // The toolbar and list are set up before setTitleCity, which needs the intent extras and
        // fills the header texts.
        setToolBar();
        initRecyclerView();
        setTitleCity();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        //1.创建适配器
        mAdapter = new MultiTypeAdapter(items);
        //2.注册条目类型
        titleBean = new RouteProvider.TitleBean("3", "gg", "0元/人", "sas");
        // Tapping the title row opens DialogDate anchored to the toolbar. Confirming dismisses the
        // popup, rewrites the date on titleBean and redraws row 0.
        RouteProvider.TitleProvider titleProvider = new RouteProvider.TitleProvider(new RouteProvider.TitleProvider.onTitleClick() {
            @Override
            public void onClick(View v, int pos) {
                DialogDate dialogDate = new DialogDate(ActivityWriteRoute.this);
                dialogDate.setOnItemClickListener(new DialogDate.OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View v, PopupWindow popupWindow) {
                        popupWindow.dismiss();
                        titleBean.setDate("66666" + dateCounter++);
                        // Relies on the title row never leaving index 0; rows are only ever
                        // appended after it.
                        mAdapter.changed(0, titleBean);
                    }
                });
                dialogDate.show(R.id.toolbar);
            }
        });
        // Each bean class is mapped to its provider, so the type of each object placed in items
        // decides how its row is drawn.
        mAdapter.register(RouteProvider.TitleBean.class, titleProvider);
        mAdapter.register(RouteProvider.DayBean.class, new RouteProvider.DayProvider());
        // Picked places are stored as RouteBean1.PlacesBean.DetailBean, so this is the class
        // saveRoute later filters for.
        mAdapter.register(RouteBean1.PlacesBean.DetailBean.class, new RouteProvider.PlaceProvider(activity(), true));
        mAdapter.register(RouteProvider.DistanceBean.class, new RouteProvider.DistanceProvider());

        //3.设置参数
        rvRoute.setLayoutManager(new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        rvRoute.setAdapter(mAdapter);
        //4.添加条目
        items.add(titleBean);
        // Only this one day row, numbered 1, is ever added, so every picked place is listed under
        // it.
        items.add(new RouteProvider.DayBean(1));

        // The rows were added after setAdapter, so a full refresh is needed for them to appear.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置toolbar
     */
    private void setToolBar() {
        setSupportActionBar(toolbar);
        // Enables the up arrow; tapping it arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the action bar's own title blank, while tvTitle shows the route title.
        getSupportActionBar().setTitle(" ");

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Drawable drawableback;
                // An offset of 0 means fully expanded. The offset turns negative as the bar
                // scrolls up, so its absolute value is compared with the total range. With a range
                // of 300, an offset of -300 counts as collapsed and -120 as intermediate.
                if (verticalOffset == 0) {
                    if (state != XConstant.CollapisingToolbarState.EXPANDED) {
                        state = XConstant.CollapisingToolbarState.EXPANDED;//修改状态标记为展开
                        drawableback = ContextCompat.getDrawable(ActivityWriteRoute.this, R.drawable.back_white);
                        getSupportActionBar().setHomeAsUpIndicator(drawableback);
                        rbState.setRbTextColor(Color.WHITE);
                    }
                } else if (Math.abs(verticalOffset) >= appbar.getTotalScrollRange()) {
                    if (state != XConstant.CollapisingToolbarState.COLLAPSED) {
                        state = XConstant.CollapisingToolbarState.COLLAPSED;//修改状态标记为折叠
                        // When collapsed, the back icon switches to the black drawable and the
                        // button text to the text_black colour; the other two states use white.
                        drawableback = ContextCompat.getDrawable(ActivityWriteRoute.this, R.drawable.back_black);
                        getSupportActionBar().setHomeAsUpIndicator(drawableback);
                        rbState.setRbTextColor(getResources().getColor(R.color.text_black));
                    }
                } else {
                    if (state != XConstant.CollapisingToolbarState.INTERNEDIATE) {
                        state = XConstant.CollapisingToolbarState.INTERNEDIATE;//修改状态标记为中间
                        drawableback = ContextCompat.getDrawable(ActivityWriteRoute.this, R.drawable.back_white);
                        getSupportActionBar().setHomeAsUpIndicator(drawableback);
                        rbState.setRbTextColor(Color.WHITE);
                    }
                }
            }
        });
    }

    /**
     * 设置标题和城市
     */
    private void setTitleCity() {
        //1.城市和标题数据
        Intent intent = getIntent();
        // Requires the launching intent to carry extras with a "cities" string list. Both are
        // dereferenced without a check.
        Bundle extras = intent.getExtras();
        String title = extras.getString("Title");
        cities = extras.getStringArrayList("cities");
        StringBuilder sb = new StringBuilder();
        // Each city is followed by a space, so ["A", "B"] becomes "A B ".
        for (String s : cities) {
            sb.append(s + " ");
        }
        //2.设置显示
        tvCity.setText(sb.toString());
        tvTitle.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, which consumes all menu selections; only the home arrow
        // finishes the activity.
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }


    /**
     * Both buttons reach this method through the debounced listeners set up in the generated
     * binding.
     */
    @OnClick({R.id.rb_state, R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_state:
                saveRoute();
                break;
            case R.id.fab:
                // Popup positions map to types as follows: 1 gives 2, 2 gives 1, 3 gives 3, and 4
                // only dismisses. Each picker launch passes the cities and the chosen Type and
                // expects a parcelable list under "Item" in return.
                PopupRouteType dialogDate = new PopupRouteType(this);
                dialogDate.setOnItemClickListener(new PopupRouteType.OnItemClickListener() {
                    @Override
                    public void setOnItemClick(View v, int pos, PopupWindow popupWindow) {
                        switch (pos) {
                            case 1:
                                mType = 2;
                                EasyRouter.of(ActivityWriteRoute.this)
                                        .className(ActivityRoutePicker.class)
                                        .withArrayString("cities", cities)
                                        .with("Type", mType)
                                        .jump(new OnActivityResultListener() {
                                            @Override
                                            public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                                                // A null result (the picker closed without data)
                                                // adds nothing; the result code is not consulted.
                                                if (data != null) {
                                                    ArrayList<RoutePickerBean> list = data.getExtras().getParcelableArrayList("Item");
                                                    addPlace(1, list);
                                                }
                                            }
                                        });

                                break;
                            case 2:
                                mType = 1;
                                EasyRouter.of(ActivityWriteRoute.this)
                                        .className(ActivityRoutePicker.class)
                                        .withArrayString("cities", cities)
                                        .with("Type", mType)
                                        .jump(new OnActivityResultListener() {
                                            @Override
                                            public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                                                if (data != null) {
                                                    ArrayList<RoutePickerBean> list = data.getExtras().getParcelableArrayList("Item");
                                                    addPlace(1, list);
                                                }
                                            }
                                        });
                                break;
                            case 3:
                                mType = 3;
                                EasyRouter.of(ActivityWriteRoute.this)
                                        .className(ActivityRoutePicker.class)
                                        .withArrayString("cities", cities)
                                        .with("Type", mType)
                                        .jump(new OnActivityResultListener() {
                                            @Override
                                            public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                                                if (data != null) {
                                                    ArrayList<RoutePickerBean> list = data.getExtras().getParcelableArrayList("Item");
                                                    addPlace(1, list);
                                                }
                                            }
                                        });
                                break;
                            case 4:
                                popupWindow.dismiss();
                                break;
                        }
                        // Runs after every choice, including case 4, so the popup always closes
                        // once the switch is done.
                        popupWindow.dismiss();
                    }
                });
                dialogDate.show(R.id.fab);
                break;
        }
    }

    /**
     * Copies each picked RoutePickerBean into a new detail row stamped with the current mType and
     * appends it. The day argument is not read, and repeated picks simply add more rows,
     * duplicates included.
     */
    private void addPlace(int day, ArrayList<RoutePickerBean> lists) {
        for (RoutePickerBean bean : lists) {
            RouteBean1.PlacesBean.DetailBean detailBean = new RouteBean1.PlacesBean.DetailBean();
            detailBean.setName(bean.getName());
            detailBean.setDescription(bean.getDescription());
            detailBean.setPlaceType(mType + "");
            detailBean.setImage(bean.getImage());
            detailBean.setId(bean.getId());

            items.add(detailBean);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the upload bean from fixed text fields plus the current tvTitle text and the cities
     * from the intent, then adds the place list gathered from items.
     */
    private void saveRoute(){
        //封装数据
        WriteRouteBean bean = new WriteRouteBean();
        bean.setOperating("operating");//操作类型
        bean.setCoverPath("r201811001_t01.jpg");//封面图片路径
        bean.setTitle(tvTitle.getText() + "");//标题
        bean.setSubtitle("Subtitle");//副标题
        bean.setDeparture("上海");//出发地
        bean.setLabels("美景,历史");//标签，间隔英文状态下逗号
        bean.setType("独自一人");//出游类型
        bean.setComfort("行程空闲");//舒适度
        bean.setSummary("我常常听见她的声音，却从未看过她的长相。");//简介
        bean.setCityPath(cities);//设置城市

        placeDayList = new ArrayList<>();
        placeDetailList = new ArrayList<>();

        // Only detail rows are collected, in list order; the title and day rows are skipped.
        for (Object o : items) {
            if (o instanceof RouteBean1.PlacesBean.DetailBean) {
                WriteRouteBean.PlaceListBean.DetailBean detailBean = new WriteRouteBean.PlaceListBean.DetailBean();
                RouteBean1.PlacesBean.DetailBean detailBean1 = (RouteBean1.PlacesBean.DetailBean) o;
                detailBean.setId(detailBean1.getId());
                detailBean.setType(detailBean1.getPlaceType());
                placeDetailList.add(detailBean);
            }
        }
        // All collected places go into one day entry, matching the single day row shown in the
        // list.
        WriteRouteBean.PlaceListBean dayBean = new WriteRouteBean.PlaceListBean();
        dayBean.setDetail(placeDetailList);
        placeDayList.add(dayBean);
        bean.setPlaceList(placeDayList);
        Log.d("saveRoute", "saveRoute: ");
        //保存
        Api.saveRoute(getHttpTaskKey(), bean, new OnLoadListener<String>() {
            @Override
            public void onSuccess(String s, String des) {
                shortToast("发布成功");
                finish();
            }
        });
    }
}
