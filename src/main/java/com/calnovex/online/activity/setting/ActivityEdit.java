/*
 * Edits one text field of the user's profile, either the nickname or the signature, as chosen by
 * the "type" extra. initView(Bundle) reads that extra and a PersonBean extra, then prefills the
 * input with the current value. The enter button writes the edited text into the bean and hands
 * the whole bean to the presenter. When the presenter answers through callBackUser, the new value
 * goes into a result Intent under the same key as the type, and the screen finishes with
 * RESULT_OK, which is how the caller learns of the change.
 */
package com.calnovex.online.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.bean.PersonBean;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.contract.PersonContract;
import com.calnovex.online.presenter.PersonPresenter;
import com.calnovex.online.utils.ToastUtils;

/**
 * @Name : 修改信息类,用于设置个人昵称和个性签名
 */

public class ActivityEdit extends BaseMVPActivity<PersonPresenter> implements PersonContract.View, View.OnClickListener {
    private static final String TAG = "ActivityEdit";
    private TextView tv_default_title;
    private ImageView image_default_black;
    private TextView tv_default_enter;
    private ImageView image_edit_delete;
    private EditText et_edit_context;

    /**
     * Holds either "name" or "signature", and this picks the title, the prefilled value, the bean
     * setter and the result key. Any other value leaves the title and input unset, and the enter
     * button then does nothing even when text is typed.
     */
    private String type;
    /**
     * Profile received from the caller. It is changed in place and sent whole to the presenter, so
     * every field except the edited one goes out as it arrived.
     */
    private PersonBean personBean;
    private RelativeLayout rl_default_head;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected PersonPresenter createPresenter() {
        return new PersonPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_enter = findViewById(R.id.tv_default_enter);
        image_edit_delete = findViewById(R.id.image_edit_delete);
        et_edit_context = findViewById(R.id.et_edit_context);
        image_default_black = findViewById(R.id.image_default_black);

        tv_default_enter.setVisibility(View.VISIBLE);
        tv_default_enter.setOnClickListener(this);
        image_edit_delete.setOnClickListener(this);
        image_default_black.setOnClickListener(this);
        type = getIntent().getStringExtra("type");
        personBean = (PersonBean) getIntent().getSerializableExtra("personBean");
        // Both extras are needed here, because the bean is read as soon as the type matches.
        if (TextUtils.equals(type, "name")) {
            tv_default_title.setText("设置名字");
            et_edit_context.setText(personBean.getNickname());
        } else if (TextUtils.equals(type, "signature")) {
            tv_default_title.setText("设置个性签名");
            et_edit_context.setText(personBean.getSignature());
        }
        rl_default_head = findViewById(R.id.rl_default_head);
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_default_head);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_edit_delete:
                // Only clears the input. Nothing is sent until enter is tapped.
                et_edit_context.setText("");
                break;
            case R.id.image_default_black:
                finish();
                break;
            case R.id.tv_default_enter:
                String content = et_edit_context.getText().toString();
                // Empty input is refused with a toast, so neither field can be cleared to an empty
                // string from this screen. Text made only of spaces still passes.
                if (!TextUtils.isEmpty(content)) {
                    if (TextUtils.equals(type, "name")) {
                        personBean.setNickname(content);
                        presenter.UpdateUserInfo(personBean);
                    } else if (TextUtils.equals(type, "signature")) {
                        personBean.setSignature(content);
                        presenter.UpdateUserInfo(personBean);
                    }
                } else {
                    ToastUtils.get().shortToast("不能为空");
                }
                break;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void callBackUser(UserInfoBean bean) {
        // Reached after the presenter's update. The value returned is the one written into the
        // bean in onClick, not anything read from the UserInfoBean argument.
        Intent intent = new Intent();
        if (TextUtils.equals(type, "name")) {
            intent.putExtra("name", personBean.getNickname());
        } else if (TextUtils.equals(type, "signature")) {
            intent.putExtra("signature", personBean.getSignature());
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void callFeedback(boolean state) {

    }
}
