/*
 * Shows picked pictures in three rows of up to three tiles, ending with a plus tile that opens a
 * dialog for taking or choosing photos. The shared state is the pics list. initView seeds it with
 * a placeholder PhotoInfo whose original path is the PLUS marker. setView merges new photos into
 * it and rebuilds every row from it. The picture helper callbacks feed results through setView and
 * then hand the whole list to the listener, so setOnSelectedListener must be called before a pick
 * finishes.
 */
package com.calnovex.online.ui.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fast.library.tools.ToastUtils;
import com.calnovex.online.utils.Dimens;
import com.calnovex.online.R;
import com.calnovex.online.dialog.DialogCenter;
import com.calnovex.online.business.takephoto.PhotoInfo;
import com.calnovex.online.business.takephoto.TakePhotoHelper;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;

public class PictuerPickLayout extends LinearLayout {
    /**
     * Marker path that tells addPic to draw the add tile instead of loading an image.
     */
    private static String PLUS = "plus";
    public onSelectedListener onSelectedListener;
    private View rootView;
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private LinearLayout thirdRow;
    Context context;
    /**
     * Holds the picked photos in display order, plus the placeholder while fewer than nine are
     * picked. The listener receives this same list, so callers need to skip the entry whose
     * original path is the PLUS marker.
     */
    ArrayList<PhotoInfo> pics = new ArrayList<>();
    public Activity activity;
    private PhotoInfo photoInfo;

    public PictuerPickLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public PictuerPickLayout(Context context) {
        this(context, null);
    }

    public PictuerPickLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // With attachToRoot set to true, inflate returns this layout itself, so the rows are found
        // among its new children.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_pic_picker, this, true);
        firstRow = (LinearLayout) rootView.findViewById(R.id.ll_1);
        secondRow = (LinearLayout) rootView.findViewById(R.id.ll_2);
        thirdRow = (LinearLayout) rootView.findViewById(R.id.ll_3);
        photoInfo = new PhotoInfo();
        photoInfo.setOriginalPath(PLUS);
        pics.add(photoInfo);
        // An empty batch passes the size check and draws only the plus tile.
        setView(new ArrayList<>());
    }

    public void setView(ArrayList<PhotoInfo> pics) {
        // The minus one discounts the placeholder. With three pictures picked the list holds four
        // entries, so a batch of seven gives 4 + 7 - 1 = 10 and is refused whole, while a batch of
        // six gives 9 and is accepted.
        if (this.pics.size() + pics.size() - 1 > 9) {
            ToastUtils.get().shortToast("最多9张");
            return;
        }
        // the "plus" placeholder stays last while fewer than 9 pictures are picked
        this.pics.remove(photoInfo);
        this.pics.addAll(pics);
        // Once nine pictures are held, no plus tile is drawn, so the picker can't be opened again.
        if (this.pics.size() < 9) {
            this.pics.add(photoInfo);
        }
        firstRow.removeAllViews();
        secondRow.removeAllViews();
        thirdRow.removeAllViews();
        // The index decides the row: 0 to 2 go to the first, 3 to 5 to the second, and 6 onward to
        // the third.
        for (int i = 0; i < this.pics.size(); i++) {
            if (i <= 2) {
                addPic(firstRow, this.pics.get(i));
            } else if (i > 2 && i <= 5) {
                addPic(secondRow, this.pics.get(i));
            } else if (i > 5) {
                addPic(thirdRow, this.pics.get(i));
            }
        }
    }

    int width = 80, height = 80;

    private void addPic(LinearLayout ll, PhotoInfo photoInfo) {
        if (PLUS.equals(photoInfo.getOriginalPath())) {
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(new LayoutParams(Dimens.setMm(width).toIntPx(), Dimens.setMm(height).toIntPx()));
            iv.setImageResource(R.drawable.pic_plus);
            ll.addView(iv);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    picSelect();
                }
            });

        } else {
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(new LayoutParams(Dimens.setMm(width).toIntPx(), Dimens.setMm(height).toIntPx()));
            // Paths other than the marker are parsed as a Uri and loaded straight into the tile.
            iv.setImageURI(Uri.parse(photoInfo.getOriginalPath()));
            ll.addView(iv);
        }
    }

    public void setOnSelectedListener(Activity activity, onSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
        this.activity = activity;
    }

    private void picSelect() {
        DialogCenter.uploadPic("添加图片", context, new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The helper is asked for up to nine photos however many are already held. A batch
                // that would overflow is dropped by setView's check, but the listener is still
                // called with the unchanged list.
                TakePhotoHelper.build(activity)
                        .size(9)
                        .useCrop(false, false)
                        .width(Dimens.setMm(80d).toIntPx())
                        .height(Dimens.setMm(80d).toIntPx())
                        .take(new TakePhotoHelper.OnTakePhotoCallBack() {
                            @Override
                            public void takeSuccess(ArrayList<PhotoInfo> photos) {
                                setView(photos);
                                onSelectedListener.onSelected(PictuerPickLayout.this.pics);
                            }

                            @Override
                            public void takeFile(String errorMsg) {
                                ToastUtils.get().shortToast(errorMsg);
                            }
                        });

            }
        }, new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same request as the first button, but through select and with compression turned
                // off.
                TakePhotoHelper.build(activity)
                        .size(9)
                        .useCrop(false, false)
                        .width(Dimens.setMm(80d).toIntPx())
                        .height(Dimens.setMm(80d).toIntPx())
                        .useCompress(false)
                        .select(new TakePhotoHelper.OnTakePhotoCallBack() {
                            @Override
                            public void takeSuccess(ArrayList<PhotoInfo> photos) {
                                setView(photos);
                                onSelectedListener.onSelected(PictuerPickLayout.this.pics);
                            }

                            @Override
                            public void takeFile(String errorMsg) {
                                ToastUtils.get().shortToast(errorMsg);
                            }
                        });
            }
        }).showSelected();
    }

    public interface onSelectedListener {
        void onSelected(ArrayList<PhotoInfo> photos);

    }
}
