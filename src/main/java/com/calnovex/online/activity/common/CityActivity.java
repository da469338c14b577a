/*
 * Lets the user pick a city and hands it back to the caller as the "city" extra with RESULT_OK,
 * then finishes. The indexed list comes from a "cityList" intent extra, or from a JSON asset when
 * that extra is absent or empty. Two header rows sit above the list: one shows stored history and
 * one shows the located city. Typing into the search box shows the search fragment and passes it
 * every new query, and a pick there returns a result the same way. Picks from the indexed list and
 * from the search fragment are appended to a greenDAO history table, which the history header
 * reloads each time it is bound.
 */
package com.calnovex.online.activity.common;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.CityAdapter;
import com.calnovex.online.adapter.CityGridViewAdapter;
import com.calnovex.online.bean.CityEntity;
import com.calnovex.online.bean.MeCityBean;
import com.calnovex.online.bean.SearchHistoryBean;
import com.calnovex.online.greendao.DaoMaster;
import com.calnovex.online.greendao.DaoSession;
import com.calnovex.online.greendao.SearchHistoryBeanDao;
import com.calnovex.online.helper.AMapLocationHelper;
import com.calnovex.online.helper.AssetsHelper;
import com.calnovex.online.utils.KeyBoardUtils;
import com.calnovex.online.view.SearchFragment;
import com.fast.library.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.yokeyword.indexablerv.EntityWrapper;
import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 城市选择，默认城市数据来自assets中的cityjson文件
 * */
public class CityActivity extends BaseActivity implements View.OnTouchListener{
    private static final String TAG = "CityActivity";

    /**
     * Search input. Its text decides whether mSearchFragment is shown, and it is passed to the
     * fragment as the query.
     */
    private EditText et_city;
    private ImageView image_city_back;
    private ImageView image_city_delete;
    private LinearLayout rl_city_head; //状态栏颜色
    private TextView tv_cancel;
    /**
     * Looked up in initData from the layout. Everything that runs after initData, including the
     * search listeners and back handling, uses it without a null check.
     */
    private SearchFragment mSearchFragment;
    /**
     * City list the indexed adapter is built from. The same list is handed to the search fragment
     * in the adapter's finish callback.
     */
    private List<CityEntity> mDatas;
    /**
     * History loaded during the latest header bind. The grid click listener reads entries from it
     * by position, so it has to be the same list the grid adapter was given.
     */
    private List<SearchHistoryBean> historyList;
    /**
     * Stays null if opening the database fails. In that case history is neither written nor read.
     */
    SearchHistoryBeanDao searchHistoryBeanDao;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Base setup runs first so the content view exists before the findViewById calls below.
        super.initView(savedInstanceState);

        et_city = findViewById(R.id.et_city);
        rl_city_head = findViewById(R.id.rl_city_head);
        image_city_back = findViewById(R.id.image_city_back);
        image_city_delete = findViewById(R.id.image_city_delete);
        tv_cancel = findViewById(R.id.tv_cancel);

        // One touch handler serves all three views, telling them apart by id.
        image_city_delete.setOnTouchListener(this);
        image_city_back.setOnTouchListener(this);
        tv_cancel.setOnTouchListener(this);

        // Makes the status bar translucent with the header drawn under it. Light mode then picks
        // dark status bar icons.
        StatusBarUtil.setTranslucentForImageView(this,0,rl_city_head);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Opened before anything else so insertHistory and the history header can use the DAO.
        initGreenDao();
        mSearchFragment =
                (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);

