/*
 * Lists the user's collected routes with paging and pull-to-refresh. autoLoad returns false, so
 * the list is loaded from onResume and reloads on every return to this screen. Tapping a route
 * opens its detail. A long press asks for confirmation, cancels the collection on the server and
 * reloads from page one. The first page is preceded by a zero-height background-coloured line
 * item; later pages append route beans directly.
 */
package com.calnovex.online.business.fragment;

import android.content.DialogInterface;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;

import com.fast.frame.ui.dialog.DialogFrame;
import com.fast.library.adapter.divider.HorizontalDividerItemDecoration;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.glide.GlideLoader;
import com.fast.library.tools.ToastUtils;
import com.calnovex.online.utils.Dimens;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.http.request.PageRequest;
import com.calnovex.online.item.MulItem;
import com.calnovex.online.item.pojo.MyRouteBean;
import com.calnovex.online.item.pojo.RouteBean;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList;

import java.util.ArrayList;

public class FragmentRoute extends FragmentSwipeRefreshList {

    private PageRequest mPageRequest = new PageRequest();

    @Override
    public int setBackgroudColor() {
        return R.color.c_f8f8f8;
    }

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        adapter.register(MyRouteBean.class,
                new Provider()
                        .setOnItemClickListener(new ItemViewProvider.OnItemClickListener<MyRouteBean>() {
                            @Override
                            public void onItemClick(int tag, MyRouteBean item) {

                                // Only the route id is passed on; the detail screen is expected to
                                // fetch the rest.
                                Router.routeDetailFromMy(activity(), item.getRouteId());

                            }
                        })
                        .setOnItemLongClickListener(new ItemViewProvider.OnItemLongClickListener<RouteBean>() {
                            @Override
                            public void onItemLongClick(int tag, final RouteBean item) {
                                DialogFrame.Builder.create(activity())
                                        .setCancelable(true)
                                        .message("确定取消收藏该行程吗？")
                                        .confirm("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // On success a toast is shown and the whole list
                                                // reloads. There is no onError override, so failures
                                                // get OnLoadListener's default handling.
                                                Api.cancelCollectRoute(getHttpTaskKey(), item.getRouteId(), new OnLoadListener<String>() {
                                                    @Override
                                                    public void onSuccess(String tag, String bean) {
                                                        ToastUtils.get().shortToast("操作成功");
                                                        onLoadData();
                                                    }
                                                });
                                            }
                                        })
                                        .cancel("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        }));
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // Dividers use the background colour, so rows look separated by gaps. The size is
        // Dimens.setMm(15) converted to pixels, and showLastDivider adds one after the final row
        // too.
        return new HorizontalDividerItemDecoration.Builder(activity())
                .colorResId(setBackgroudColor())
                .showLastDivider()
                .size(Dimens.setMm(15).toIntPx()).build();
    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }

    @Override
    protected boolean enablePullRefresh() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With autoLoad false this is the automatic load path, so coming back from the route
        // detail re-fetches page one.
        onLoadData();
    }

    @Override
    public void onLoadMoreData() {
        // The page is advanced before the request and rolled back in onError, so a failed page is
        // retried on the next load-more.
        mPageRequest.nextPage();
        Api.myCollectRoute(getHttpTaskKey(), mPageRequest, new OnLoadListener<ArrayList<MyRouteBean>>() {
            @Override
            public void onSuccess(String tag, ArrayList<MyRouteBean> list) {
                // Even an empty page calls loadMoreSuccess, with hasMore deciding whether the
                // footer keeps offering more.
                if (!list.isEmpty()) {
                    adapter().addAll(list);
                }
                loadMoreSuccess(mPageRequest.hasMore(list));
            }

            @Override
            public void onError(int error, String msg) {
                loadMoreError(msg);
                mPageRequest.rollBack();
            }
        });
    }

    @Override
    public void onLoadData() {
        // firstPage resets paging, so both pull-to-refresh and onResume restart at page one.
        mPageRequest.firstPage();
        Api.myCollectRoute(getHttpTaskKey(), mPageRequest, new OnLoadListener<ArrayList<MyRouteBean>>() {
            @Override
            public void onSuccess(String tag, ArrayList<MyRouteBean> list) {
                if (list.isEmpty()) {
                    firstLoadEmpty();
                } else {
                    Items items = new Items();
                    // A line item of height 0 leads the list, so 2 routes give the adapter 3
                    // items.
                    items.add(MulItem.LineItem.create(0, setBackgroudColor()));
                    items.addAll(list);
                    adapter().refresh(items);
                    firstLoadSuccess(mPageRequest.hasMore(list));
                }
            }

            @Override
            public void onStart() {
                loading();
            }

            @Override
            public void onError(int error, String msg) {
                firstLoadError(msg);
            }
        });
    }

    @Override
    public boolean autoLoad() {
        return false;
    }

    @Override
    public String bindTitleBarText() {
        return "我的行程";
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
     * Binds one collected route row: the cover image is loaded with GlideLoader, and the province
     * and route info are set as text.
     */
    public static class Provider extends ItemViewProvider<MyRouteBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_my_route;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull MyRouteBean item, int tag) {
            GlideLoader.into((ImageView) holder.getView(R.id.iv_img), item.getCoverPath());
            holder.setText(R.id.tv_province, item.getProvince());
            holder.setText(R.id.tv_info, item.getRouteInfo());
        }
    }
}
