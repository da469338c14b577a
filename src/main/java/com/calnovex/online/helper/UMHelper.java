/*
 * Opens the share panel for SINA, QQ and WEIXIN in one of two ways. The first shares fixed text.
 * The second shares an image composed from a layout: a title, a cover, an avatar and a generated
 * QR code are filled into an inflated view, which is then rendered to a bitmap. The cover load,
 * avatar load, QR generation and share run as a nested callback chain, so the panel opens only
 * after both remote images have arrived.
 */
package com.calnovex.online.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calnovex.online.utils.Dimens;
import com.calnovex.online.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UMHelper {

    // 分享传递的标记
    public static int tag;

    public UMHelper() {
    }

    /**
     * Holds the image from the most recent shareImg call. Each new share overwrites it.
     */
    private static UMImage imagelocal;


    // 分享
    public static void ShareAction(Activity context, UMShareListener callback) {
        // Shares the literal text "hello". Result, error and cancel events go to the caller's
        // listener.
        new ShareAction(context).withText("hello").setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN).setCallback(callback).open();
    }


    public static void shareImg(Activity context, String title, String content, String coverImg, String src, String qrurl) {
        // Inflated with a null parent and never attached to a window. It exists only to be drawn
        // into a bitmap.
        View bitmap = LayoutInflater.from(context).inflate(R.layout.item_share_img, null);


        //头像、标题、封面、二维码
        TextView tv_title = (TextView) bitmap.findViewById(R.id.tv_title);
        CircleImageView civ_head = (CircleImageView) bitmap.findViewById(R.id.civ_head);
        ImageView iv_cover = (ImageView) bitmap.findViewById(R.id.iv_cover);
        ImageView iv_qrcode = (ImageView) bitmap.findViewById(R.id.iv_qrcode);


        // Wraps the title in curly quotes. A null title produces the text null between the quotes
        // through string concatenation.
        tv_title.setText("“" + title + "”");

        // Only onResourceReady is overridden, so if the cover fails to load, none of the nested
        // steps run and no share panel opens.
        Glide.with(context).asBitmap().load(coverImg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                iv_cover.setImageBitmap(resource);
                // The avatar is loaded inside the cover callback, so both images are set on the
                // view before it is rendered.
                Glide.with(context).asBitmap().load(src).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        civ_head.setImageBitmap(resource);

                        // Generates a square QR bitmap for qrurl, with a side of 91 mm converted
                        // to pixels through Dimens, and no logo passed.
                        Bitmap code = CodeUtils.createImage(qrurl, Dimens.setMm(91.0).toIntPx(), Dimens.setMm(91.0).toIntPx(), null);
                        iv_qrcode.setImageBitmap(code);
                        // Rendered only after the cover, avatar and QR code are all set, so the
                        // snapshot contains all of them.
                        Bitmap bitmap1 = BitmapHelper.convertViewToBitmap(bitmap);

                        // 本地分享
                        imagelocal = new UMImage(context, bitmap1);//bitmap文件
                        // Every listener method is empty, so the outcome of the share is ignored.
                        new ShareAction(context).withMedia(imagelocal).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                                .setCallback(
                                        new UMShareListener() {
                                            @Override
                                            public void onResult(SHARE_MEDIA platform) {
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                                //分享失败的时候
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA platform) {
                                            }

                                            @Override
                                            public void onStart(SHARE_MEDIA platform) {
                                            }
                                        })
                                .open();

                    }
                });

            }
        });


    }


}
