/*
 * Shows a two-column, paged grid of scenic spots for one city and lets the user search, change
 * city or open a spot's details. Every list request goes through SceneryPresenter.getSceneryList
 * with the shared pageNo and currentCity. Results arrive in callSceneryList, which replaces the
 * list on page 1 and appends on later pages, while callErrorInfo rolls the page number back. The
 * city picker receives the list delivered by callBackCity, and a picked city is stored in MyApp
 * before the grid reloads from page 1. SmartRefreshLayout drives refresh and load-more, and both
 * result callbacks end both of its animations.
 */
package com.calnovex.online.activity.scenic;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.util.DensityUtil;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.activity.common.CityActivity;
import com.calnovex.online.activity.common.SearchActivity;
import com.calnovex.online.adapter.ScenicSpotAdapter;
import com.calnovex.online.adapter.decoration.EvenItemDecoration;
import com.calnovex.online.bean.CalendarBean;
import com.calnovex.online.bean.SceneryDetailBean;
import com.calnovex.online.bean.SceneryListBean;
import com.calnovex.online.bean.TicketBean;
import com.calnovex.online.bean.order.PayBean;
import com.calnovex.online.bean.order.SceneryOrder;
import com.calnovex.online.contract.SceneryContract;
import com.calnovex.online.presenter.SceneryPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @programname ScenicSpotActivity
 * @description 这是一个 景区 的类
 */
public class ScenicSpotActivity extends BaseMVPActivity<SceneryPresenter> implements SceneryContract.View, View.OnClickListener {

    private RelativeLayout rl_scenic_head;
    private SmartRefreshLayout srl_scenic_main;
    private RecyclerView rv_scenic_main;

    private TextView et_scenic_search;
    private TextView tv_city;
    private ImageView image_default_black;

    /**
     * Backing list handed to the adapter: cleared when page 1 arrives, appended to on later pages,
     * and indexed by the item click positions.
     */
    List<SceneryListBean> sceneryListBeans;

    ScenicSpotAdapter scenicSpotAdapter;

