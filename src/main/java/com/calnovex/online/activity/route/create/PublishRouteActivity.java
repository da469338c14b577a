/*
 * Screen for the first step of creating or editing a route: a title, subtitle, summary, theme
 * labels, one cover image, up to nine carousel images and a list of custom title or content
 * entries. Picked images are uploaded one at a time through OssHelper after the presenter is asked
 * for an OSS token, and the returned URLs are gathered in routeStart and pushImageList. The next
 * button sends routeStart to the presenter, which reports back through callRouteStart. When
 * started with a draft id, the presenter loads the draft and callDraftDetail fills both the form
 * and routeStart.
 */
package com.calnovex.online.activity.route.create;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.annotation.BindEventBus;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.util.EventBusHelper;
import com.calnovex.online.R;
import com.calnovex.online.adapter.LabelsAdapter;
import com.calnovex.online.adapter.PushRouteBannerAdapter;
import com.calnovex.online.adapter.RouteCustomAdapter;
import com.calnovex.online.bean.InfoListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.publishroute.MeRouteListBean;
import com.calnovex.online.bean.publishroute.RouteDraft;
import com.calnovex.online.bean.publishroute.RouteDraftDetail;
import com.calnovex.online.bean.publishroute.RouteStart;
import com.calnovex.online.contract.PublishRouteContract;
import com.calnovex.online.event.OnRouteEvent;
import com.calnovex.online.event.OnRouteStartEvent;
import com.calnovex.online.helper.OssHelper;
import com.calnovex.online.presenter.PublishRoutePresenter;
import com.calnovex.online.utils.GifSizeFilter;
import com.calnovex.online.utils.Glide4Engine;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.PopupLoading;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 路线发布
 */

