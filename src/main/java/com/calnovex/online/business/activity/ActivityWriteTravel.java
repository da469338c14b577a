/*
 * Composes a travel post from a title, body text, picked photos and an optional point of interest.
 * The photo layout's selection callback rebuilds the files list, and the POI picker result
 * overwrites latlng, address and the shown place name. Pressing send checks that title and content
 * are not empty, then uploads those shared fields through Api.writTravel and finishes on success.
 * The back icon simply finishes.
 */
package com.calnovex.online.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.calnovex.online.router.EasyRouter;
import com.calnovex.online.router.OnActivityResultListener;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.tools.ToastUtils;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.takephoto.PhotoInfo;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.ui.ActivityCommon;
import com.calnovex.online.ui.view.PictuerPickLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_write_travel)
public class ActivityWriteTravel extends ActivityCommon {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.pic_layout)
    PictuerPickLayout picLayout;
    @BindView(R.id.tv_poi)
    TextView tvPoi;
    @BindView(R.id.ll_poi)
    LinearLayout llPoi;
    /**
     * Files are rebuilt from the whole current selection on every selection callback.
     */
    List<File> files=new ArrayList<>();
    /**
     * Sent as-is unless a POI has been picked; a picked POI replaces it with a
     * "longitude,latitude" string.
     */
    String latlng="1,2";
    /**
     * Stays empty unless a POI has been picked.
     */
    String address="";
    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        picLayout.setOnSelectedListener(activity(), new PictuerPickLayout.onSelectedListener() {
            @Override
            public void onSelected(ArrayList<PhotoInfo> data) {
                files.clear();
                for(PhotoInfo info:data){
                    // Entries whose original path is the literal "plus", or whose path is empty,
                    // are skipped; every other entry becomes a File.
                    if(!"plus".equals(info.getOriginalPath())&&StringUtils.isNotEmpty(info.getOriginalPath())){
                        files.add(new File(info.getOriginalPath()));
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_send, R.id.iv_back, R.id.ll_poi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // Only the title is trimmed, so a title made only of spaces is rejected here,
                // while content is checked untrimmed.
                String title=etTitle.getText().toString().trim();
                String content=etContent.getText().toString();
                if(StringUtils.isEmpty(title)){
                    shortToast("请输入标题");
                    return;
                }
                if(StringUtils.isEmpty(content)){
                    shortToast("请输入内容");
                    return;
                }
                // Sends whatever latlng, address and files hold at this moment, so the defaults go
                // out if no POI or photo was chosen.
                Api.writTravel(getHttpTaskKey(), latlng, title, content, address, files, new OnLoadListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String s, String des) {
                        ToastUtils.get().shortToast("发布成功");
                        finish();
                    }
                });
                break;
            case R.id.ll_poi:
                EasyRouter.of(this)
                        .className(ActivityPOITravel.class)
                        .jump(new OnActivityResultListener() {
                            @Override
                            public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                                // Only result code 1 is handled; any other code leaves the
                                // previous POI text and coordinates untouched.
                                if (resultCode == 1) {
                                    PoiItem poiItem = data.getParcelableExtra("Item");
                                    tvPoi.setText(poiItem.getTitle());
                                    // Longitude comes first, so a point at latitude 31.2 and
                                    // longitude 121.4 becomes "121.4,31.2".
                                    latlng=poiItem.getLatLonPoint().getLongitude() + "," +poiItem.getLatLonPoint().getLatitude() ;
                                    // City, area and title are joined with no separator between
                                    // them.
                                    address=poiItem.getCityName() +poiItem.getAdName()+ poiItem.getTitle();
                                }
                            }
                        });
                break;
        }
    }
}
