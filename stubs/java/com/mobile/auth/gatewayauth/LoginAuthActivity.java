// Stand-in for the Aliyun carrier one-key login SDK (com.mobile.auth.gatewayauth), not served by any
// registry: its login page, plain. A login button (text from AuthUIConfig) above the app's custom
// layout (AuthRegisterXmlConfig, wired through its AbstractPnsViewDelegate). The button asks for the
// token (see PhoneNumberAuthHelper); back cancels; quitLoginPage closes it.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class LoginAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        Button login = new Button(this);
        login.setText(helper.loginButtonText());
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.pageLogin();
            }
        });
        page.addView(login);
        AuthRegisterXmlConfig xml = helper.xmlConfig();
        if (xml != null && xml.getLayoutId() != 0) {
            View custom = LayoutInflater.from(this).inflate(xml.getLayoutId(), page, false);
            page.addView(custom);
            if (xml.getDelegate() != null) {
                xml.getDelegate().setRootView(custom);
                xml.getDelegate().onViewCreated(custom);
            }
        }
        setContentView(page);
        helper.pageShown(this);
    }

    @Override
    public void onBackPressed() {
        PhoneNumberAuthHelper.current().pageCancelled();
        finish();
    }
}
