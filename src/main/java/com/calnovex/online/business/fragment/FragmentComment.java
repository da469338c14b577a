/*
 * Comment list for one item whose id arrives in the bundle under "Id", with an input bar to post a
 * comment, reply to another user's comment or mention users. A load fetches every comment at once,
 * records the count in the static sCommentSize and shows it in the title. Sending posts the text,
 * its mentions and the comment being replied to, then reloads. Tapping someone else's comment or
 * user sets up a reply or a mention and opens the keyboard; the user's own entries are ignored.
 */
package com.calnovex.online.business.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.library.adapter.divider.HorizontalDividerItemDecoration;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.tools.ViewTools;
import com.calnovex.online.utils.Dimens;
import com.calnovex.online.utils.KeyBoardUtils;
import com.fast.library.utils.StringUtils;
import com.fast.library.utils.ToolUtils;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.interfaces.MyTextWatcher;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.http.request.CommentRequest;
import com.calnovex.online.item.pojo.CommentBean;
import com.calnovex.online.item.pojo.UserBean;
import com.calnovex.online.ui.at.AtEditText;
import com.calnovex.online.ui.at.AtEvent;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList;

import java.util.ArrayList;

/**
 * 全部评论列表页面
 */
public class FragmentComment extends FragmentSwipeRefreshList {

    /**
     * Shared by all instances and readable after this screen closes. A value of -1 means no count
     * yet; 0 or more is the size of the last successful load.
     */
    private static int sCommentSize = -1;//评论数

    private String TITLE_FORMAT = "共%s条评论";
    private String NORMAL_HINT = "说点什么吧...";

    @BindView(R.id.et_msg)
    AtEditText etMsg;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    private String tid;

    @Override
    protected int getRootViewResID() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // Both loading and sending use tid; a missing "Id" leaves it null.
        this.tid = bundle.getString("Id");
    }

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        adapter.register(CommentBean.class, new CommentBean.Provider(new CommentBean.OnAtUser() {
            @Override
            public void atUser(UserBean user) {
                // Mentioning yourself is skipped. The caret moves to the end after the insertion,
                // so further typing follows the mention.
                if (user.isMine()) return;
                etMsg.getAtHandler().insert(new AtEvent(user.getUid(), user.getNickName()));
                etMsg.setSelection(etMsg.getText().toString().length());
                KeyBoardUtils.showSoftInput(etMsg);
            }
        }).setOnItemClickListener(new ItemViewProvider.OnItemClickListener<CommentBean>() {
            @Override
            public void onItemClick(int position, CommentBean bean) {
                // Your own comments cannot be replied to. Setting the text replaces whatever was
                // typed with the reply prefix, and onViewClicked attaches mCurrentReply to the
                // request.
                if (bean.getUserInfo().isMine()) return;
                mCurrentReply = bean;
                etMsg.setText(String.format("回复%s：", bean.getUserInfo().getNickName()));
                etMsg.setSelection(etMsg.getText().toString().length());
                KeyBoardUtils.showSoftInput(etMsg);
            }
        }));
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // Comments are separated by a thin line-colored divider, 0.5 thick and inset 40 on the
        // left, both in Dimens mm converted to pixels.
        return new HorizontalDividerItemDecoration.Builder(activity())
                .colorResId(R.color.line).size(Dimens.setMm(0.5d).toIntPx())
                .margin(Dimens.setMm(40d).toIntPx(), 0).build();
    }

    @Override
    protected boolean enablePullRefresh() {
        return true;
    }

    @Override
    protected boolean enableLoadMore() {
        return false;
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Clears any count left from an earlier screen, so hasCommentSize stays false until this
        // screen loads.
        removeCommentSize();
        activity().getImmersionBar()
                .keyboardEnable(true)
                .init();
        // The send button is enabled and blue only while the input is not empty, and greyed and
        // disabled otherwise. Clearing the text after a send therefore returns the button to the
        // disabled state.
        MyTextWatcher.add(etMsg, new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isNotEmpty(s.toString())) {
                    ViewTools.enable(tvSend, true);
                    ViewTools.setTextColor(tvSend, UIUtils.getColor(R.color.c_117ed3));
                } else {
                    ViewTools.enable(tvSend, false);
                    ViewTools.setTextColor(tvSend, UIUtils.getColor(R.color.c_999999));
                }
            }
        });
    }

    public static int getCommentSize() {
        return sCommentSize;
    }

    public static boolean hasCommentSize() {
        return sCommentSize > -1;
    }

    public static void removeCommentSize() {
        sCommentSize = -1;
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public String bindTitleBarText() {
        return "评论";
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    @Override
    public ViewGroup getRootView() {
        return rlRoot;
    }

    @Override
    public void onLoadData() {
        Api.allComment(getHttpTaskKey(), tid, new OnLoadListener<ArrayList<CommentBean>>() {

            @Override
            public void onStart() {
                loading();
            }

            @Override
            public void onError(int code, String message) {
                firstLoadError(message);
            }

            @Override
            public boolean showToastError() {
                return false;
            }

            @Override
            public void onSuccess(String result, ArrayList<CommentBean> list) {
                if (list.isEmpty()) {
                    firstLoadEmpty();
                } else {
                    adapter().refresh(list);
                    firstLoadSuccess(false);
                    // Returns the list to its first entry after each refresh.
                    mRecyclerView.scrollToPosition(0);
                }
                // Set on both branches, so an empty result records 0 and titles the page 共0条评论,
                // while seven comments give 7 and 共7条评论.
                sCommentSize = list.size();
                setTitleBarText(String.format(TITLE_FORMAT, list.size()));
            }
        });
    }

    @Override
    public void onLoadMoreData() {

    }

    private CommentBean mCurrentReply = null;

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        KeyBoardUtils.hiddenSoftInput(activity());
        // The request carries the raw text, the mention list kept by the at-handler, the item id
        // and the reply target, which is null for a plain comment.
        CommentRequest request = new CommentRequest(etMsg.getText().toString(), etMsg.getAtHandler().getAtList());
        request.setTid(this.tid);
        request.setReply(mCurrentReply);
        Api.sendComment(getHttpTaskKey(), request, new OnLoadListener<CommentBean>() {

            @Override
            public void onStart() {
                showLoading(false);
            }

            @Override
            public void onFinish() {
                // The indicator shown in onStart is closed in onFinish, not in onSuccess.
                dismissLoading();
            }

            @Override
            public void onSuccess(String result, CommentBean bean) {
                // State is reset only while the activity is still open. The reload fetches the
                // list and count again, and clearing mCurrentReply makes the next send a plain
                // comment.
                if (ToolUtils.isNotFinish(activity())) {
                    onLoadData();
                    etMsg.setHint(NORMAL_HINT);
                    etMsg.setText("");
                    mCurrentReply = null;
                }
            }
        });

    }
}
