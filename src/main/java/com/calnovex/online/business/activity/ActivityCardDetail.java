/*
 * Shows one voucher passed in the launching intent: its name, creation date and illustration text,
 * plus a QR code built from its cover path. A custom title bar supplies two back controls that
 * both close the screen. A tap on the "more" row toggles the description, and a tap on the
 * description text hides it.
 */
package com.calnovex.online.business.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.frame.ui.activity.ContentView;
import com.calnovex.online.utils.Dimens;
import com.calnovex.online.R;
import com.calnovex.online.item.pojo.MyCardListBean;
import com.calnovex.online.ui.ActivityCommon;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

@ContentView(R.layout.activity_card_detail)
public class ActivityCardDetail extends ActivityCommon {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_des)
    TextView tvDes;
    /**
     * Tracks whether tvDes is showing. It starts false, so the first tap on rl_more makes the
     * description visible.
     */
    private boolean isShowDes;
    private MyCardListBean.VoucherBean voucherBean;

    @Override public void onInitStart(Bundle savedInstanceState) {
        // Requires intent extras holding a Parcelable under "Item"; with no extras getExtras()
        // returns null and this line throws.
        voucherBean = getIntent().getExtras().getParcelable("Item");
        tvName.setText(voucherBean.getVoucherName());
        tvTime.setText(voucherBean.getCreatedDate());
        // Both time labels show the same creation date.
        tvTime1.setText(voucherBean.getCreatedDate());
        tvDes.setText(voucherBean.getIllustration());
        // Encodes the cover path string as a square QR bitmap whose side is 160 mm converted to
        // whole pixels; the null argument means no logo is drawn in the centre.
        Bitmap mBitmap =
                CodeUtils.createImage(voucherBean.getCoverPath(), Dimens.setMm(160.f).toIntPx(),
                        Dimens.setMm(160.f).toIntPx(), null);
        ivQrcode.setImageBitmap(mBitmap);
    }

    @Override public void onCustomTitleBar(View customTitleBar) {
        ImageView ivBack = (ImageView) customTitleBar.findViewById(R.id.iv_back);
        TextView tvBack = (TextView) customTitleBar.findViewById(R.id.tv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    @Override public int bindTitleBar() {
        return R.layout.titlebar_card_detail;
    }

    @Override public boolean isShowTitleBar() {
        return true;
    }

    /**
     * Hides the framework's default back button, because onCustomTitleBar wires its own back icon
     * and text.
     */
    @Override public boolean isShowTitleBarBack() {
        return false;
    }

    @OnClick({ R.id.rl_more, R.id.tv_des }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_more:
                if (isShowDes) {
                    tvDes.setVisibility(View.GONE);
                    isShowDes = false;
                } else {
                    tvDes.setVisibility(View.VISIBLE);
                    isShowDes = true;
                }
                break;
            case R.id.tv_des:
                // Tapping the description always hides it and resets the flag, so the next rl_more
                // tap shows it again.
                tvDes.setVisibility(View.GONE);
                isShowDes = false;
                break;
        }
    }
}
