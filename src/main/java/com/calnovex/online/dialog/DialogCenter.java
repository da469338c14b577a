/*
 * Builds ready-made choice dialogs and a share sheet. Each static factory creates a DialogSelected
 * through its SelectBuilder, adds one or two SelectSpan rows with a label and a click handler, and
 * returns the built dialog without showing it, so the caller decides when to show it. Every row
 * handler forwards the click to the caller's listener when one was given and then dismisses the
 * dialog. Share instead gathers three click listeners and, on show, builds a NiceDialog from the
 * share layout that opens at the bottom of the screen.
 */
package com.calnovex.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.calnovex.online.R;
import com.fast.frame.ui.dialog.ViewConvertListener;
import com.fast.frame.ui.dialog.ViewHolder;
import com.fast.library.tools.ViewTools;

public class DialogCenter {

    public interface onQuitClickListener {
        void onClick(int type, View v);
    }

    //上传图片的DIALOG
    public static DialogSelected uploadPic(String title,
                                           final Context context,
                                           final View.OnClickListener takePhoto,
                                           final View.OnClickListener takeGallery) {
        // Row handlers receive the dialog from DialogSelected as an argument, so they can dismiss
        // it without holding the object this method returns.
        DialogSelected.SelectBuilder builder = new DialogSelected.SelectBuilder(context);
        DialogSelected.SelectSpan takePhotoSpan = new DialogSelected.SelectSpan();
        takePhotoSpan.content = "拍照";
        takePhotoSpan.listener = new DialogSelected.SpanClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
                // With a null callback the row still works, acting only as a close button.
                if (takePhoto != null) {
                    takePhoto.onClick(v);
                }
                dialog.dismiss();
            }
        };
        DialogSelected.SelectSpan takeGallerySpan = new DialogSelected.SelectSpan();
        takeGallerySpan.content = "从相册中选择";
        takeGallerySpan.listener = new DialogSelected.SpanClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
                if (takeGallery != null) {
                    takeGallery.onClick(v);
                }
                dialog.dismiss();
            }
        };
        // Rows are listed in the order passed to addSelectSpan, so the camera row sits above the
        // gallery row.
        builder.setTitleText(title)
                .addSelectSpan(takePhotoSpan, takeGallerySpan);
        return builder.build();
    }


    //退出系统DIALOG
    public static DialogSelected loginOut(String title, final Context context, final View.OnClickListener listener) {
        DialogSelected.SelectBuilder builder = new DialogSelected.SelectBuilder(context);
        DialogSelected.SelectSpan takePhotoSpan = new DialogSelected.SelectSpan();
        takePhotoSpan.content = "确定退出";
        // textColor holds a color resource id rather than a packed color value.
        takePhotoSpan.textColor = R.color.red;
        takePhotoSpan.listener = new DialogSelected.SpanClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        builder.setTitleText(title)
                .addSelectSpan(takePhotoSpan);
        return builder.build();
    }


    //电话DIALOG
    public static DialogSelected showCallPhone(String title, Context context, final View.OnClickListener takeListener) {
        DialogSelected.SelectBuilder builder = new DialogSelected.SelectBuilder(context);
        DialogSelected.SelectSpan takePhotoSpan = new DialogSelected.SelectSpan();
        // The number is a fixed label; the listener gets only the clicked view, so any action on
        // the number has to supply it separately.
        takePhotoSpan.content = "4000-123-456";
        takePhotoSpan.textColor = R.color.red;
        takePhotoSpan.listener = new DialogSelected.SpanClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
                if (takeListener != null) {
                    takeListener.onClick(v);
                }
                dialog.dismiss();
            }
        };
        builder.setTitleText(title)
                .addSelectSpan(takePhotoSpan);
        return builder.build();
    }


    //更换性别DIALOG
    public static DialogSelected changeSex(Context context, final onSelectListener listener) {
        DialogSelected.SelectBuilder builder = new DialogSelected.SelectBuilder(context);
        DialogSelected.SelectSpan takePhotoSpan = new DialogSelected.SelectSpan();
        takePhotoSpan.content = "女";
        takePhotoSpan.listener = new DialogSelected.SpanClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
                if (listener != null) {
                    // Each sex row passes a type code to onSelect: this row reports 2 and the
                    // other row reports 1.
                    listener.onSelect(v, 2);
                }
                dialog.dismiss();
            }
        };

        DialogSelected.SelectSpan takeGallerySpan = new DialogSelected.SelectSpan();
        takeGallerySpan.content = "男";
        takeGallerySpan.listener = new DialogSelected.SpanClickListener() {
            @Override
            public void onClick(View v, Dialog dialog) {
                if (listener != null) {
                    listener.onSelect(v, 1);
                }
                dialog.dismiss();
            }
        };
        // The type-1 row is added first, so it is listed above the type-2 row although it was
        // created second; unlike the other factories, the title here is fixed rather than passed
        // in.
        builder.setTitleText("更换性别").addSelectSpan(takeGallerySpan, takePhotoSpan);
        return builder.build();
    }


    /**
     * Receives the clicked view and the type code of the chosen row.
     */
    public interface onSelectListener {
        void onSelect(View view, int type);
    }

    /**
     * Fluent holder for the share sheet; the click handlers read these listener fields when a row
     * is tapped, not when show runs, so a listener left unset makes its row only close the sheet.
     */
    public static class Share {
        private FragmentManager mFragmentManager;
        private View.OnClickListener mWeChat;
        private View.OnClickListener mFriend;
        private View.OnClickListener mWeibo;

        /**
         * Only way to obtain an instance, since the constructor is private.
         */
        public static Share create(FragmentManager fragmentManager) {
            return new Share(fragmentManager);
        }

        private Share(FragmentManager manager) {
            mFragmentManager = manager;
        }

        public Share wechat(View.OnClickListener view) {
            this.mWeChat = view;
            return this;
        }

        public Share friend(View.OnClickListener view) {
            this.mFriend = view;
            return this;
        }

        public Share weibo(View.OnClickListener view) {
            this.mWeibo = view;
            return this;
        }

        public void show() {
            // Without a fragment manager nothing is shown and no error is raised.
            if (mFragmentManager != null) {
                // The chained setters only store settings; BaseNiceDialog applies the bottom
                // gravity, outside-touch cancel and slide animation when the sheet starts.
                NiceDialog.init()
                        .setLayoutId(R.layout.dialog_share)
                        .setConvertListener(new ViewConvertListener() {

                            @Override
                            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                super.convertView(holder, dialog);
                                LinearLayout llWeChat = holder.getView(R.id.ll_wechat);
                                LinearLayout llFriend = holder.getView(R.id.ll_friend);
                                LinearLayout llWeibo = holder.getView(R.id.ll_weibo);

                                // Makes all three share rows visible regardless of their state in
                                // the layout.
                                ViewTools.VISIBLE(llWeChat, llFriend);
                                ViewTools.VISIBLE(llWeibo);

                                holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The cancel row closes the sheet without calling any
                                        // listener.
                                        dialog.dismiss();
                                    }
                                });

                                holder.setOnClickListener(R.id.ll_wechat, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Here the sheet is dismissed before the caller's listener
                                        // runs, the reverse of the order used by the factory rows
                                        // above.
                                        dialog.dismiss();
                                        if (mWeChat != null) {
                                            mWeChat.onClick(v);
                                        }
                                    }
                                });

                                holder.setOnClickListener(R.id.ll_weibo, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        if (mWeibo != null) {
                                            mWeibo.onClick(v);
                                        }
                                    }
                                });

                                holder.setOnClickListener(R.id.ll_friend, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        if (mFriend != null) {
                                            mFriend.onClick(v);
                                        }
                                    }
                                });

                            }

                        })
                        .setShowBottom(true)
                        .setOutCancel(true)
                        .setAnimStyle(R.style.DialogBottomAnimation)
                        .show(mFragmentManager);
            }

        }

    }

}
