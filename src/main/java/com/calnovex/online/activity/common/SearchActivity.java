/*
 * Searches route books, scenic spots, or both, depending on the "searchType" extra, and lists the
 * results in one paged RecyclerView. The extra sets the tab labels and currentState. The search
 * key, a tab change, pull-to-refresh and load-more each set pageNo and call getDataList, which
 * asks the presenter for the list that matches currentState. The presenter answers through
 * callBackRouteBook or callSceneryList. Both fill the shared searchObjects list: page 1 replaces
 * it, later pages append to it, and the empty placeholder shows when the list ends up empty.
 */
package com.calnovex.online.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.SearchContextAdapter;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.SceneryListBean;
import com.calnovex.online.contract.SearchContract;
import com.calnovex.online.presenter.SearchPresenter;
import com.calnovex.online.utils.KeyBoardUtils;
import com.calnovex.online.widget.PopupLoading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMVPActivity<SearchPresenter> implements SearchContract.View,View.OnTouchListener{

    private static final String TAG = "SearchActivity";

    /**
     * Tab labels. The array stays empty when searchType matches none of the three values, and then
     * no tabs are added.
     */
    private String[] mcontents_all = {};

    private SmartRefreshLayout refreshLayoutRouteAll;

    /**
     * Holds route book and scenery beans alike. Each adapter is built over this same list, so
     * changes here appear after a notify call.
     */
    private List<Object> searchObjects = new ArrayList<>();

    private RecyclerView rv_search_context;
    private EditText et_search;
    private ImageView image_search_back;
    private ImageView image_search_delete;
    private ImageView image_default_full; // 占位图
    private TextView tv_search_cancel;
    private LinearLayout rl_search_head; //状态栏颜色
    private RelativeLayout rl_no_context;

    private XTabLayout rv_hot_search_tab;
    private PopupLoading mLoadingDialog;
    private SearchContextAdapter searchContextAdapter ;

    // 1：路书，2：景点
    private int currentState = -1;
    /**
     * Set on a tab switch so that the next result callback builds a fresh adapter before
     * notifying.
     */
    private boolean tabChange = false;
    /**
     * One-based page index sent to the presenter. A new search, a refresh or a tab change resets
     * it to 1, and each load-more raises it by one.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // "all" starts on route books, matching tab 0. Any other value leaves currentState at -1,
        // so getDataList sends no request.
        String searchType = getIntent().getStringExtra("searchType");
        if (TextUtils.equals(searchType,"scenic")){ //景点
            mcontents_all = new String[]{"景点"};
            currentState = 2;
        }else if (TextUtils.equals(searchType,"route")){ //路书
            mcontents_all = new String[]{"路书"};
            currentState = 1;
        }else if (TextUtils.equals(searchType,"all")){
            mcontents_all = new String[]{"路书","景点"};
            currentState = 1;
        }

        et_search = findViewById(R.id.et_search);
        rv_hot_search_tab = findViewById(R.id.rv_hot_search_tab);
        rv_search_context = findViewById(R.id.rv_search_context);
        rl_search_head = findViewById(R.id.rl_search_head);
        image_search_back = findViewById(R.id.image_search_back);
        image_search_delete = findViewById(R.id.image_search_delete);
        tv_search_cancel = findViewById(R.id.tv_search_cancel);
        rl_no_context = findViewById(R.id.rl_no_context);

        image_default_full = findViewById(R.id.image_default_full);
        // Makes the status bar translucent with the placeholder image drawn under it, and light
        // mode picks dark icons.
        StatusBarUtil.setTranslucentForImageView(this,0,image_default_full);
        StatusBarUtil.setLightMode(this);

        image_search_back.setOnTouchListener(this);
        image_search_delete.setOnTouchListener(this);
        tv_search_cancel.setOnTouchListener(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hiddenSoftInput(et_search);
                    // A submitted search always restarts at page 1. Returning false keeps the
                    // default editor handling.
                    pageNo = 1;
                    getDataList();
                }
                return false;
            }
        });

        refreshLayoutRouteAll = findViewById(R.id.refreshLayout_route_all);
        refreshLayoutRouteAll.setRefreshFooter(new ClassicsFooter(this));
        // 上拉加载
        refreshLayoutRouteAll.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With an empty key nothing is requested, and the footer is told to finish loading
                // right away.
                String key = et_search.getText().toString();
                if(!TextUtils.isEmpty(key)){
                    pageNo = pageNo + 1; // 页码数
                    getDataList();
                }else{
                    refreshLayoutRouteAll.finishLoadMore();
                }
            }
        });
        //下拉刷新
        refreshLayoutRouteAll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                String key = et_search.getText().toString();
                if(!TextUtils.isEmpty(key)){
                    pageNo = 1;
                    getDataList();
                }else{
                    refreshLayoutRouteAll.finishRefresh();
                }
            }
        });

        initSearchContextAdapter();
    }

    /**
     * An empty key sends no request. Both kinds of request ask for pages of 10.
     */
    private void getDataList() {
        String key = et_search.getText().toString();
        if (!TextUtils.isEmpty(key)){
            if (currentState == 1){
                presenter.getRouteBookList(pageNo, 10,1,key,"","");
            } else if (currentState == 2){
                presenter.getSceneryList(pageNo, 10, key);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        initRecyclerView();
    }


    private void initRecyclerView(){
        // Adds one tab per label in the order set in initView, so tab position 0 is the first
        // label.
        for (int i=0;i<mcontents_all.length;i++) {
            rv_hot_search_tab.addTab(rv_hot_search_tab.newTab().setText(mcontents_all[i]));
        }
        rv_hot_search_tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Position 0 maps to route books (1) and any other position to scenery (2). Page 1
                // of the chosen kind is then requested.
                if (tab.getPosition() == 0) {
                    currentState = 1;
                }else {
                    currentState = 2;
                }
                tabChange = true;
                pageNo = 1;
                getDataList();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    /**
     * Called at start and again on a tab change. Each call attaches a new adapter over the same
     * searchObjects list.
     */
    private void initSearchContextAdapter(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_search_context.setLayoutManager(linearLayoutManager);
        rv_search_context.setHasFixedSize(true);
        searchContextAdapter = new SearchContextAdapter(searchObjects, this);
        rv_search_context.setAdapter(searchContextAdapter);
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void callSceneryList(List<SceneryListBean> bean) {
        if ( pageNo == 1){
            searchObjects.clear();
        }
        // Read before the new items are added, so it is the index where the new page begins.
        int position = searchContextAdapter.getItemCount();
        if (bean != null){
            searchObjects.addAll(bean);
        }
        // After a tab change a new adapter is attached, so its first layout covers the whole list.
        if (tabChange){
            initSearchContextAdapter();
            tabChange = false;
        }
        // Later pages notify the whole range inserted, starting at the start of the page. Page 1
        // refreshes everything.
        if (pageNo > 1){
            searchContextAdapter.notifyItemRangeInserted(position, searchObjects.size() - position);
        }else {
            searchContextAdapter.notifyDataSetChanged();
        }

        if (searchObjects.size() <= 0){
            rl_no_context.setVisibility(View.VISIBLE);
        }else {
            rl_no_context.setVisibility(View.GONE);
        }

        refreshLayoutRouteAll.finishLoadMore();
        refreshLayoutRouteAll.finishRefresh();
    }

    @Override
    public void callBackRouteBook(List<RouteBookListBean> listBeans) {

        if (pageNo == 1){
            searchObjects.clear();
        }
        // Example: with 10 items shown and page 2 returning 10 more, position is 10 and the range
        // inserted is 20 - 10 = 10 items starting at index 10.
        int position = searchContextAdapter.getItemCount();
        if (listBeans!= null)
            searchObjects.addAll(listBeans);
        if (tabChange){
            initSearchContextAdapter();
            tabChange = false;
        }

        if (pageNo > 1){
            searchContextAdapter.notifyItemRangeInserted(position, searchObjects.size() - position);
        }else {
            searchContextAdapter.notifyDataSetChanged();
        }

        // An empty later page leaves earlier results on screen. The placeholder shows only when
        // the combined list is empty.
        if (searchObjects.size() <= 0){
            rl_no_context.setVisibility(View.VISIBLE);
        }else {
            rl_no_context.setVisibility(View.GONE);
        }

        // Both calls run whichever gesture started the request, so whichever indicator is active
        // stops.
        refreshLayoutRouteAll.finishLoadMore();
        refreshLayoutRouteAll.finishRefresh();
    }

    @Override
    public void showLoading() {
        // The loading popup is created once and reused. show is skipped while it is visible, so
        // repeated calls do not stack.
        if (mLoadingDialog == null){
            mLoadingDialog = new PopupLoading(this);
        }
        if (!mLoadingDialog.isShowing()){
            mLoadingDialog.show(R.id.et_search);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null){
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on these views is consumed because the method returns true, and the actions
        // run only on ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if(v.getId() == R.id.image_search_back){
                finish();
                return true;
            }
            else if(v.getId() == R.id.tv_search_cancel){
                finish();
                return true;
            }
            else if(v.getId() == R.id.image_search_delete){
                // Clears the text and the current results without sending a request. Refresh and
                // load-more then see an empty key and request nothing.
                et_search.setText("");
                searchObjects.clear();
                searchContextAdapter.notifyDataSetChanged();
                return true;
            }
        }
        return true;
    }
}
