/*
 * Lets the user pick cities from a province list on the left and that province's cities on the
 * right, or from a keyword search that replaces both lists. When the boolean extra "Type" is true,
 * one tap on a city returns it as the "City" result and closes the screen. Otherwise taps toggle
 * cities in the shared cities list, which a horizontal bottom strip displays, and the next button
 * passes that list to ActivityRouteInfo. The right, search and bottom adapters all read or write
 * cities, so each change notifies the adapters whose rows depend on it. Returning to this screen
 * clears every selection.
 */
package com.calnovex.online.business.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.online.router.EasyRouter;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.provider.NormalProvider.CityLeftBean;
import com.calnovex.online.business.provider.NormalProvider.CityLeftProvider;
import com.calnovex.online.business.provider.NormalProvider.CityRightBean;
import com.calnovex.online.business.provider.NormalProvider.CityRightProvider;
import com.calnovex.online.business.provider.NormalProvider.CitySearchProvider;
import com.calnovex.online.helper.CityHelper;
import com.calnovex.online.item.pojo.CitysBean;
import com.calnovex.online.ui.ActivityCommon;

import java.util.ArrayList;

@ContentView(R.layout.activity_city_picker) public class ActivityCityPicker extends ActivityCommon {

    /**
     * Province and city data loaded once from CityHelper in onInitStart; positions in the left
     * list match province indices here.
     */
    private CitysBean citysBean;
    /**
     * 左侧列表
     */
    @BindView(R.id.rv_left) RecyclerView rvLeft;
    private MultiTypeAdapter mAdapterLeft;
    /**
     * Backing list of the left adapter. The adapters hold these lists, so they are changed in
     * place and never reassigned.
     */
    ArrayList<CityLeftBean> itemsLeft = new ArrayList<>();
    /**
     * 右侧列表
     */
    private MultiTypeAdapter mAdapterRight;
    ArrayList<CityRightBean> itemsRight = new ArrayList<>();
    private MultiTypeAdapter mAdapterSelected;
    /**
     * Chosen city names in the order they were chosen. This is also the bottom adapter's backing
     * list, so edits here appear there after a notify.
     */
    ArrayList<String> cities = new ArrayList<>();
    /**
     * 右侧列表
     */
    @BindView(R.id.rv_right) RecyclerView rvRight;
    @BindView(R.id.rv_selected) RecyclerView rvSelected;

    private MultiTypeAdapter mAdapterSearch;

    @BindView(R.id.rv_search) RecyclerView rvSearch;

    /**
     * Results of the latest search, cleared and refilled on each search tap.
     */
    private ArrayList<CitysBean.CityBean> searchList = new ArrayList<>();

