/*
 * Session listener for the play page that links an SDK login session to the app's user. With no
 * local user or user id, it starts a server login and shows a "logging in" toast. When a stored
 * user's source is not 5, it syncs the session user's id instead.
 */
package com.vallarex.app.activity;

import android.widget.Toast;

import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;
import com.vallarex.app.VallarexApp;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.service.store.db.User;

class LoginSessionListener implements SessionListener {
    final PlayPageActivity activity;

    LoginSessionListener(PlayPageActivity playPageActivity) {
        this.activity = playPageActivity;
    }
    @Override
    public void onStateChanged(Session session) {
        // A null session is ignored.
        if (session != null) {
            User user = VallarexApp.getCurrentUser();
            if (user == null || user.getUserid() == null) {
                // The 60000 duration toast goes to loginWithSession along with the session.
                Toast loginToast = ToastUtil.getInstance(this.activity).showToastWithIcon("登录中...", 60000);
                SocialHelper.loginWithSession(this.activity, session, loginToast);
            } else if (user.getUserSource().intValue() != 5) {
                this.activity.syncSessionUser(session.getUser().id);
            }
        }
    }
}