    /**
     * 1-based page index shared by every request. Load-more raises it, refresh or a city change
     * resets it to 1, and callErrorInfo lowers it again.
     */
    private int pageNo = 1;
    /**
     * City filter sent with each list request. initView reads it from MyApp, and a successful
     * CityActivity result replaces it.
     */
    private String currentCity = "";
    private TextView tv_default_title;
    private ImageView image_no_context;
    private ImageView image_default_full;
    /**
     * Holds whatever the last callBackCity delivered and is passed to CityActivity. It is null
     * until the first callback arrives.
     */
    private ArrayList<String> sceneryCityList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scenic_spot;
    }

    @Override
    protected void initView() {
        currentCity = MyApp.getInstance().getScenicCity();

        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("景点");

        rl_scenic_head = findViewById(R.id.rl_scenic_head);
        srl_scenic_main = findViewById(R.id.srl_scenic_main);
        rv_scenic_main = findViewById(R.id.rv_scenic_main);
        et_scenic_search = findViewById(R.id.et_scenic_search);
        image_default_black = findViewById(R.id.image_default_black);
        image_no_context = findViewById(R.id.image_no_context);
        image_default_full = findViewById(R.id.image_default_full);


        tv_city = findViewById(R.id.tv_city);
        tv_city.setText(MyApp.getInstance().getScenicCity());

        //设置沉浸式状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);
        StatusBarUtil.setLightMode(this);

        et_scenic_search.setOnClickListener(this);
        image_default_black.setOnClickListener(this);
        tv_city.setOnClickListener(this);

        srl_scenic_main.setRefreshFooter(new ClassicsFooter(this));
        srl_scenic_main.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so callSceneryList sees pageNo > 1 and
                // appends. For example, after page 1 the next pull asks for page 2.
                pageNo++;
                getDataList();
            }
        });
        srl_scenic_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the whole list instead of being
                // appended.
                pageNo = 1;
                getDataList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.et_scenic_search) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("searchType", "scenic");
            startActivity(intent);
        }
        if (v.getId() == R.id.image_default_black) {
            finish();
        }
        if (v.getId() == R.id.tv_city) {
            Intent intent = new Intent(mContext, CityActivity.class);
            intent.putExtra("cityList",sceneryCityList);
            // The request code lets onActivityResult recognise the picker's reply.
            startActivityForResult(intent, RESULT_CODE_CITY);

        }

    }

    private static final int RESULT_CODE_CITY = 833;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to this request is handled, so a cancelled picker keeps the current
        // city.
        if (requestCode == RESULT_CODE_CITY && resultCode == RESULT_OK) {
            String city = data.getStringExtra("city");
            Log.e("ScenicSpotActivity", "---city:" + city);

            if (!TextUtils.isEmpty(city)) {
                // Every "市" is removed. The result is stored in MyApp, so initView starts from it
                // on the next visit, and it is shown and queried.
                currentCity = city.replace("市", "");
                MyApp.getInstance().setScenicCity(currentCity);
                tv_city.setText(currentCity);
                pageNo = 1;
                // Calls the presenter directly with page 1 and size 10, the same arguments
                // getDataList would send, so the reply replaces the list.
                presenter.getSceneryList(pageNo, 10, "", currentCity);
            }


        }
    }

    /**
     * Requests page pageNo with 10 items per page. The city is stripped of "市" here because
     * initView loads it from MyApp without normalising it.
     */
    public void getDataList() {
        if (!TextUtils.isEmpty(currentCity)) {
            currentCity = currentCity.replace("市", "");
        }
        presenter.getSceneryList(pageNo, 10, "", currentCity);
    }

    private static final String TAG = "ScenicSpotActivity";

    @Override
    protected void initData() {
        super.initData();
        // The adapter and list must exist before the first request, because callSceneryList writes
        // into both.
        initScenicSpotAdapter();
        getDataList();
        // The city list is fetched alongside the first page and only stored when it arrives,
        // through callBackCity.
        presenter.getCityList();
    }

    private void initScenicSpotAdapter() {
        sceneryListBeans = new ArrayList<>();
        // The cast holds because the field was assigned an ArrayList on the line above.
        scenicSpotAdapter = new ScenicSpotAdapter((ArrayList<SceneryListBean>) sceneryListBeans, this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv_scenic_main.setLayoutManager(gridLayoutManager);
        rv_scenic_main.setAdapter(scenicSpotAdapter);
        // The decoration gets 10 dp converted to pixels and the value 2, matching the grid's two
        // columns.
        rv_scenic_main.addItemDecoration(new EvenItemDecoration(DensityUtil.dp2px(mContext, 10), 2));

        scenicSpotAdapter.setRouteListListener(new ScenicSpotAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int position) {
                Log.e(TAG, "onTypeClick:" + position + "," + sceneryListBeans.get(position).getSceneryId());

                Intent intent = new Intent(ScenicSpotActivity.this, ScenicDetailsActivity.class);
                // The clicked position indexes sceneryListBeans, and that item's id is passed to
                // the detail screen as "meSceneryId".
                intent.putExtra("meSceneryId", sceneryListBeans.get(position).getSceneryId());
                startActivity(intent);

            }

            @Override
            public void onTypeFocus(int position, boolean isFocus) {
                Log.e(TAG, "onTypeFocus:" + position);
            }
        });
    }

    @Override
    protected SceneryPresenter createPresenter() {
        return new SceneryPresenter();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callSceneryDetail(SceneryDetailBean sceneryDetailBean) {

    }

    @Override
    public void callTicket(List<TicketBean> tickets) {

    }

    @Override
    public void callCalendar(List<CalendarBean> calendarBeans) {

    }

    @Override
    public void callSceneryList(List<SceneryListBean> sceneryListBeans) {
        // The parameter shadows the field, so this.sceneryListBeans is the adapter's list and the
        // bare name is the new page.
        if (pageNo == 1) {
            this.sceneryListBeans.clear();
        }
        // The count is read before appending, so it marks where the new rows start. For example,
        // with 10 rows shown and 10 new ones, rows 10 to 19 are reported as inserted.
        int itemCount = scenicSpotAdapter.getItemCount();

        if (sceneryListBeans != null) {
            this.sceneryListBeans.addAll(sceneryListBeans);
        }
        if (pageNo > 1) {
            scenicSpotAdapter.notifyItemRangeInserted(itemCount, sceneryListBeans == null ? 0 : sceneryListBeans.size());
        } else {
            // Page 1 has replaced everything, so the whole data set is refreshed instead of a
            // range.
            scenicSpotAdapter.notifyDataSetChanged();
        }
        srl_scenic_main.finishLoadMore();
        srl_scenic_main.finishRefresh();
        // The empty-state image depends on the total list, not the last page. An empty later page
        // therefore keeps the earlier rows and the image stays hidden.
        if (this.sceneryListBeans.size() > 0) {
            image_no_context.setVisibility(View.GONE);
        } else {
            image_no_context.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void callErrorInfo(String msg) {
        // A failed page is not kept, so the next load-more asks for it again.
        if (pageNo > 1) {
            pageNo--;
        }
        srl_scenic_main.finishLoadMore();
        srl_scenic_main.finishRefresh();
    }

    @Override
    public void callValidateSuccess() {

    }

    @Override
    public void callSceneryOrderSuccess(SceneryOrder sceneryOrder) {

    }

    @Override
    public void callBackPayBean(PayBean payBean) {

    }

    @Override
    public void callBackCity(ArrayList<String> sceneryCityList) {
        // Kept for the next tap on the city label.
        this.sceneryCityList = sceneryCityList;
    }


}
