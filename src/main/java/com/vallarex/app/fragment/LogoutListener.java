/*
 * Runs after the Alibaba login service confirms logout. It passes any current user to
 * UserDao.logoutUser, redraws the header, and sets the pager's touch mode to true only when no
 * user remains. It then refreshes both child pages. Failures are ignored and change nothing.
 */
package com.vallarex.app.fragment;

import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.vallarex.app.VallarexApp;

/**
 * Logout callback for the Alibaba login service.
 */
class LogoutListener implements LogoutCallback {
    final MineFragment fragment;

    LogoutListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(int code, String message) {}

    @Override public void onSuccess() {
        if (VallarexApp.getCurrentUser() != null) {
            fragment.userDao.logoutUser(VallarexApp.getCurrentUser());
        }

        fragment.refreshUserInfo();
        if (fragment.pager != null) {
            if (fragment.currentUser == null) {
                fragment.pager.setViewTouchMode(true);
            } else {
                fragment.pager.setViewTouchMode(false);
            }
        }
        fragment.refresh();
    }
}