        IndexableLayout indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);

        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

        // 设置排序比较模式
        indexableLayout.setCompareMode(0);

        CityAdapter adapter = new CityAdapter(this);

        indexableLayout.setAdapter(adapter);

        // Holds one placeholder entry, so each header adapter gets exactly one content row.
        // Neither bind method reads the entry's value.
        List<String> temp = new ArrayList<>();
        temp.add("");
        HistoryAdapter historyAdapter = new HistoryAdapter("历史","历史记录", temp);
        indexableLayout.addHeaderAdapter(historyAdapter);

        LocationAdapter locationAdapter = new LocationAdapter("当前", "当前定位", temp);
        indexableLayout.addHeaderAdapter(locationAdapter);

        // A non-empty "cityList" extra replaces the asset data, and each string becomes a
        // CityEntity with only its name set. A null or empty extra falls back to initCityData.
        ArrayList<String> cityList = getIntent().getStringArrayListExtra("cityList");

        if (cityList != null){
            if (cityList.size() > 0){
                List<CityEntity> list = new ArrayList<>();
                for (String city : cityList){
                    CityEntity cityEntity = new CityEntity();
                    cityEntity.setName(city);
                    list.add(cityEntity);
                }
                mDatas = list;
            }else {
                mDatas = initCityData();
            }
        }else {
            mDatas = initCityData();
        }

        // mSearchFragment is used inside this callback, so it must already be assigned, as it is
        // above.
        adapter.setDatas(mDatas, new IndexableAdapter.IndexCallback<CityEntity>() {
            @Override
            public void onFinished(List<EntityWrapper<CityEntity>> datas) {
                // 数据处理完成后回调
                mSearchFragment.bindDatas(mDatas);
            }
        });
        indexableLayout.setOverlayStyle_Center();

        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityEntity>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity) {
                // Only entries with a non-negative original position count as a city pick, and any
                // other tap is ignored. The result is set and the name is stored in history before
                // finish closes the screen.
                if (originalPosition >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("city",entity.getName());
                    setResult(RESULT_OK,intent);
                    insertHistory(entity.getName());
                    finish();
                }
            }
        });
        // Taps on index group titles are consumed with no action.
        adapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
            @Override
            public void onItemClick(View v, int currentPosition, String indexTitle) {
            }
        });


        // Runs after mSearchFragment has been looked up, because it registers listeners on it.
        initSearch();
    }

    /**
     * 初始化城市数据，从本地asset中获取json数据
     * */
    private List<CityEntity> initCityData() {
        // Reads the "cityjson" asset and flattens every province's city list into one list of
        // names, in file order. Province entries themselves are not added.
        String cityJson = AssetsHelper.getJson("cityjson",mContext);
        MeCityBean meCityBean = (MeCityBean) GsonUtils.jsonToBean(cityJson,MeCityBean.class);

        List<CityEntity> list = new ArrayList<>();
        for (MeCityBean.ProvinceBean provinceBean : meCityBean.getProvince()) {
            for (MeCityBean.ProvinceBean.CityBean cityBean : provinceBean.getCity()) {
                CityEntity cityEntity = new CityEntity();
                cityEntity.setName(cityBean.getText());
                list.add(cityEntity);
            }
        }
        return list;
    }


    private void initSearch(){
        // A pick inside the fragment hides it, records the name in history and returns it with the
        // same "city" and RESULT_OK contract as a list pick.
        mSearchFragment.setMeListener(new SearchFragment.MeListener() {
            @Override
            public void onTypeClick(String cityName) {
                //searchFragment消失
                getSupportFragmentManager().beginTransaction()
                        .hide(mSearchFragment).commit();
                //此处插入历史记录
                insertHistory(cityName);

                Intent intent = new Intent();
                intent.putExtra("city",cityName);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        //初始状态就先隐藏Fragment
        getSupportFragmentManager().beginTransaction()
                .hide(mSearchFragment).commit();

        // 输入内容变化时显示或隐藏搜索结果
        et_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty and hides the results, but the raw text,
                // spaces included, is still passed to the fragment. For example, "  " hides the
                // fragment, while " Xi" shows it and queries " Xi".
                String newText = s.toString();
                if (newText.trim().length() > 0){
                    // The isHidden checks avoid committing a show or hide transaction when the
                    // fragment is already in that state.
                    if (mSearchFragment.isHidden()) {
                        getSupportFragmentManager().beginTransaction()
                                .show(mSearchFragment).commit();
                    }
                }else{
                    if (!mSearchFragment.isHidden()) {
                        //searchFragment消失
                        getSupportFragmentManager().beginTransaction()
                                .hide(mSearchFragment).commit();
                    }
                }
                //将输入内容传给searchFragment
                mSearchFragment.bindQueryText(newText);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //actionSearch后自动关闭软键盘
        et_city.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action hides the keyboard. Returning false lets the default
                // editor handling still run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hiddenSoftInput(et_city);
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        //按下返回键后，显示Fragment就隐藏它，隐藏Fragment就退出Activity
        if (!mSearchFragment.isHidden()) {
            // Clearing the text also sends an empty query to the fragment through the text
            // watcher. Only a back press while the fragment is hidden leaves the screen.
            et_city.setText("");
            getSupportFragmentManager().beginTransaction()
                    .hide(mSearchFragment).commit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the three views is consumed because the method returns true, but the
        // actions run only on ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if(v.getId() == R.id.image_city_delete){
                et_city.setText("");
                if (!mSearchFragment.isHidden()) {
                    //searchFragment消失
                    getSupportFragmentManager().beginTransaction()
                            .hide(mSearchFragment).commit();
                }
                return true;
            }else if(v.getId() == R.id.image_city_back){
                // The back arrow and cancel both close the screen without setting a result.
                finish();
                return true;
            }else if(v.getId() == R.id.tv_cancel){
                finish();
                return true;
            }
        }
        return true;
    }

    /**
     * 历史记录
     * */
    private void initGreenDao() {
        try {
            //getReadableDatabase() 获取只读数据库；getWritableDatabase()获取可读写数据库
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "searchHistory.db", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);
            //使用greenDao 对象，相关DAO 对象（greenDAO 文件夹下包含相关Bean，DAO，Master，Session 对象）
            DaoSession daoSession = daoMaster.newSession();
            searchHistoryBeanDao = daoSession.getSearchHistoryBeanDao();

        } catch (Exception e) {
            // Any failure is only printed, which leaves searchHistoryBeanDao null.
            e.printStackTrace();
        }
    }


    /**
     * 插入历史记录 - 已有19条及以上时先删除最早的一条，再添加最新的
     * */
    private void insertHistory(String name){
        try{
            if(searchHistoryBeanDao != null){
                // Loads every row just to count them, and the cap check runs before the insert.
                // Example: with 19 rows stored, the first row loadAll returned is deleted and the
                // new one is inserted, leaving 19 again, so a table filled only through here stays
                // at 19 rows or fewer.
                List<SearchHistoryBean> allList = searchHistoryBeanDao.loadAll();
                if(allList.size() >= 19){
                    searchHistoryBeanDao.delete(allList.get(0));
                }
                // A null id lets greenDAO assign the key on insert. No duplicate check is made, so
                // the same name picked twice is stored twice.
                SearchHistoryBean bean = new SearchHistoryBean(null,name);
                searchHistoryBeanDao.insert(bean);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取历史记录 - 最新的在前
     * */
    private List<SearchHistoryBean> getHistoryList(){
        try{
            if(searchHistoryBeanDao != null){
                // Reversing the loadAll order puts the last inserted row first. The method returns
                // null when the DAO is missing or the query throws, and that null is what reaches
                // CityGridViewAdapter.
                List<SearchHistoryBean> list = searchHistoryBeanDao.loadAll();
                if(list != null){
                    Collections.reverse(list);
                }
                return list;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }



    /**
     * 历史城市记录
     */
    class HistoryAdapter extends IndexableHeaderAdapter {
        /**
         * View type the index layout uses to tell this header's row apart from the location
         * header's, which uses 2.
         */
        private static final int TYPE = 1;

        public HistoryAdapter(String index, String indexTitle, List datas) {
            super(index, indexTitle, datas);
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityActivity.this).inflate(R.layout.item_city_history, parent, false);
            return new HeaderVH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            HeaderVH vh = (HeaderVH) holder;

            // History is reloaded from the database on every bind, so a rebind shows entries added
            // since the last one.
            historyList = getHistoryList();
            Log.e(TAG,"------------city:"+historyList);
            CityGridViewAdapter cityGridViewAdapter = new CityGridViewAdapter(CityActivity.this,historyList);
            vh.gvHistoryCity.setAdapter(cityGridViewAdapter);

            // The listener reads historyList at click time, and each bind replaces that list.
            // Picking from history returns the name but adds no new history row.
            vh.gvHistoryCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("city",historyList.get(position).getName());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }

        private class HeaderVH extends RecyclerView.ViewHolder {
            GridView gvHistoryCity;
            public HeaderVH(View itemView) {
                super(itemView);
                gvHistoryCity = itemView.findViewById(R.id.gv_history_city);
            }
        }
    }



    /**
     * 定位城市
     * */
    class LocationAdapter extends IndexableHeaderAdapter {
        /**
         * Kept distinct from the history header's type 1 so the two headers get separate view
         * holders.
         */
        private static final int TYPE = 2;

        public LocationAdapter(String index, String indexTitle, List datas) {
            super(index, indexTitle, datas);
        }

        @Override
        public int getItemViewType() {
            return TYPE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(CityActivity.this).inflate(R.layout.item_city_location, parent, false);
            return new VH(view);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
            VH vh = (VH) holder;
            // Returns whatever the text view shows when tapped. That is the located city once the
            // callback below has set it, or the layout's own text before that.
            vh.item_location_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("city",vh.item_location_city.getText().toString());
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }

        private class VH extends RecyclerView.ViewHolder {
            TextView item_location_city;
            public VH(View itemView) {
                super(itemView);
                item_location_city = itemView.findViewById(R.id.item_location_city);
                // Each new holder starts its own location request. The callback logs the
                // coordinates and writes the city name into this holder's text view.
                AMapLocationHelper.getInstance(mContext).start(new AMapLocationHelper.OnLocationCallback() {
                    @Override
                    public void onCityInfo(String city, String address, String name, LatLng latLng, String aoiName) {
                        Log.e(TAG, "City:" + city + ",Longitude:" + latLng.longitude + ", Latitude:" + latLng.latitude + ", address:" + address);
                        item_location_city.setText(city);
                    }
                });
            }
        }
    }



}