@BindEventBus
public class PublishRouteActivity extends BaseMVPActivity<PublishRoutePresenter>
        implements PublishRouteContract.View, View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "PublishRouteActivity";
    /**
     * Request codes that tell the two Matisse pick results apart in onActivityResult; they only
     * need to differ from each other.
     */
    private static final int CODE_CHOOSE_COVER = 23;
    private static final int CODE_CHOOSE_BANNER = 24;
    private ImageView image_default_full; //默认的顶部大图
    private RelativeLayout rl_publish_head;
    private ImageView image_publish_back; //返回按钮
    private ImageView image_banner; //封面
    private EditText et_add_labels; //主题标签
    private TextView tv_title_num, tv_title_sub_num;//标题字数统计
    private RecyclerView rv_push_route_banner, rv_custom_content; //发布路线轮播图和内容信息
    private CardView rv_add_banner, rv_add_cover; //选择封面/轮播方框
    private ImageView image_route_banner_remove, image_custom_title, image_custom_content;
    private EditText et_title;  //主标题
    private EditText et_title_sub; //副标题
    private RecyclerView rvFlow; //主题标签
    private LabelsAdapter labelsAdapter; //标签适配器
    private EditText et_summary; //路线介绍
    private ImageView image_draft; //草稿箱入口
    private Button button_push_next; //下一步
    /**
     * Adapters get these same list instances, so adding or removing entries here and then
     * notifying the adapter is enough to refresh the list on screen.
     */
    private List<String> labels = new ArrayList<>();
    private PushRouteBannerAdapter pushRouteBannerAdapter;
    /**
     * Paths or URLs shown in the carousel. pushImageList holds the uploaded URLs in the same
     * order, so index i of both lists means the same image as long as uploads finish in order.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Collects the form for submission: the cover URL is set when its upload succeeds or when a
     * draft loads, and the text, labels, carousel and entries are set when next is pressed.
     */
    private RouteStart routeStart = new RouteStart();
    private RouteCustomAdapter routeCustomAdapter;
    private List<InfoListBean> customList = new ArrayList<>();
    private CardView rv_cover_content;  //封面内容
    /**
     * Comes from the intent or from callRouteStart; a non-empty value makes next edit this draft
     * instead of publishing a new route.
     */
    private String draftId; //草稿id
    private PopupLoading mLoadingDialog;


    /**
     * Queue of local paths still waiting for upload; PushCarouselImg always takes the head and
     * removes it only after that upload succeeds.
     */
    List<String> imageList = new ArrayList<>();
    List<String> pushImageList = new ArrayList<>();
    /**
     * When true, the form only edits existing data: next shows a different label, and
     * callRouteStart posts an event and closes the screen instead of moving on.
     */
    private boolean onlyChange; //只独立修改
    /**
     * Set only by callDraftDetail; it is passed on to TripOverviewActivity and updated in place by
     * onUpdateEvent.
     */
    RouteDraftDetail mRouteDraftDetail;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_route;
    }

    @Override
    public void onClick(View v) {
        // Only the back button uses click handling; every other button on this screen goes through
        // onTouch.
        if (v.getId() == R.id.image_publish_back) {
            finish();
        }
    }

    /**
     * Binds the views and attaches listeners. Adapters are built later in initData, so nothing
     * here touches the RecyclerViews' contents.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        image_publish_back = findViewById(R.id.image_publish_back);
        image_publish_back.setOnClickListener(this);
        image_banner = findViewById(R.id.image_banner);
        tv_title_num = findViewById(R.id.tv_title_num);
        tv_title_sub_num = findViewById(R.id.tv_title_sub_num);
        rv_add_banner = findViewById(R.id.rv_add_banner);
        rv_push_route_banner = findViewById(R.id.rv_push_route_banner);
        image_route_banner_remove = findViewById(R.id.image_route_banner_remove);
        image_draft = findViewById(R.id.image_draft);
        button_push_next = findViewById(R.id.button_push_next);
        rv_add_cover = findViewById(R.id.rv_add_cover);
        rv_cover_content = findViewById(R.id.rv_cover_content);
        image_custom_title = findViewById(R.id.image_custom_title);
        image_custom_content = findViewById(R.id.image_custom_content);
        image_custom_title.setOnTouchListener(this);
        image_custom_content.setOnTouchListener(this);
        rv_add_cover.setOnTouchListener(this);
        image_route_banner_remove.setOnTouchListener(this);
        rv_add_banner.setOnTouchListener(this);
        button_push_next.setOnTouchListener(this);
        image_draft.setOnTouchListener(this);
        rl_publish_head = findViewById(R.id.rl_publish_head);

        et_add_labels = findViewById(R.id.et_add_labels);
        et_title = findViewById(R.id.et_title);
        et_title_sub = findViewById(R.id.et_title_sub);
        et_summary = findViewById(R.id.et_summary);
        rvFlow = findViewById(R.id.rv_flow);
        rv_custom_content = findViewById(R.id.rv_custom_content);
        image_default_full = findViewById(R.id.image_default_full);
        // Lets the top image extend under a translucent status bar and switches to dark status bar
        // icons.
        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);
        StatusBarUtil.setLightMode(this);
        et_add_labels.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action adds the current text as it is, with no check for empty text
                // or duplicates, then clears the field and rebuilds the label list. Returning
                // false leaves default handling of the action in place.
                labels.add(et_add_labels.getText().toString());
                et_add_labels.setText("");
                addLabels();
                return false;
            }
        });

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String context = s.toString();
                // The counter is updated only for non-empty text, so clearing the field leaves the
                // last count shown, for example "1/30" after deleting a one-character title. The
                // 30 is only displayed; the length is not limited here.
                if (!TextUtils.isEmpty(context)) {
                    tv_title_num.setText(String.format("%s/30", context.length()));
                }
            }
        });
        et_title_sub.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String context = s.toString();
                if (!TextUtils.isEmpty(context)) {
                    tv_title_sub_num.setText(String.format("%s/30", context.length()));
                }
            }
        });
    }

    /**
     * This overload has no body; all view setup happens in the Bundle version above.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the base call runs; the new intent's extras are not read, so draftId and onlyChange
        // keep the values that initData read.
        super.onNewIntent(intent);
    }

    /**
     * Builds a new horizontal adapter over bannerList each time it is called, which happens from
     * initData and again after a draft loads.
     */
    private void addBanner() {
        pushRouteBannerAdapter = new PushRouteBannerAdapter(bannerList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        rv_push_route_banner.setLayoutManager(linearLayoutManager);
        rv_push_route_banner.setAdapter(pushRouteBannerAdapter);
        pushRouteBannerAdapter.setPushRouteBannerListener(new PushRouteBannerAdapter.PushRouteBannerListener() {
            @Override
            public void onTypeClick(int pos) {
                Log.e(TAG, "postion:" + pos);
                // The entry is removed from both lists at the same index. For example, with
                // bannerList [a, b, c] and pushImageList [A] while b and c are still uploading,
                // removing position 2 leaves bannerList [a, b] and pushImageList unchanged,
                // because 2 is not below its size of 1.
                bannerList.remove(pos);
                // 未上传完成的图片没有对应的上传地址
                if (pos < pushImageList.size()) {
                    pushImageList.remove(pos);
                }
                pushRouteBannerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTypeFocus(int pos, boolean is) {

            }
        });
    }

    /**
     * Builds a new adapter over labels on every call, so each added label replaces the adapter
     * instead of notifying it.
     */
    private void addLabels() {
        labelsAdapter = new LabelsAdapter(labels, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvFlow.setLayoutManager(linearLayoutManager);
        rvFlow.setAdapter(labelsAdapter);
        labelsAdapter.setLabelListener(new LabelsAdapter.LabelListener() {
            @Override
            public void onTypeClick(int pos) {
                Log.e(TAG, "position:" + pos);
                labels.remove(pos);
                labelsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTypeFocus(int pos, boolean is) {

            }
        });
    }

    /**
     * Shows the local cover file at once, then starts its upload. routeStart keeps its previous
     * cover URL until the upload succeeds.
     */
    private void addTitleImage(String coverPath) {
        Glide.with(mContext).load(coverPath)
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .skipMemoryCache(true)
                .into(image_banner);
        PushCoverImg(coverPath);
    }

    /**
     * 上传封面图片
     */
    public void PushCoverImg(String coverImg) {
        Log.e(TAG, "imageList:" + imageList);

        // The upload name is the last path segment: "/sdcard/DCIM/p1.jpg" gives "p1.jpg". A path
        // with no slash is used whole.
        String[] nameList = coverImg.split("/");
        String name = nameList[nameList.length - 1];
        Log.e(TAG, name);
        runOnUiThread(this::showLoading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Uploads under the "route/" prefix. Success stores only the remote URL in
                // routeStart, while failure clears the preview and shows the add-cover box again.
                OssHelper.upLoadAsyn(name, coverImg, new OssHelper.onCallBack() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                    }

                    @Override
                    public void onSuccess(String url) {
                        Log.e(TAG, "upLoadAsyn: onSuccess:" + url);
                        routeStart.setCoverImg(url);
                        runOnUiThread(PublishRouteActivity.this::hideLoading);
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(() -> {
                            try {
                                hideLoading();
                                ToastUtils.get().shortToast("图片上传错误!");
                                image_banner.setImageDrawable(null);
                                rv_add_cover.setVisibility(View.VISIBLE);
                                rv_cover_content.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });
                        Log.e(TAG, "upLoadAsyn: onFailure11");
                    }
                }, "route/");
            }
        }).start();
    }


    /**
     * 上传轮播图
     */
    public void PushCarouselImg() {
        if (imageList.size() == 0) {
            runOnUiThread(() -> hideLoading());
            return;
        }
        String[] nameList = imageList.get(0).split("/");
        String name = nameList[nameList.length - 1];
        Log.e(TAG, name);
        // Runs again for every image in the chain; showLoading skips a popup that is already
        // showing, so only one is displayed.
        runOnUiThread(this::showLoading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                OssHelper.upLoadAsyn(name, imageList.get(0), new OssHelper.onCallBack() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                    }

                    @Override
                    public void onSuccess(String url) {
                        Log.e(TAG, "upLoadAsyn: onSuccess:" + url);
                        pushImageList.add(url);
                        imageList.remove(0);
                        PushCarouselImg();
                    }

                    @Override
                    public void onFailure() {
                        // A failed upload clears the shown banners and the URLs uploaded so far.
                        // Images still waiting in imageList are not uploaded, because the chain
                        // stops here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bannerList.clear();
                                pushImageList.clear();
                                hideLoading();
                                ToastUtils.get().shortToast("图片上传错误");
                                pushRouteBannerAdapter.notifyDataSetChanged();
                            }
                        });
                        Log.e(TAG, "upLoadAsyn: onFailure");
                    }
                }, "route/");
            }
        }).start();
    }


    /**
     * Builds a new vertical adapter over customList. Entries have type 1 for a title block and
     * type 2 for a content block, as created in onTouch.
     */
    private void addCustom() {
        routeCustomAdapter = new RouteCustomAdapter(customList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        rv_custom_content.setLayoutManager(linearLayoutManager);
        rv_custom_content.setAdapter(routeCustomAdapter);
        routeCustomAdapter.setRouteCustomListener(new RouteCustomAdapter.RouteCustomListener() {
            @Override
            public void onTypeClick(int pos) {
                Log.e(TAG, "postion:" + pos);
                customList.remove(pos);
                routeCustomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTypeFocus(int pos, boolean is) {

            }
        });
    }


    @Override
    protected PublishRoutePresenter createPresenter() {
        return new PublishRoutePresenter();
    }

    @Override
    public void showLoading() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new PopupLoading(this);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(R.id.button_push_next);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // A draft id starts an asynchronous load whose result arrives in callDraftDetail, which
        // rebuilds the lists from the draft.
        draftId = getIntent().getStringExtra("draftId");
        onlyChange = getIntent().getBooleanExtra("onlyChange", false);
        if (!TextUtils.isEmpty(draftId)) {
            presenter.getDraftDetail(draftId);
        }
        if (onlyChange) {
            button_push_next.setText("完成");
        }

        // The custom and banner adapters must exist before onTouch or onActivityResult notify
        // them, so they are built here whether or not a draft is loading.
        customList.clear();
        addCustom();
        addBanner();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.image_custom_title) {
                InfoListBean bean = new InfoListBean();
                // Type 1 adds an empty title entry; the button below adds type 2, an empty content
                // entry.
                bean.setType(1);
                customList.add(bean);
                routeCustomAdapter.notifyDataSetChanged();
                return true;
            } else if (v.getId() == R.id.image_custom_content) {
                InfoListBean bean = new InfoListBean();
                bean.setType(2);
                customList.add(bean);
                routeCustomAdapter.notifyDataSetChanged();
                return true;
            } else if (v.getId() == R.id.rv_add_cover) {
                // The cover allows one pick and the carousel up to nine.
                choosePic(1, CODE_CHOOSE_COVER);
                return true;
            } else if (v.getId() == R.id.rv_add_banner) {
                // A new selection replaces every banner. onActivityResult then drops the earlier
                // URLs and rebuilds the lists from the new picks; a cancelled pick keeps them.
                choosePic(9, CODE_CHOOSE_BANNER);
                return true;
            } else if (v.getId() == R.id.button_push_next) {
                // Collects the current form into routeStart. The carousel comes from
                // pushImageList, so only draft images and images whose upload succeeded are sent.
                routeStart.setTitle(et_title.getText().toString());
                routeStart.setSubTitle(et_title_sub.getText().toString());
                routeStart.setSummary(et_summary.getText().toString());
                routeStart.setThemeList(labels);
                routeStart.setCarouselImg(pushImageList);
                routeStart.setBeforeInfo(customList);

                Log.e(TAG, "routeStart: " + routeStart);
                // The presenter answers either call through callRouteStart.
                if (!TextUtils.isEmpty(draftId)) {
                    presenter.editBeforeInfo(draftId, routeStart);
                } else {
                    presenter.publishRouteStart(routeStart);
                }
                return true;
            } else if (v.getId() == R.id.image_route_banner_remove) {
                // The view is reset and routeStart no longer holds a cover URL.
                routeStart.setCoverImg(null);
                image_banner.setImageDrawable(null);
                rv_add_cover.setVisibility(View.VISIBLE);
                rv_cover_content.setVisibility(View.GONE);
                return true;
            } else if (v.getId() == R.id.image_draft) {
                // Opens the draft list on top of this screen without closing it.
                Intent intent = new Intent(PublishRouteActivity.this, PublishRouteDraftActivity.class);
                startActivity(intent);
            }
        }
        return true;
    }

    /**
     * Asks the presenter for an OSS token first; the token arrives in callBackToken, which
     * initialises OssHelper on a background thread while the picker is open. The GIF filter takes
     * 320 by 320 and 5 × Filter.K × Filter.K as its limits, and captured photos are saved through
     * the app's FileProvider authority.
     */
    private void choosePic(int selectMax, int code) {
        presenter.getOSSToken();
        Matisse.from(this)
                .choose(MimeType.ofAll(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.calnovex.online.fileprovider"))
                .maxSelectable(selectMax)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.mm_120))
                .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(true)
                .maxOriginalSize(10)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(code);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path is used; the cover pick is limited to one item. A cancelled pick
        // fails the RESULT_OK test and leaves the cover as it was.
        if (requestCode == CODE_CHOOSE_COVER && resultCode == RESULT_OK) {
            List<String> lists = Matisse.obtainPathResult(data);
            if (lists != null) {
                rv_add_cover.setVisibility(View.GONE);
                rv_cover_content.setVisibility(View.VISIBLE);
                addTitleImage(lists.get(0));
            }
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }

        if (requestCode == CODE_CHOOSE_BANNER && resultCode == RESULT_OK) {
            List<String> lists = Matisse.obtainPathResult(data);
            if (lists != null) {
                bannerList.clear();
                bannerList.addAll(lists);
                // Dropping pushImageList here also drops carousel URLs that came from a loaded
                // draft, so only the new picks are sent once they upload.
                pushImageList.clear();

                imageList.clear();
                imageList.addAll(lists);
                // Starts the upload chain, which empties imageList as it goes; the adapter already
                // shows the local paths.
                PushCarouselImg();
                pushRouteBannerAdapter.notifyDataSetChanged();
            }
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
    }

    /**
     * 路线基本信息提交后的回调
     *
     * @param draftIds 草稿id
     */
    @Override
    public void callRouteStart(String draftIds) {
        // In edit-only mode the collected routeStart is posted on the event bus and the screen
        // closes. Otherwise a non-empty returned id replaces draftId, so pressing next again after
        // coming back edits that draft instead of publishing again.
        if (onlyChange) {
            EventBusHelper.post(new OnRouteStartEvent(routeStart));
            finish();
        } else {
            if (!TextUtils.isEmpty(draftIds)) {
                draftId = draftIds;
            }
            Intent intent = new Intent(PublishRouteActivity.this, com.calnovex.online.activity.route.create.TripOverviewActivity.class);
            // The trip overview receives the draft id under "RouteDayId" and also the loaded draft
            // details, if there are any.
            intent.putExtra("RouteDayId", draftId);
            if (mRouteDraftDetail != null) {
                intent.putExtra("mRouteDraftDetail", mRouteDraftDetail);
            }
            startActivity(intent);
        }
    }

    /**
     * 回调token
     *
     * @param ossBean
     */
    @Override
    public void callBackToken(OssBean ossBean) {
        Log.e(TAG, "callBackToken");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // OSS client setup with the temporary credentials runs on a new thread instead of
                // the thread that delivers the token.
                OssHelper.initOss(PublishRouteActivity.this, ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
            }
        }).start();
    }

    /**
     * 草稿列表
     *
     * @param routeDrafts 草稿列表
     */
    @Override
    public void callRouteDraft(List<RouteDraft> routeDrafts) {

    }

    /**
     * 删除草稿
     *
     * @param position 删除位置
     */
    @Override
    public void callDeleteDraft(int position) {

    }

    /**
     * Overwrites every field of routeStart, the cover URL included, so a draft's cover is kept
     * unless a new upload replaces it.
     */
    public void setRouteStart(String title, String sub_title, String Summary, List<String> labelList,
                              List<String> imageList, List<InfoListBean> infoList, String coverImg) {
        routeStart.setTitle(title);
        routeStart.setSubTitle(sub_title);
        routeStart.setSummary(Summary);
        routeStart.setThemeList(labelList);
        routeStart.setCarouselImg(imageList);
        routeStart.setBeforeInfo(infoList);
        routeStart.setCoverImg(coverImg);
    }

    /**
     * 草稿详情
     *
     * @param routeDraftDetail 草稿详情
     */
    @Override
    public void callDraftDetail(RouteDraftDetail routeDraftDetail) {
        // A null detail is ignored. Otherwise routeStart, the text fields, labels, cover, carousel
        // and entries are all replaced by the draft's values, and the three adapters are rebuilt.
        if (routeDraftDetail != null) {
            mRouteDraftDetail = routeDraftDetail;
            setRouteStart(
                    routeDraftDetail.getTitle(),
                    routeDraftDetail.getSubTitle(),
                    routeDraftDetail.getSummary(),
                    routeDraftDetail.getThemeList(),
                    routeDraftDetail.getCarouselImg(),
                    routeDraftDetail.getBeforeInfo(),
                    routeDraftDetail.getCoverImg());
            Log.e(TAG, "callDraftDetail:" + routeDraftDetail);
            et_title.setText(routeDraftDetail.getTitle());
            et_title_sub.setText(routeDraftDetail.getSubTitle());
            et_summary.setText(routeDraftDetail.getSummary());
            labels.clear();
            if (routeDraftDetail.getThemeList() != null) {
                labels.addAll(routeDraftDetail.getThemeList());
            }
            addLabels();

            String coverImg = routeDraftDetail.getCoverImg();
            if (!TextUtils.isEmpty(coverImg)) {
                rv_add_cover.setVisibility(View.GONE);
                rv_cover_content.setVisibility(View.VISIBLE);
                // The cover is shown from the draft's URL directly; no upload happens, because
                // routeStart already holds that URL.
                Glide.with(mContext).load(coverImg)
                        .placeholder(R.mipmap.icon_default)
                        .error(R.mipmap.icon_default)
                        .skipMemoryCache(true)
                        .into(image_banner);
            }


            // Draft carousel images are already uploaded, so the same URLs go into both bannerList
            // and pushImageList, which keeps the two lists aligned by index.
            bannerList.clear();
            pushImageList.clear();
            if (routeDraftDetail.getCarouselImg() != null) {
                bannerList.addAll(routeDraftDetail.getCarouselImg());
                pushImageList.addAll(routeDraftDetail.getCarouselImg());
            }
            addBanner();

            customList.clear();
            if (routeDraftDetail.getBeforeInfo() != null)
                customList.addAll(routeDraftDetail.getBeforeInfo());
            addCustom();
        }
    }

    /**
     * 删除单个day
     */
    @Override
    public void callDeleteDay() {

    }

    /**
     * 我发布的路线列表
     *
     * @param meRouteListBeanList 我发布的路线列表
     */
    @Override
    public void callMeRouteList(List<MeRouteListBean> meRouteListBeanList) {

    }

    /**
     * Delivered on the main thread. It merges a day's places into the loaded draft and does
     * nothing when no draft with a day list was loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(OnRouteEvent event) {
        try {
            Log.e(TAG, "onPageEvent");
            if (mRouteDraftDetail != null && mRouteDraftDetail.getDayList() != null) {
                // Days are numbered from 1, so day 3 uses index 2. If the list has only two
                // entries, get throws, the exception is caught and a new DayListBean for day 3 is
                // created below.
                int position = event.getRouteDay().getDay().getDayNum() - 1;
                RouteDraftDetail.DayListBean addDayListBean = null;
                try {
                    addDayListBean = mRouteDraftDetail.getDayList().get(position);
                } catch (Exception e) {
                }
                if (addDayListBean != null) {
                    addDayListBean.setPlaceList(event.getRouteDay().getDay().getPlaceList());
                } else {
                    addDayListBean = new RouteDraftDetail.DayListBean();
                    addDayListBean.setDayNum(event.getRouteDay().getDay().getDayNum());
                    addDayListBean.setPlaceList(event.getRouteDay().getDay().getPlaceList());
                    // The new day is appended at the end of the list, not placed at the dayNum - 1
                    // index. Any other exception in this handler is caught and printed.
                    mRouteDraftDetail.getDayList().add(addDayListBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 删除路线
     */
    @Override
    public void callDeleteRoute() {

    }
}
