/*
 * Offers three ways to sign in. QQ and Sina go through socialLogin: OAuth on the Umeng social
 * service, then a profile fetch, then SocialHelper.loginWithMap with the source number. The
 * trade-account button sets a session listener on the SDK's LoginService and shows its login,
 * handing the session to SocialHelper.loginWithSession. Each path shows a long toast and passes it
 * to SocialHelper with the account data.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * Sign-in with QQ (source 3), Sina (source 4) or the trade account (source 5). The account data
 * goes to SocialHelper, whose login request saves the user and finishes this screen.
 */
public class LoginActivity extends BaseActivity {
    UMSocialService socialService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // SettingActivity gets the service under the same descriptor when it removes the OAuth
        // made here.
        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
        findViewById(R.id.login_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                socialLogin(SHARE_MEDIA.QQ, 3);
            }
        });
        findViewById(R.id.login_sina).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                socialLogin(SHARE_MEDIA.SINA, 4);
            }
        });
        findViewById(R.id.login_taobao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionListener listener = new SessionListener() {
                    @Override
                    public void onStateChanged(Session session) {
                        // A null session is ignored, and nothing is sent.
                        if (session != null) {
                            SocialHelper.loginWithSession(LoginActivity.this, session, loginToast());
                        }
                    }
                };
                // The screen that asks for the sign-in is the one session listener, so a play
                // page's listener does not sign in (and finish) a second time.
                LoginService service = AlibabaSDK.getService(LoginService.class);
                service.setSessionListener(listener);
                service.showLogin(LoginActivity.this, listener);
            }
        });
    }

    final Toast loginToast() {
        // The toast lasts 60000 ms and is returned, so the caller can give it to SocialHelper.
        return ToastUtil.getInstance(this).showToastWithIcon("登录中...", 60000);
    }

    /**
     * Authorises on the platform, reads the account's profile and signs in with it.
     */
    final void socialLogin(final SHARE_MEDIA platform, final int source) {
        socialService.doOauthVerify(this, platform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onComplete(Bundle value, SHARE_MEDIA media) {
                // The profile is asked for only after the OAuth step has completed.
                socialService.getPlatformInfo(LoginActivity.this, platform, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        // Only status 200 with a non-null map signs in; anything else shows the
                        // failure toast.
                        if (status == 200 && info != null) {
                            SocialHelper.loginWithMap(LoginActivity.this, info, source, loginToast());
                        } else {
                            ToastUtil.getInstance(LoginActivity.this).show("登录失败");
                        }
                    }
                });
            }

            @Override
            public void onError(int code, SHARE_MEDIA media) {
                ToastUtil.getInstance(LoginActivity.this).show("登录失败");
            }

            // Cancelling the OAuth leaves the screen as it is, with no message.
            @Override
            public void onCancel(SHARE_MEDIA media) {
            }
        });
    }
}
