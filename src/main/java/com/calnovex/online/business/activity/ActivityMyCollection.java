/*
 * Shows the user's collected routes in a vertical list and lets them delete several at once.
 * getData fills the shared items list, which the adapter reads directly, so every change is made
 * in place and followed by notifyDataSetChanged. The right title-bar button switches between
 * normal and manage mode by rewriting each bean's managerType. The delete bar sends the routes
 * whose managerType is 2 to the server, then reloads the list.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.tools.ToastUtils;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.MyCollectionBean;
import com.calnovex.online.ui.ActivityCommon;

@ContentView(R.layout.activity_my_coll)
public class ActivityMyCollection extends ActivityCommon {

    @BindView(R.id.rv_my_coll)
    RecyclerView rvMyColl;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private TextView tvRight;
    private MultiTypeAdapter mAdapter;
    /**
     * This is the same list object handed to the adapter in onInitStart, so assigning a new list
     * to this field instead of changing it in place would leave the adapter showing stale data.
     */
    Items items = new Items();

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        mAdapter = new MultiTypeAdapter(items);
        mAdapter.register(MyCollectionBean.RouteBean.class, new NormalProvider.MyCollRouteProvider());
        rvMyColl.setLayoutManager(new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        rvMyColl.setAdapter(mAdapter);

        // The right title text doubles as the mode flag: the click handler below compares it with
        // "管理", so the strings set here and in both handlers must match exactly.
        tvRight = getTitleRight();
        tvRight.setText("管理");
        tvRight.setTextColor(UIUtils.getColor(R.color.app));
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the ids of routes whose managerType is 2, each followed by a comma;
                // routes 5 and 9 give "5,9,", which is sent with the trailing comma.
                StringBuilder Ids = new StringBuilder();
                for (Object item : items) {
                    if (item instanceof MyCollectionBean.RouteBean) {
                        MyCollectionBean.RouteBean bean = (MyCollectionBean.RouteBean) item;
                        if (bean.getManagerType() == 2) {
                            Ids.append(bean.getRouteId() + ",");
                        }
                    }
                }
                // Nothing is marked, so no request is made and the screen stays in manage mode.
                if ("".equals(Ids.toString())) {
                    return;
                }
                Api.delColList("delcoll", "", Ids.toString(), new OnLoadListener<String>() {
                    @Override
                    public void onSuccess(String showMessage, String data) {
                        ToastUtils.get().shortToast("删除成功");
                        // Returns to normal mode before reloading; getData clears items and adds
                        // the server's beans, so the manage-mode types set locally go with the old
                        // beans.
                        tvRight.setText("管理");
                        tvDelete.setVisibility(View.GONE);
                        getData();
                    }
                });

            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In normal mode every route is set to type 1 and the delete bar is shown;
                // otherwise every route goes back to 0 and the bar is hidden. Bean states are
                // reset on both paths, so no marked route survives a cancel.
                if ("管理".equals(tvRight.getText().toString())) {
                    tvRight.setText("取消");
                    for (Object item : items) {
                        if (item instanceof MyCollectionBean.RouteBean) {
                            MyCollectionBean.RouteBean bean = (MyCollectionBean.RouteBean) item;
                            bean.setManagerType(1);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setText("管理");

                    for (Object item : items) {
                        if (item instanceof MyCollectionBean.RouteBean) {
                            MyCollectionBean.RouteBean bean = (MyCollectionBean.RouteBean) item;
                            bean.setManagerType(0);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    tvDelete.setVisibility(View.GONE);
                }
            }
        });
        getData();
    }

    private void getData() {
        Api.getCollList(getHttpTaskKey(), new OnLoadListener<MyCollectionBean>() {
            @Override
            public void onSuccess(String showMessage, MyCollectionBean data) {
                // Clears and refills in place so the adapter keeps reading the same list.
                items.clear();
                for (MyCollectionBean.RouteBean route : data.getRoute()) {
                    items.add(route);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public String bindTitleBarText() {
        return "我的收藏";
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }
}
