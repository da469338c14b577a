/*
 * Runs the app's launch screen. Fifty milliseconds after initData, a stored boolean flag decides
 * the path: if it is set, the app goes straight to MainActivity; if not, it requests permissions
 * and shows a three-page image banner and a consent card whose two bracketed titles link to
 * bundled HTML pages. The flag is written only when the enter button is tapped, and that button is
 * visible only on the last banner page. initData and its delayed runnable use views looked up in
 * initView(Bundle), so those lookups must already have run.
 */
package com.calnovex.online.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.calnovex.commonbase.base.BaseActivity;
import com.calnovex.commonbase.util.SharedPreferenceUtil;
import com.calnovex.online.R;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.utils.PermissionUtil;
import com.calnovex.online.webview.WebRouter;
import com.calnovex.online.widget.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    private Banner banner_splash;
    private LinearLayout banner_splash_center;
    private TextView splash_text;
    private ImageView image_welcome;
    private Button ll_splash_enter;
    private TextView tv_context_splash;
    private CardView cv_splash;
    private Button button_agree;
    private Button button_no_agree;


    /**
     * Preference file name and key of the onboarding flag. The enter button writes it, and
     * getIsSplash reads it.
     */
    private static String SHARED_WELCOME = "welcome";
    private static String IS_SPLASH = "splash";
    private boolean isSplash = false;

    UserLoginManager userLoginManager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {

    }


    /**
     * Reads the flag with a default of false, so a first launch returns false and shows the
     * onboarding. It also stores the value in the isSplash field.
     */
    public boolean getIsSplash() {
        isSplash = SharedPreferenceUtil.read(SHARED_WELCOME, IS_SPLASH, false);
        return isSplash;

    }

    /**
     * Builds the consent text with two tappable, colored ranges. Agree only hides the card and
     * writes no flag, so the card shows again on later launches until the enter button is tapped.
     * Disagree closes the activity.
     */
    private void setDialogView() {
        String content = new String("请您务必审慎阅读、充分理解" +
                "\"隐私政策\"各条款，包括但不限于:为了向您提供阿思酷的相关服务，我们需要您的必要的设备信息。您可以查询、更正、删除您的个人信息。您也可以阅读<<隐私政策>>和<<用户协议>>了解详情信息。" +
                "如您同意，请点击\"同意\"开始接受我们的服务。");

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        // The first link covers the first double-bracketed title, brackets included. If it starts
        // at index s, its first '>' is at s+6, so the exclusive end is s+8. Adding any other '<'
        // or '>' to the text would shift both ranges.
        int startIndex1 = content.indexOf("<");
        int endIndex1 = content.indexOf(">") + 2;

        // lastIndexOf finds the second '<' of the last title. Subtracting 1 moves back to its
        // first '<', at t. The last '>' is at t+7, so the range is [t, t+8).
        int startIndex2 = content.lastIndexOf("<") - 1;
        int endIndex2 = content.lastIndexOf(">") + 1;

        ClickableSpan textClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebRouter.url("file:///android_asset/protocol.html", null, null, false).jump(SplashActivity.this);
            }
        };
        builder.setSpan(textClick, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F6B926")), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan textClick2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                WebRouter.url("file:///android_asset/UserAgreement.html", null, null, false).jump(SplashActivity.this);


            }
        };
        builder.setSpan(textClick2, startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F6B926")), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ClickableSpan gets no taps unless the TextView has LinkMovementMethod. Without it the
        // links would only be colored.
        tv_context_splash.setMovementMethod(LinkMovementMethod.getInstance());
        tv_context_splash.setText(builder);

        button_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cv_splash.setVisibility(View.GONE);
            }
        });
        button_no_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        banner_splash = findViewById(R.id.banner_splash);
        // Autoplay is off, so pages change only when the user swipes. That keeps the user on each
        // page until they move to the enter button on the last one.
        banner_splash.isAutoPlay(false);
        banner_splash_center = findViewById(R.id.banner_splash_center);
        splash_text = findViewById(R.id.splash_text);
        ll_splash_enter = findViewById(R.id.ll_splash_enter);
        image_welcome = findViewById(R.id.image_welcome);
        tv_context_splash = findViewById(R.id.tv_context_splash);
        cv_splash = findViewById(R.id.cv_splash);
        button_agree = findViewById(R.id.button_agree);
        button_no_agree = findViewById(R.id.button_no_agree);

        // Must come after the lookups above, because setDialogView uses tv_context_splash,
        // cv_splash and both buttons.
        setDialogView();
        ll_splash_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before leaving, so the next launch's delayed check skips
                // straight to MainActivity.
                SharedPreferenceUtil.write(SHARED_WELCOME, IS_SPLASH, true);
                gotoHome();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        userLoginManager = UserLoginManager.getInstance();

        // Setup errors are printed and ignored, so the activity keeps running even without banner
        // images.
        try {
            // Image order sets page positions 0 to 2, which the branches in onPageSelected match.
            // A fourth image would get no caption and no enter button.
            List<Integer> list = new ArrayList<>();
            list.add(R.mipmap.splash_one);
            list.add(R.mipmap.splash_two);
            list.add(R.mipmap.splash_end);
            //简单使用
            banner_splash.setImages(list)
                    .setImageLoader(new GlideImageLoader())
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        banner_splash.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page sets its own caption. Only position 2 shows the enter button, so
                // swiping back to an earlier page hides it again.
                if (position == 0) {
                    splash_text.setText("路上看到的风景，都是你人生的坐标");
                    ll_splash_enter.setVisibility(View.GONE);
                } else if (position == 1) {
                    splash_text.setText("轻装坦途不忘怡情赏景");
                    ll_splash_enter.setVisibility(View.GONE);
                } else if (position == 2) {
                    splash_text.setText("梦想因你的车轮转动而发现");
                    ll_splash_enter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The Handler is bound to the calling thread's looper, so the runnable can touch views.
        Handler handler = new Handler();
        int time = 50;
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Uses a local copy instead of the isSplash field. getIsSplash still updates the
                // field as a side effect.
                boolean isSplash = getIsSplash();
                if (isSplash) {
                    gotoHome();
                } else {
                    // When the flag is unset, this asks for permissions, then swaps the welcome
                    // image for the banner, its caption area and the consent card.
                    PermissionUtil.getPermission(SplashActivity.this);
                    image_welcome.setVisibility(View.GONE);
                    banner_splash.setVisibility(View.VISIBLE);
                    banner_splash_center.setVisibility(View.VISIBLE);
                    cv_splash.setVisibility(View.VISIBLE);
                }

            }
        };
        handler.postDelayed(runnable, time);


    }

    /**
     * finish() removes the splash from the back stack, so Back in MainActivity does not return
     * here.
     */
    private void gotoHome() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the menu key for both down and up events. All other keys go to the default
        // dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
