/*
 * About screen that shows the app version and four rows, which open the agreement, platform and
 * privacy pages or start an update check. Clicks arrive through the ButterKnife @OnClick binding
 * and are routed by view id.
 */
package com.calnovex.online.business.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.frame.ui.activity.ContentView;
import com.fast.library.utils.AndroidInfoUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.helper.PgyUpdateHelper;
import com.calnovex.online.ui.fragment.FragmentBind;

@ContentView(R.layout.fragment_about)
public class FragmentAbout extends FragmentBind {
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onInit() {
        // append keeps the text the layout gives tv_version and adds the version name after it.
        tvVersion.append(AndroidInfoUtils.versionName());
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public String bindTitleBarText() {
        return "关于";
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    @OnClick({R.id.rl_agreement, R.id.rl_privacy, R.id.rl_platform, R.id.rl_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_agreement://用户协议
                Router.jumpProtocol(activity(), R.string.str_agreement_url);
                break;
            case R.id.rl_platform:
                Router.jumpProtocol(activity(), R.string.str_platform_url);
                break;
            case R.id.rl_privacy://隐私政策
                Router.jumpProtocol(activity(), R.string.str_privacy_url);
                break;
            case R.id.rl_update://检查更新
                PgyUpdateHelper.getInstance().secondCheckUpdate(activity());
                break;
        }
    }
}
