// Stand-in for the trade SDK (account sign-in, not rebuilt): showLogin signs an account in at
// once and tells the given callback and the session listener; logout succeeds.
package com.alibaba.sdk.android.login;

import android.app.Activity;

import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;

public class LoginService {
    private SessionListener sessionListener;

    public void setSessionListener(SessionListener listener) {
        this.sessionListener = listener;
    }

    public void showLogin(Activity activity, SessionListener callback) {
        Session session = new Session(new Session.User("500001", "淘宝用户", "http://img.outfit-video.example/files/avatar.png"));
        if (callback != null) {
            callback.onStateChanged(session);
        }
        if (sessionListener != null && sessionListener != callback) {
            sessionListener.onStateChanged(session);
        }
    }

    public void logout(Activity activity, LogoutCallback callback) {
        callback.onSuccess();
    }
}
