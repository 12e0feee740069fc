// Stand-in for the social SDK (share and QQ/Sina sign-in services, not rebuilt): sign-in answers
// with a signed-in identity, sign-out completes with 200, openShare shows a board of the
// platforms and a chosen platform's share completes with 200.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
    /** The platform settings shared by every service, as platform handlers register globally. */
    static final Config CONFIG = new Config();
    private SocializeListeners.UMShareBoardListener boardListener;

    UMSocialService() {
    }

    /** What to share; this stand-in sends nothing out, so it keeps none. */
    public void setShareMedia(Object media) {
    }

    public void setShareContent(String content) {
    }

    public Config getConfig() {
        return CONFIG;
    }

    public void setShareBoardListener(SocializeListeners.UMShareBoardListener listener) {
        this.boardListener = listener;
    }

    /** Shows the share board; the chosen platform's share completes with 200. */
    public void openShare(Activity activity, boolean forceLogin) {
        final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>(CONFIG.order);
        platforms.removeAll(CONFIG.removed);
        String[] names = new String[platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms.get(i).name();
        }
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        post(platforms.get(which));
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (boardListener != null) {
                            boardListener.onDismiss();
                        }
                    }
                }).show();
        if (boardListener != null) {
            boardListener.onShow();
        }
    }

    private void post(SHARE_MEDIA platform) {
        for (SocializeListeners.SnsPostListener listener : new ArrayList<SocializeListeners.SnsPostListener>(CONFIG.listeners)) {
            listener.onStart();
            listener.onComplete(platform, 200, new SocializeEntity());
        }
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
        listener.onStart();
        listener.onComplete(200, new SocializeEntity());
    }

    /** Sign-in on the platform: answers with the account's uid and access token. */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        Bundle value = new Bundle();
        value.putString("uid", uid(platform));
        value.putString("access_token", "token-" + uid(platform));
        listener.onComplete(value, platform);
    }

    /** The signed-in account's profile; Sina gives gender as Integer 1/0, QQ as "男"/"女". */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("uid", uid(platform));
        info.put("access_token", "token-" + uid(platform));
        info.put("screen_name", platform == SHARE_MEDIA.QQ ? "QQ用户" : "微博用户");
        info.put("profile_image_url", "http://img.outfit-video.example/files/avatar.png");
        info.put("gender", platform == SHARE_MEDIA.QQ ? "男" : 1);
        listener.onComplete(200, info);
    }

    private static String uid(SHARE_MEDIA platform) {
        return String.valueOf(100000 + platform.ordinal());
    }

    /** Platform settings: order on the board, removed platforms, post listeners, handlers. */
    public static class Config {
        final List<SHARE_MEDIA> order = new ArrayList<SHARE_MEDIA>(Arrays.asList(SHARE_MEDIA.values()));
        final List<SHARE_MEDIA> removed = new ArrayList<SHARE_MEDIA>();
        final List<SocializeListeners.SnsPostListener> listeners = new ArrayList<SocializeListeners.SnsPostListener>();
        final Map<Integer, SsoHandler> handlers = new HashMap<Integer, SsoHandler>();

        public void removePlatform(SHARE_MEDIA... platforms) {
            removed.addAll(Arrays.asList(platforms));
        }

        public void setPlatformOrder(SHARE_MEDIA... platforms) {
            order.clear();
            order.addAll(Arrays.asList(platforms));
        }

        public void cleanListeners() {
            listeners.clear();
        }

        public void registerListener(SocializeListeners.SnsPostListener listener) {
            listeners.add(listener);
        }

        public SsoHandler getSsoHandler(int requestCode) {
            return handlers.get(requestCode);
        }
    }

    /** A platform handler, kept under its request code once added. */
    public static class SsoHandler {
        protected int requestCode;

        protected SsoHandler(int requestCode) {
            this.requestCode = requestCode;
        }

        /** The shared link and title; this stand-in sends nothing out, so it keeps none. */
        public void setTargetUrl(String targetUrl) {
        }

        public void setTitle(String title) {
        }

        public void addToSocialSDK() {
            CONFIG.handlers.put(requestCode, this);
        }
    }
}
