/*
 * Social logout listener for settings. On completion, whatever the status, it logs out the current
 * user in userDao and refreshes the login display. For login source 3, it also clears the cache of
 * the SSO handler registered under 5658.
 */
package com.vallarex.app.activity;

import com.vallarex.app.VallarexApp;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMQQSsoHandler;

class SocialLogoutListener implements SocializeListeners.SocializeClientListener {
    final SettingActivity activity;
    final int loginSource;

    SocialLogoutListener(SettingActivity settingActivity, int loginSource) {
        this.activity = settingActivity;
        this.loginSource = loginSource;
    }
    @Override
    public void onStart() {
    }
    @Override
    public void onComplete(int status, SocializeEntity socializeEntity) {
        if (VallarexApp.getCurrentUser() != null) {
            this.activity.userDao.logoutUser(VallarexApp.getCurrentUser());
        }
        this.activity.refreshLoginState();
        if (this.loginSource == 3) {
            // The handler lookup may yield null, so the cache is cleared only when a handler is
            // found.
            UMQQSsoHandler qqSsoHandler = (UMQQSsoHandler) this.activity.socialService.getConfig().getSsoHandler(5658);
            if (qqSsoHandler != null) {
                qqSsoHandler.cleanQQCache();
            }
        }
    }
}
