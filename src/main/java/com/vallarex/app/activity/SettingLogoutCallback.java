/*
 * Logout callback for settings. On success it logs out the app's current user in userDao, if one
 * exists, and refreshes the login display; failure changes nothing.
 */
package com.vallarex.app.activity;

import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.vallarex.app.VallarexApp;

class SettingLogoutCallback implements LogoutCallback {
    final SettingActivity activity;

    SettingLogoutCallback(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
    @Override
    public void onSuccess() {
        if (VallarexApp.getCurrentUser() != null) {
            this.activity.userDao.logoutUser(VallarexApp.getCurrentUser());
        }
        this.activity.refreshLoginState();
    }

    @Override
    public void onFailure(int code, String message) {
    }
}
