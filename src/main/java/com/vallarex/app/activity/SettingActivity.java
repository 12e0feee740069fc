/*
 * Settings screen with a close button and one login/logout button. currentUser is read again on
 * each resume, so the button text follows sign-ins made elsewhere; logout picks the sign-out path
 * by the user's source number, and the callbacks clear the local user.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.vallarex.app.VallarexApp;
import com.vallarex.app.chuanda.R;
import com.vallarex.service.store.dao.UserDao;
import com.vallarex.service.store.db.User;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Settings: close, and log in or out the way the user came (as MineFragment does).
 */
public class SettingActivity extends BaseActivity {
    User currentUser;
    UserDao userDao;
    UMSocialService socialService;
    private TextView loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        userDao = new UserDao(this);
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        loginButton = (TextView) findViewById(R.id.setting_login);
        loginButton.setOnClickListener(new SettingLoginClickListener(this));
        findViewById(R.id.setting_close).setOnClickListener(new SettingCloseListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the screen, for example coming back from LoginActivity after
        // signing in.
        refreshLoginState();
    }

    /**
     * Source 5 signs out of the trade SDK, 4 (Sina) and 3 (QQ) remove the social OAuth; the local
     * user is cleared in their callbacks.
     */
    void logout() {
        // Needs a signed-in currentUser with a source set, as the source is unboxed here.
        int source = currentUser.getUserSource().intValue();
        if (source == 5) {
            AlibabaSDK.getService(LoginService.class).logout(this, new SettingLogoutCallback(this));
        } else {
            // A source other than 3, 4 or 5 leaves platform null, and it is passed to deleteOauth
            // as it is.
            SHARE_MEDIA platform = null;
            if (source == 4) {
                platform = SHARE_MEDIA.SINA;
            } else if (source == 3) {
                platform = SHARE_MEDIA.QQ;
            }
            socialService.deleteOauth(this, platform, new SocialLogoutListener(this, source));
        }
    }

    void refreshLoginState() {
        currentUser = VallarexApp.getCurrentUser();
        // With no current user the button offers login, otherwise logout.
        loginButton.setText(currentUser == null ? "登录" : "退出");
    }
}
