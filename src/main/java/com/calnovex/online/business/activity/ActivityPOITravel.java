/*
 * Lets the user pick a POI and hands it back to the calling screen. On start it shows a loading
 * indicator, waits for a location fix, then runs a search with an empty keyword and the
 * coordinates stored in UserHelper and lists the results. Typing a keyword in the title bar and
 * tapping search replaces the list with keyword results. Tapping a row puts that PoiItem into the
 * result intent under "Item" with result code 1 and finishes. The location session started in
 * onInitStart is stopped when the nearby search answers, on a location error, and again in
 * onDestroy.
 */
package com.calnovex.online.business.activity;

import android.content.Intent;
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
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.helper.AMapHelper;
import com.calnovex.online.ui.ActivityCommon;

/**
 * 高德地图POI搜索
 */
@ContentView(R.layout.activity_poisearch)
public class ActivityPOITravel extends ActivityCommon {
    /**
     * Filled from R.id.rv_search by ActivityPOITravel_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    private MultiTypeAdapter adapter;
    private EditText etSearch;
    private ImageView ivSearch;
    private ImageView ivClose;
    boolean isFirst = true;

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        adapter = new MultiTypeAdapter<>(new Items());
        adapter.register(PoiItem.class, new POIProvider());

        rvSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSearch.setAdapter(adapter);
        // This indicator is closed either in onPoiSearched of the nearby search or in the location
        // onError below.
        showLoading();
        AMapHelper.getInstance().initLocation(activity(), new AMapHelper.OnLocationCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AMapLocation tencentLocation) {
                // The coordinates come from UserHelper rather than from the fix passed in, so the
                // fix acts only as the trigger for this empty-keyword search.
                AMapHelper.getPOI(ActivityPOITravel.this, "", UserHelper.getLAT(), UserHelper.getLng(), 1, 20, new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult result, int i) {
                        dismissLoading();
                        // Location is stopped once the search answers, so no further fixes start
                        // new searches.
                        AMapHelper.getInstance().stopLocation();
                        // A null result leaves the list empty, but the indicator has already been
                        // closed above.
                        if (result != null) {
                            adapter.refresh(result.getPois());
                        }
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int i) {

                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                dismissLoading();
                AMapHelper.getInstance().stopLocation();
                shortToast(s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops any session still running, for example when the screen is closed before the first
        // fix arrives.
        AMapHelper.getInstance().stopLocation();
        super.onDestroy();
    }

    @Override
    public void onCustomTitleBar(View rootView) {
        super.onCustomTitleBar(rootView);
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
                // An empty keyword returns without searching and keeps the current list.
                if (StringUtils.isEmpty(text)) {
                    return;
                }
                // Keyword results replace the nearby list; the two zero arguments sit where the
                // start-up search passes the UserHelper coordinates.
                AMapHelper.getPOI(ActivityPOITravel.this, text, 0, 0, 1, 20, new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int i) {
                        if (poiResult != null) {
                            adapter.refresh(poiResult.getPois());
                        }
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

    public class POIProvider extends ItemViewProvider<PoiItem> {

        @Override
        protected int getItemLayoutId() {
            // Uses its own row layout, which has an address line in addition to the name.
            return R.layout.item_rv_poiitem_travel;
        }

        @Override
        protected void convert(@NonNull final MultiItemViewHolder holder, @NonNull final PoiItem item, int position) {
            holder.setText(R.id.tv_name, item.getTitle());
            // City name, getAdName and snippet are joined with no separator, for example
            // "Hangzhou", "Xihu" and "1 Long Rd" give "HangzhouXihu1 Long Rd".
            holder.setText(R.id.tv_address, item.getCityName() + item.getAdName() + item.getSnippet());
            holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The caller gets the chosen PoiItem back through onActivityResult, with
                    // result code 1 and the "Item" extra.
                    intent.putExtra("Item", item);
                    setResult(1, intent);
                    finish();
                }
            });

        }
    }
}
