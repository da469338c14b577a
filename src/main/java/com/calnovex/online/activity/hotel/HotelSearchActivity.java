/*
 * Lists hotels for one city, date range and keyword, twenty at a time. The starting values come
 * from the Intent, and every request goes through presenter.getHotelList with the dates formatted
 * as yyyy-MM-dd. Pull-down refresh and the keyboard search action reset pageNo to 1, while pull-up
 * asks for the next page. callBackHotelList replaces allHotelList or appends to it depending on
 * pageNo, and callBackError rolls pageNo back so a failed load is retried for the same page.
 * Tapping a row opens the hotel detail with the hotel id and both dates.
 */
package com.calnovex.online.activity.hotel;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.HotelListAdapter;
import com.calnovex.online.bean.hotel.HotelCity;
import com.calnovex.online.bean.hotel.HotelDetail;
import com.calnovex.online.bean.hotel.HotelListBean;
import com.calnovex.online.contract.HotelContract;
import com.calnovex.online.presenter.HotelPresenter;
import com.calnovex.online.utils.KeyBoardUtils;
import com.calnovex.online.utils.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotelSearchActivity extends BaseMVPActivity<HotelPresenter> implements HotelContract.View, View.OnClickListener {

    private static final String TAG = "HotelSearchActivity";
    LinearLayout ll_hotel_head;
    RecyclerView rv_hotel_search_main;
    SmartRefreshLayout srl_hotel_search_main;
    TextView tv_hotel_start,tv_hotel_over;
    EditText et_hotel_keyword;
    ImageView image_hotel_back;

    /**
     * The page the last request asked for. The listeners and callbacks share it, so a response
     * knows whether to replace the list or append to it.
     */
    private int pageNo = 1;//默认是第一页
    private int currentCityCode = 0;
    /**
     * keyWord starts from the Intent and is replaced by the box text on each search. position is
     * passed to every request as it stands.
     */
    private String keyWord = null,position;
    private Date startDate,overDate;

    /**
     * The backing list handed to the adapter. It is cleared only when a response arrives while
     * pageNo is 1.
     */
    List<HotelListBean> allHotelList = new ArrayList<>();
    HotelListAdapter hotelListAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hotel_search;
    }

    @Override
    protected void initView() {
        currentCityCode = getIntent().getIntExtra("cityCode",0);
        keyWord = getIntent().getStringExtra("keyWord");
        // A missing date extra yields the epoch date, which is then shown and sent as is.
        startDate = new Date(getIntent().getLongExtra("startDate",0));
        overDate = new Date(getIntent().getLongExtra("overDate",0));

        ll_hotel_head = (LinearLayout) findViewById(R.id.ll_hotel_head);
        rv_hotel_search_main = (RecyclerView) findViewById(R.id.rv_hotel_search_main);
        srl_hotel_search_main = (SmartRefreshLayout) findViewById(R.id.srl_hotel_search_main);
        tv_hotel_start = (TextView) findViewById(R.id.tv_hotel_start);
        tv_hotel_over = (TextView) findViewById(R.id.tv_hotel_over);
        et_hotel_keyword = (EditText) findViewById(R.id.et_hotel_keyword);
        image_hotel_back = (ImageView) findViewById(R.id.image_hotel_back);
        image_hotel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        srl_hotel_search_main.setRefreshFooter(new ClassicsFooter(this));

        // 上拉加载
        srl_hotel_search_main.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is incremented before the request is sent; if the request fails,
                // callBackError steps it back.
                pageNo++;
                presenter.getHotelList(currentCityCode,pageNo,20,keyWord,null, Util.formatDate("yyyy-MM-dd",startDate),Util.formatDate("yyyy-MM-dd",overDate),position);
            }
        });


        srl_hotel_search_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                presenter.getHotelList(currentCityCode,pageNo,20,keyWord,null,Util.formatDate("yyyy-MM-dd",startDate),Util.formatDate("yyyy-MM-dd",overDate),position);
            }
        });

        et_hotel_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action starts a query. Returning false leaves the event
                // unconsumed, so the editor's default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hiddenSoftInput(et_hotel_keyword);
                    pageNo = 1;
                    // Empty text is sent as an empty keyword, not null, and it replaces any
                    // keyword that came from the Intent.
                    keyWord = et_hotel_keyword.getText().toString();
                    //搜索酒店：对搜索框内文字进行搜索
                    presenter.getHotelList(currentCityCode,pageNo,20, keyWord,null,Util.formatDate("yyyy-MM-dd",startDate),Util.formatDate("yyyy-MM-dd",overDate),position);
                }
                return false;
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        Log.e(TAG, "startDate:" + startDate);
        Log.e(TAG, "overDate:" + overDate);
        // The labels use MM/dd, while the requests use yyyy-MM-dd.
        tv_hotel_start.setText(String.format("住 %s", Util.formatDate("MM/dd",startDate)));
        tv_hotel_over.setText(String.format("离 %s", Util.formatDate("MM/dd",overDate)));
        et_hotel_keyword.setText(keyWord);
        presenter.getHotelList(currentCityCode,pageNo,20, keyWord,null,Util.formatDate("yyyy-MM-dd",startDate),Util.formatDate("yyyy-MM-dd",overDate),position);
        initSearchView();
    }

    private void initSearchView(){
        hotelListAdapter = new HotelListAdapter(allHotelList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_hotel_search_main.setLayoutManager(linearLayoutManager);
        rv_hotel_search_main.setAdapter(hotelListAdapter);

        hotelListAdapter.setRouteListListener(new HotelListAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int position) {
                // position indexes allHotelList, the list given to the adapter. Both dates are
                // passed on as epoch milliseconds through getTime.
                HotelListBean hotelListBean = allHotelList.get(position);
                Intent intent = new Intent(mContext,HotelDetailsActivity.class);
                intent.putExtra("hotelId",hotelListBean.getHotelId());
                intent.putExtra("checkinDate", startDate.getTime());
                intent.putExtra("checkoutDate", overDate.getTime());
                mContext.startActivity(intent);
            }

            @Override
            public void onTypeFocus(int position, boolean hasFocus) {

            }
        });
    }

    @Override
    protected HotelPresenter createPresenter() {
        return new HotelPresenter();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackCityData(List<HotelCity> data) {

    }

    @Override
    public void callBackHotelList(List<HotelListBean> data) {
        // Both indicators are stopped, whichever gesture produced the response. On page 1 the old
        // results are dropped first, so a refresh or a new search replaces the list. Later pages
        // append, for example 20 rows after page 1 and 40 after page 2. A null result leaves the
        // list unchanged.
        srl_hotel_search_main.finishLoadMore();
        srl_hotel_search_main.finishRefresh();
        if(data != null){
            if(pageNo == 1){
                allHotelList.clear();
            }
            allHotelList.addAll(data);
            hotelListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callBackHotelDetail(HotelDetail hotelDetail) {

    }

    @Override
    public void callBackError(int errorCode, String errorMsg) {
        // Undoes the increment from a failed load-more, and pageNo never drops below 1. For
        // example, a failed request for page 3 sets it back to 2, and the next pull-up asks for
        // page 3 again. A failure on page 1 keeps the current list.
        if (pageNo > 1) {
            pageNo--;
        }
        srl_hotel_search_main.finishLoadMore();
        srl_hotel_search_main.finishRefresh();
    }
}
