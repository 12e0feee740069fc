package com.vallarex.app.activity;

import com.vallarex.app.VallarexApp;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMQQSsoHandler;

/**
 * Completes a social-platform logout. It runs the same local logout whatever status code arrives.
 */
class SocialLogoutListener implements SocializeListeners.SocializeClientListener {
    final SettingActivity activity;
    final int loginSource;

    SocialLogoutListener(SettingActivity settingActivity, int i) {
        this.activity = settingActivity;
        this.loginSource = i;
    }
    @Override
    public void onStart() {
    }
    @Override
    public void onComplete(int arg0, SocializeEntity socializeEntity) {
        if (VallarexApp.getCurrentUser() != null) {
            this.activity.userDao.logoutUser(VallarexApp.getCurrentUser());
        }
        this.activity.refreshLoginState();
        // Login source 3 also has the cached login of the handler registered under 5658 cleaned.
        // This is skipped if that handler is absent.
        if (this.loginSource == 3) {
            UMQQSsoHandler qQSsoHandler = (UMQQSsoHandler) this.activity.socialService.getConfig().getSsoHandler(5658);
            if (qQSsoHandler != null) {
                qQSsoHandler.cleanQQCache();
            }
        }
    }
}
