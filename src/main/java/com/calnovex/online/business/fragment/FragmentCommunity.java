/*
 * Shows a paged list of community articles in a pull-to-refresh RecyclerView. onInit builds a
 * multi-type adapter, hooks refresh and load-more to the shared page counter, and starts the first
 * load with autoRefresh. getData fetches ten articles for the current page and either replaces the
 * list (page 1) or appends to it. The page field is shared by both listeners and the response
 * callback, which reads it when the response arrives to choose between replacing and appending.
 */
package com.calnovex.online.business.fragment;

import com.calnovex.online.business.logic.XConstant;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.MulItem;
import com.calnovex.online.item.pojo.ArticleBean;
import com.calnovex.online.item.provider.ArticleProvider;
import com.calnovex.online.ui.fragment.FragmentBind;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@ContentView(R.layout.fragment_community)
public class FragmentCommunity extends FragmentBind {
    @BindView(R.id.rv_near_page)
    RecyclerView rvNearPage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MultiTypeAdapter mAdapter;
    private int page=1;
    @Override
    protected void onInit() {
        mAdapter = new MultiTypeAdapter(new Items());
        // Each item class needs a registered provider, because the adapter holds both ArticleBean
        // entries and the LineItem entries inserted between them.
        mAdapter.register(ArticleBean.class, new ArticleProvider(activity(),getChildFragmentManager(), XConstant.TEN_KM));
        mAdapter.register(MulItem.LineItem.class, new MulItem.LineProvider());
        rvNearPage.setLayoutManager(new LinearLayoutManager(activity(), RecyclerView.VERTICAL, false));
        rvNearPage.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page=1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; on error it is stepped back, so the
                // next load-more asks for that page again.
                page=page+1;
                getData();
            }
        });
        // autoRefresh runs the refresh listener above, so the first load takes the same page=1
        // path as a pull-down.
        refreshLayout.autoRefresh();
    }

    private void getData(){
         Api.communityList(getHttpTaskKey(), page,10, new OnLoadListener<ArrayList<ArticleBean>>() {
             @Override
             public void onError(int code, String msg) {
                 // Both finish calls are made because this callback cannot tell whether a refresh
                 // or a load-more started the request.
                 refreshLayout.finishLoadMore();
                 refreshLayout.finishRefresh();
                 // Undoes the load-more increment; page 1 is never decremented, so the counter
                 // stays at least 1.
                 if (page > 1)
                     page--;
             }

             @Override
             public void onStart() {

             }

             @Override
             public void onSuccess(String message, ArrayList<ArticleBean> body) {
                 Log.d("onSuccess", "onSuccess: ");
                 Items items = new Items();
                 for(ArticleBean bean:body){
                     // Each article is preceded by a LineItem, so ten articles yield twenty
                     // adapter items.
                     items.add(MulItem.LineItem.create(10,R.color.main_back));
                     items.add(bean);
                 }
                 // Page 1, which comes from a refresh, replaces everything; later pages are
                 // appended after the existing items.
                 if(page == 1){
                     mAdapter.refresh(items);
                 }else {
                     mAdapter.addAll(items);
                 }
                 mAdapter.notifyDataSetChanged();
                 refreshLayout.finishLoadMore();
                 refreshLayout.finishRefresh();
             }

             @Override
             public boolean showToastError() {
                 return false;
             }
         });

    }
    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }
}