    @Override public void onInitStart(Bundle savedInstanceState) {
        // Defaults to false, which gives multi-select mode with the bottom bar visible.
        isSingle = getIntent().getBooleanExtra("Type",false);
        if (isSingle){
            llBottom.setVisibility(View.GONE);
        }
        citysBean = CityHelper.getInstance(this);
            /**
             * 左侧
             */
        mAdapterLeft = new MultiTypeAdapter<>(itemsLeft);
        mAdapterLeft.register(CityLeftBean.class,
                new CityLeftProvider(new CityLeftProvider.onClickListener() {
                    @Override public void onClick(View view, CityLeftBean entity, int position) {
                        // Clears every flag first, so exactly one province is marked selected
                        // after a tap.
                        for (CityLeftBean items : itemsLeft) {
                            items.setSelect(false);
                        }
                        entity.setSelect(true);
                        // Changing province rebuilds the right list from scratch; rows whose
                        // names are already in cities are marked selected again.
                        itemsRight.clear();
                        // position indexes both itemsLeft and the province list, which relies on
                        // the left list being built in the same order further below.
                        for (CitysBean.ProvinceBean.CityBean cityBean : citysBean.getProvince()
                                .get(position)
                                .getCity()) {
                            CityRightBean rightBean = new CityRightBean(cityBean.getText());
                            rightBean.setSelect(cities.contains(cityBean.getText()));
                            itemsRight.add(rightBean);
                        }
                        mAdapterRight.notifyDataSetChanged();
                        mAdapterLeft.notifyDataSetChanged();
                    }
                }));
        rvLeft.setLayoutManager(
                new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        rvLeft.setAdapter(mAdapterLeft);
            /**
             * 右侧
             */
        mAdapterRight = new MultiTypeAdapter<>(itemsRight);
        mAdapterRight.register(CityRightBean.class,
                new CityRightProvider(new CityRightProvider.onClickListener() {
                    @Override public void onClick(View view, CityRightBean entity) {
                        // Single mode never touches cities; the tapped name goes straight back to
                        // the caller.
                        if (isSingle){
                            Intent intent = new Intent();
                            intent.putExtra("City",entity.getCity());
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            // Keeps cities and the row flag in step: tapping a selected row
                            // removes its name, and tapping it again re-adds the name at the end.
                            if (entity.isSelect()) {
                                entity.setSelect(false);
                                cities.remove(entity.getCity());
                            } else {
                                entity.setSelect(true);
                                cities.add(entity.getCity());
                            }
                            mAdapterSelected.notifyDataSetChanged();
                            mAdapterRight.notifyDataSetChanged();
                        }
                    }
                }));
        rvRight.setLayoutManager(
                new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        rvRight.setAdapter(mAdapterRight);
            /**
             * 底部已选
             */
        mAdapterSelected = new MultiTypeAdapter<>(cities);
        mAdapterSelected.register(String.class, new CitySelectedProvider());
        rvSelected.setLayoutManager(
                new LinearLayoutManager(activity(), LinearLayoutManager.HORIZONTAL, false));
        rvSelected.setAdapter(mAdapterSelected);
        /**
         * 搜索
         */
        mAdapterSearch = new MultiTypeAdapter<>(searchList);
        mAdapterSearch.register(CitysBean.CityBean.class,
                new CitySearchProvider(new CitySearchProvider.onClickListener() {
                    @Override public void onClick(View view, CitysBean.CityBean entity) {
                        // Counts existing copies so a name already chosen is not added twice. For
                        // example, with cities ["A"], picking "A" from search leaves one entry.
                        int cityNum = 0;
                        for ( String citybean : cities){
                            if (entity.getCityName().equals(citybean)){
                                cityNum ++;
                            }
                        }
                        if (cityNum==0){
                            cities.add(entity.getCityName());
                        }
                        // Only the rows of the province currently shown on the right are
                        // re-flagged; other provinces pick up the choice when their list is
                        // rebuilt from cities.
                        for (CityRightBean bean : itemsRight) {
                            if (entity.getCityName().equals(bean.getCity())) {
                                bean.setSelect(true);
                            }
                        }
                        mAdapterRight.notifyDataSetChanged();
                        mAdapterSelected.notifyDataSetChanged();
                        // After a search pick the normal lists come back, the query is cleared,
                        // and matching right-list rows are marked selected.
                        rvSearch.setVisibility(View.GONE);
                        llCityList.setVisibility(View.VISIBLE);
                        etSearch.setText("");
                    }
                }));
        rvSearch.setLayoutManager(new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        rvSearch.setAdapter(mAdapterSearch);

        /**
         * 初始化
         */
        for (CitysBean.ProvinceBean provinceBean : citysBean.getProvince()) {
            itemsLeft.add(new CityLeftBean(provinceBean.getText()));
        }
        mAdapterLeft.notifyDataSetChanged();
        // Starts the right list on the first province; an empty province list would make get(0)
        // throw.
        for (CitysBean.ProvinceBean.CityBean cityBean : citysBean
                .getProvince()
                .get(0)
                .getCity()) {
            itemsRight.add(new CityRightBean(cityBean.getText()));
        }
        mAdapterRight.notifyDataSetChanged();
    }

    /**
     * Assigned in onCustomTitleBar; the search handlers depend on the title bar having been set up
     * before they run.
     */
    private EditText etSearch;

    @Override public void onCustomTitleBar(View customTitleBar) {
        super.onCustomTitleBar(customTitleBar);
        ImageView ivClose = (ImageView) customTitleBar.findViewById(R.id.iv_close);
        etSearch = (EditText) customTitleBar.findViewById(R.id.et_search);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // While search results are showing, the close icon first returns to the lists;
                // only a tap outside search mode closes the screen.
                if (rvSearch.getVisibility() == View.VISIBLE) {
                    rvSearch.setVisibility(View.GONE);
                    llCityList.setVisibility(View.VISIBLE);
                    etSearch.setText("");
                } else {
                    finish();
                }
            }
        });
        ImageView ivSearch = (ImageView) customTitleBar.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String key = etSearch.getText().toString();
                // An empty query does nothing, and a query with no matches leaves the normal lists
                // on screen.
                if (StringUtils.isEmpty(key)) {
                    return;
                }
                Log.d("onClick: ", "onClick: ");
                searchList.clear();
                searchList.addAll(CityHelper.searchCity(key));
                if (searchList.size() > 0) {
                    llCityList.setVisibility(View.GONE);
                    rvSearch.setVisibility(View.VISIBLE);
                    mAdapterSearch.notifyDataSetChanged();
                }
            }
        });
    }

    @Override public int bindTitleBar() {
        return R.layout.titlebar_city_pick;
    }

    @Override public boolean isShowTitleBar() {
        return true;
    }

    @Override public boolean isShowTitleBarBack() {
        return false;
    }

    /**
     * Bottom-strip row that shows one chosen name; tapping the row removes that name from cities
     * and refreshes the strip.
     */
    public class CitySelectedProvider extends ItemViewProvider<String> {

        @Override protected int getItemLayoutId() {
            return R.layout.item_rv_city_selected;
        }

        @Override protected void convert(@NonNull final MultiItemViewHolder holder,
                @NonNull final String item, int position) {
            holder.setText(R.id.tv_city, item);
            holder.setOnClickListener(R.id.ll_city, new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // List.remove(Object) drops the first equal entry.
                    cities.remove(item);
                    mAdapterSelected.notifyDataSetChanged();
                }
            });
        }
    }

    @BindView(R.id.ll_bottom) LinearLayout llBottom;
    @BindView(R.id.ll_city_list) LinearLayout llCityList;
    @BindView(R.id.tv_next) TextView tvNext;
    private boolean isSingle;

    @OnClick(R.id.tv_next) public void onViewClicked() {
        // Refuses to continue when nothing is chosen and shows a short toast instead.
        if(cities.size()==0){
            shortToast("请选择城市");
            return;
        }
        Bundle bundle = new Bundle();
        // The live cities list is what gets passed on; onRestart empties it once the user comes
        // back to this screen.
        bundle.putStringArrayList("cities",cities);
        EasyRouter.of(this).className(ActivityRouteInfo.class).with(bundle).jump();
        Log.d("city", cities.toString());
    }

    /**
     * Coming back from the next screen starts a fresh selection: every right-row flag is cleared
     * and cities is emptied, and both adapters are notified.
     */
    @Override protected void onRestart() {
        super.onRestart();
        for(CityRightBean bean : itemsRight){
            bean.setSelect(false);
        }
        mAdapterRight.notifyDataSetChanged();
        cities.clear();
        mAdapterSelected.notifyDataSetChanged();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the tv_next handler once super.onCreate has returned.
        ButterKnife.bind(this);
    }
}
