package com.vallarex.app.fragment;

import com.vallarex.app.VallarexApp;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMQQSsoHandler;

/**
 * Callback for removing the Sina or QQ authorization on logout.
 */
class SsoLogoutListener implements SocializeListeners.SocializeClientListener {
    final MineFragment fragment;
    /**
     * Holds the user source code, not a Umeng platform. It is compared with 3 below.
     */
    final int userSource;

    SsoLogoutListener(MineFragment fragment, int userSource) {
        this.fragment = fragment;
        this.userSource = userSource;
    }

    @Override public void onStart() {}

    /**
     * Runs the same local logout and refresh as LogoutListener.onSuccess. The returned status is
     * not checked.
     */
    @Override public void onComplete(int status, SocializeEntity entity) {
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
        // Only users from source 3, which logout sends to QQ, clear the cached QQ data. The
        // handler comes from the Umeng config and may be absent.
        if (userSource == 3) {
            // Clear cached QQ auth info after logout.
            UMQQSsoHandler qqHandler = (UMQQSsoHandler)fragment.socialService.getConfig()
                    .getSsoHandler(5658);
            if (qqHandler != null) {
                qqHandler.cleanQQCache();
            }
        }
    }
}
