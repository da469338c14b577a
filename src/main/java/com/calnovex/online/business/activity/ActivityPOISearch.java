/*
 * Lets the user type a keyword, runs an AMap POI search with it and lists the returned PoiItems;
 * tapping a row asks for the device location and then opens navigation from that fix to the chosen
 * POI. onInitStart wires the RecyclerView to a MultiTypeAdapter with POIProvider registered for
 * PoiItem. onCustomTitleBar finds the search and close views in the title bar layout named by
 * bindTitleBar and attaches their listeners. Search results go from the listener into
 * adapter.refresh, and POIProvider binds each row and owns the tap-to-navigate path. The isFirst
 * flag is shared between that tap and the location callback, so repeated fixes after one tap lead
 * to a single Router.goNav call.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.helper.AMapHelper;
import com.calnovex.online.ui.ActivityCommon;

/**
 * 高德地图POI搜索
 */
@ContentView(R.layout.activity_poisearch)
public class ActivityPOISearch extends ActivityCommon {
    /**
     * Filled from R.id.rv_search by ActivityPOISearch_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    private MultiTypeAdapter adapter;
    /**
     * Title bar views, assigned in onCustomTitleBar; only the listeners attached there read them
     * afterwards.
     */
    private EditText etSearch;
    private ImageView ivSearch;
    private ImageView ivClose;
    /**
     * Set to true on each row tap and to false right after the first successful fix starts
     * navigation; later fixes from the same location session then do nothing.
     */
    boolean isFirst=true;
    @Override
    public void onInitStart(Bundle savedInstanceState) {
        // The adapter starts with an empty Items list, and PoiItem is registered so the adapter
        // knows POIProvider renders each search result.
        adapter = new MultiTypeAdapter<>(new Items());
        adapter.register(PoiItem.class, new POIProvider());

        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSearch.setAdapter(adapter);
    }

    @Override
    public void onCustomTitleBar(View rootView) {
        super.onCustomTitleBar(rootView);
        // These are looked up in rootView, the title bar inflated from bindTitleBar, rather than
        // bound with @BindView like rvSearch.
        etSearch = (EditText) rootView.findViewById(R.id.et_search);
        ivSearch = (ImageView) rootView.findViewById(R.id.iv_search);
        ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = etSearch.getText().toString();
                // An empty keyword returns without searching, so the list keeps whatever results
                // it already shows.
                if (StringUtils.isEmpty(text)) {
                    return;
                }
                // The two zero arguments sit where ActivityPOITravel passes the stored latitude
                // and longitude, and this screen passes 10 where that one passes 20.
                AMapHelper.getPOI(ActivityPOISearch.this, text, 0, 0, 1, 10, new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int i) {
                        // A null result leaves the current list as it is and shows no message.
                        if (poiResult == null) {
                            return;
                        }
                        adapter.refresh(poiResult.getPois());
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int i) {

                    }
                });
            }
        });
    }

    @Override
    public int bindTitleBar() {
        return R.layout.titlebar_poisearch;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    /**
     * Inner rather than static so the row click can reach isFirst, showLoading, dismissLoading and
     * the activity itself.
     */
    public class POIProvider extends ItemViewProvider<PoiItem> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_poiitem;
        }

        @Override
        protected void convert(@NonNull final MultiItemViewHolder holder, @NonNull final PoiItem item, int position) {
            // The row shows title and city joined by a comma, for example title "West Lake" and
            // city "Hangzhou" give "West Lake,Hangzhou".
            holder.setText(R.id.tv_name, item.getTitle() + "," + item.getCityName());
            holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reset on every tap so each tap can lead to one navigation, even after an
                    // earlier tap already cleared the flag.
                    isFirst=true;
                    // The loading indicator is dismissed inside the isFirst branch of
                    // onSuccess, or in onError if the location fix fails.
                    showLoading();
                    AMapHelper.getInstance().initLocation(ActivityPOISearch.this, new AMapHelper.OnLocationCallBack() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(AMapLocation tencentLocation) {
                            // only navigate on the first location fix after the click
                            if (isFirst){
                                item.getLatLonPoint().getLongitude();
                                // The route runs from the fix's latitude and longitude to the
                                // tapped item's LatLonPoint, passed in that order.
                                Router.goNav(ActivityPOISearch.this,tencentLocation.getLatitude(),tencentLocation.getLongitude(),item.getLatLonPoint().getLatitude(),item.getLatLonPoint().getLongitude());
                                isFirst=false;
                                dismissLoading();
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            // On a failed fix the indicator is closed and the error text s is
                            // shown; isFirst stays true, so a later fix in the same session can
                            // still navigate.
                            dismissLoading();
                            shortToast(s);
                        }
                    });
                }
            });

        }
    }
}
