/*
 * Provides a car-service search screen with five category chips, a saved search history shown as
 * tags, and a paged result list. A query typed in the title bar, or a tapped history tag, calls
 * getData, which sends the text, the category captured when the search started and the page number
 * to the search API. In the combined category the reply becomes section headers plus up to three
 * entries per category. A single category lists its raw entries and can load further pages through
 * pull-up. History lives in records, is persisted through SpHelper and is redrawn in tagBox after
 * each new search word.
 */
package com.calnovex.online.business.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnovex.online.router.EasyRouter;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiItemViewHolder;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.glide.GlideLoader;
import com.fast.library.utils.StringUtils;
import com.fast.library.view.RoundButton;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.helper.AMapHelper;
import com.calnovex.online.helper.SpHelper;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.CarSearchBean;
import com.calnovex.online.ui.ActivityCommon;
import com.calnovex.online.ui.view.TagFlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@ContentView(R.layout.activity_search_car)
public class ActivitySearchCar extends ActivityCommon {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.tv_his)
    TextView tvHis;
    @BindView(R.id.btn0)
    RoundButton btn0;
    @BindView(R.id.btn1)
    RoundButton btn1;
    @BindView(R.id.btn2)
    RoundButton btn2;
    @BindView(R.id.btn3)
    RoundButton btn3;
    @BindView(R.id.btn4)
    RoundButton btn4;
    @BindView(R.id.tagBox)
    TagFlexboxLayout tagBox;
    /**
     * Taken from the custom title bar in onCustomTitleBar; every search and the cancel button read
     * the query from this field.
     */
    private EditText etSearh;

    private MultiTypeAdapter mAdapter;
    int mType = 0;// 0 all, 4 RV camp, 5 charging point, 6 car park, 7 car beauty
    int currentType = 0;// type of the search currently shown
    /**
     * Counts from 1. Page 1 replaces the adapter contents and any higher page appends to them.
     */
    int pageNo = 1;
    /**
     * Key under which the history list is saved and read back through SpHelper.
     */
    static String RECORDS = "records";
    /**
     * Search history in insertion order. The search icon adds a word only when it is not already
     * present.
     */
    ArrayList<String> records = new ArrayList<>();

    public ActivitySearchCar() {

    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {


        // Three row kinds share one list: full category entries, section headers and the condensed
        // entries used in the combined view.
        mAdapter = new MultiTypeAdapter(new Items());
        mAdapter.register(CarSearchBean.RvparkBean.class, new SearchProvider());
        mAdapter.register(TextBean.class, new TextProvider());
        mAdapter.register(CarBean.class, new CarProvider());
        rvSearch.setLayoutManager(new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        rvSearch.setAdapter(mAdapter);


        // Null when nothing has been saved yet, in which case the history starts empty.
        ArrayList<String> readrecords = SpHelper.get().readList(RECORDS, String.class);

        if (readrecords != null) {
            records.addAll(readrecords);
        }
        tagBox.setTagBackageroundColor(Color.parseColor("#F6F7F9"));

        tagBox.setTextColor(Color.parseColor("#9b9b9b"));
        tagBox.setCorner(10);
        tagBox.setTextSize(12);
        tagBox.setTagMargin(5);
        tagBox.setTagMarginLeft(5);
        tagBox.setTagMarginVer(5);
        tagBox.setPaddingHor(14);
        tagBox.setPaddingVer(2);
        tagBox.setMaxLines(7);
        tagBox.setTags(records);
        // Tapping a history word fills the field and runs a page-1 search with the chip selected
        // right now, without touching the history.
        tagBox.setOnItemClickListerner(new TagFlexboxLayout.onItemClickListerner() {
            @Override
            public void onClick(String text) {

                etSearh.setText(text);

                currentType = mType;
                pageNo = 1;
                getData();
            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Pull-to-refresh reloads the current search from page 1 and stops the spinner.
                pageNo = 1;
                getData();
                refreshLayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only single-category results page. For example, with currentType 6 and pageNo 1,
                // pull-up asks for page 2.
                if (currentType != 0) {
                    pageNo++;
                    getData();
                } else {
                    // The combined view shows a fixed preview, so the spinner is stopped and no
                    // request is made.
                    refreshLayout.finishLoadMore();

                }
            }
        });

    }

    @Override
    public int bindTitleBar() {
        return R.layout.titlebar_carsearch;
    }

    @Override
    public void onCustomTitleBar(View titleBarView) {

        TextView tvCanceal = (TextView) titleBarView.findViewById(R.id.tv_cancel);
        etSearh = (EditText) titleBarView.findViewById(R.id.et_search);
        tvCanceal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty field, cancel closes the screen. Otherwise it clears the query,
                // swaps the results for the history and resets the chip to the combined category.
                if (StringUtils.isEmpty(etSearh.getText().toString())) {
                    finish();
                } else {
                    etSearh.setText("");
                    rvSearch.setVisibility(View.INVISIBLE);
                    tagBox.setVisibility(View.VISIBLE);
                    tvHis.setVisibility(View.VISIBLE);
                    selectButton(btn0);
                    mType = 0;
                }

            }
        });

        ImageView ivSearch = (ImageView) titleBarView.findViewById(R.id.iv_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = etSearh.getText().toString();
                if (StringUtils.isEmpty(text)) {
                    return;
                }


                // The chip is captured here, so picking another chip later does not change how the
                // shown results page or render until the next search.
                currentType = mType;
                pageNo = 1;


                // Counts earlier entries equal to the query. Only an unseen query extends the
                // history, redraws the tags from the full list and saves the list.
                int same = 0;
                for (String record : records) {
                    if (text.equals(record)) {
                        same++;
                    }
                }
                if (same == 0) {
                    records.add(text);
                    tagBox.removeAllViews();
                    tagBox.setTags(records);
                    SpHelper.get().saveList(RECORDS, records);
                }
                getData();

            }
        });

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
     * Does nothing when the query is empty. Otherwise it requests the page in pageNo for
     * currentType and, on success, hides the history and shows the results.
     */
    private void getData() {
        String text = etSearh.getText().toString();
        if (StringUtils.isEmpty(text)) {
            return;
        }

        // The city argument is a fixed string, so every search covers the same city whatever the
        // user's location.
        Api.getCarSearch(getHttpTaskKey(), "上海市", text, currentType, pageNo, 1, new OnLoadListener<CarSearchBean>() {
            @Override
            public void onSuccess(String operationCode, CarSearchBean it) {
                // Both spinners are stopped because the request may have come from either a
                // refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                tagBox.setVisibility(View.GONE);
                tvHis.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);

                Items items = new Items();
                switch (currentType) {
                    // Each header is added even when its list is empty. For example, 5 RV parks
                    // and 2 car parks give a header, 3 entries tagged 4, a header, 2 entries
                    // tagged 6, then two more headers with whatever the last two lists hold.
                    case 0:
                        items.add(new TextBean("房车营地"));
                        for (int i = 0; i < it.getRvpark().size(); i++) {
                            // Only indexes 0 to 2 are kept, each copied into a CarBean that
                            // remembers its category.
                            if (i < 3)
                                items.add(setCarBean(it.getRvpark().get(i), 4));
                        }
                        items.add(new TextBean("停车场"));
                        for (int i = 0; i < it.getCarpark().size(); i++) {
                            if (i < 3)
                                items.add(setCarBean(it.getCarpark().get(i), 6));
                        }
                        items.add(new TextBean("汽车美容"));
                        for (int i = 0; i < it.getTuhu_shop().size(); i++) {
                            if (i < 3)
                                items.add(setCarBean(it.getTuhu_shop().get(i), 7));
                        }
                        items.add(new TextBean("充电桩"));
                        for (int i = 0; i < it.getCharging_point().size(); i++) {
                            if (i < 3)
                                items.add(setCarBean(it.getCharging_point().get(i), 5));
                        }
                        break;
                    // Single-category results go into the list as returned and are drawn by
                    // SearchProvider.
                    case 4:
                        items.addAll(it.getRvpark());
                        break;
                    case 5:
                        items.addAll(it.getCharging_point());
                        break;
                    case 6:
                        items.addAll(it.getCarpark());
                        break;
                    case 7:
                        items.addAll(it.getTuhu_shop());
                        break;
                }


                // pageNo is 1 for any fresh search or refresh, so new results replace old ones;
                // later pages are appended below.
                if (pageNo == 1) {
                    mAdapter.refresh(items);
                } else {
                    mAdapter.addAll(items);
                }


            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the increment made by load-more, so the next pull-up asks for the same
                // page again. For example, a failed page 3 leaves pageNo at 2.
                if (pageNo > 1)
                    pageNo--;
            }
        });

    }

    /**
     * Copies address, id, rate, image, location and name into a CarBean tagged with the given
     * category, so a combined-view row can open the right detail screen.
     */
    private CarBean setCarBean(CarSearchBean.RvparkBean rvparkBean, int type) {
        CarBean carBean = new CarBean(type);
        carBean.setAddress(rvparkBean.getAddress());
        carBean.setId(rvparkBean.getId());
        carBean.setRate(rvparkBean.getRate());

        carBean.setImage(rvparkBean.getImage());
        carBean.setLocation(rvparkBean.getLocation());
        carBean.setName(rvparkBean.getName());
        return carBean;
    }


    /**
     * Only highlights the chip and records the category in mType. Nothing is searched until the
     * search icon or a history tag is tapped.
     */
    @OnClick({R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn0:
                selectButton(btn0);
                mType = 0;
                break;
            case R.id.btn1:
                selectButton(btn1);

                mType = 4;
                break;
            case R.id.btn2:
                selectButton(btn2);

                mType = 6;
                break;
            case R.id.btn3:
                selectButton(btn3);

                mType = 7;
                break;
            case R.id.btn4:
                selectButton(btn4);

                mType = 5;
                break;
            default:
                break;
        }
    }


    /**
     * Resets all five chips to the neutral fill and grey text before styling the chosen one. Doing
     * it the other way round would overwrite the highlight when v is one of the five.
     */
    public void selectButton(RoundButton v) {
        btn1.setSolidColor(Color.parseColor("#f6f7f9"));
        btn2.setSolidColor(Color.parseColor("#f6f7f9"));
        btn3.setSolidColor(Color.parseColor("#f6f7f9"));
        btn4.setSolidColor(Color.parseColor("#f6f7f9"));
        btn0.setSolidColor(Color.parseColor("#f6f7f9"));
        btn1.setRbTextColor(getResources().getColor(R.color.c_9b9b9b));
        btn2.setRbTextColor(getResources().getColor(R.color.c_9b9b9b));
        btn3.setRbTextColor(getResources().getColor(R.color.c_9b9b9b));
        btn4.setRbTextColor(getResources().getColor(R.color.c_9b9b9b));
        btn0.setRbTextColor(getResources().getColor(R.color.c_9b9b9b));
        v.setSolidColor(getResources().getColor(R.color.app));
        v.setRbTextColor(Color.WHITE);
    }


    /**
     * Section title row, used only in the combined view between category groups.
     */
    public class TextBean {
        String title;

        public TextBean(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * An entry that carries its own category number, since the combined view mixes categories in
     * one list.
     */
    public class CarBean extends CarSearchBean.RvparkBean {
        int type;

        public CarBean(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public class CarProvider extends ItemViewProvider<CarBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_car_search;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder helper, @NonNull CarBean item, int position) {

            helper.setText(R.id.tv_title, item.getName());
            helper.setText(R.id.tv_address, item.getAddress());
            // Location element 0 is passed beside the user's longitude and element 1 beside the
            // latitude.
            helper.setText(R.id.tv_dis, AMapHelper.getLantitudeLongitudeDist(UserHelper.getLng(), UserHelper.getLAT(), item.getLocation().get(0), item.getLocation().get(1)) + "km");
            helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the entry's own category, not currentType, which is 0 in the combined
                    // view.
                    EasyRouter.of(activity()).className(ActivityNearbyDetailCarService.class).with("Type", item.getType() + "").with("Id", item.getId()).jump();
                }
            });

        }
    }

    public class TextProvider extends ItemViewProvider<TextBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_text_car;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder helper, @NonNull TextBean item, int position) {

            helper.setText(R.id.tv_title, item.getTitle());

        }
    }

    /**
     * Renders a full entry in single-category results, with image, optional rating and navigation
     * action.
     */
    public class SearchProvider extends ItemViewProvider<CarSearchBean.RvparkBean> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_search_car;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder helper, @NonNull CarSearchBean.RvparkBean item, int position) {

            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_address, item.getAddress());
            helper.setText(R.id.tv_dis, AMapHelper.getLantitudeLongitudeDist(UserHelper.getLng(), UserHelper.getLAT(), item.getLocation().get(0), item.getLocation().get(1)) + "km");
            LinearLayout view_l = helper.getView(R.id.ll_rate);
            // A rate of 0 hides the whole rating row. Any other value sets the stars and a score
            // text with a unit suffix.
            if (item.getRate() == 0) {
                view_l.setVisibility(View.GONE);
            } else {
                view_l.setVisibility(View.VISIBLE);
                RatingBar ratingBar = helper.getView(R.id.ratingbar);
                ratingBar.setRating((float) item.getRate());
                helper.setText(R.id.tv_score, item.getRate() + "分");
            }

            GlideLoader.into((ImageView) helper.getView(R.id.image), item.getImage());


            helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In single-category results every row shares the searched category, so
                    // currentType serves as the type passed on.
                    EasyRouter.of(activity()).className(ActivityNearbyDetailCarService.class).with("Type", currentType + "").with("Id", item.getId()).jump();
                }
            });
            helper.setOnClickListener(R.id.ll_nav, new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The target's coordinates are passed as element 1 then element 0, matching
                    // the user's latitude-then-longitude order in this call.
                    Router.goNav(activity(), UserHelper.getLAT(), UserHelper.getLng(), item.getLocation().get(1), item.getLocation().get(0));

                }
            });

        }
    }
}
