/*
 * Reacts to share progress from the board that ShareHelper.share opens: onStart pauses a playing
 * player, and onComplete records a share answered with code 200 on the server, or toasts a failure
 * message for any other code, then resumes the player if there is one.
 */
package com.vallarex.app.follow;

import android.app.Activity;

import com.vallarex.app.player.PlayerController;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

final class ShareResultListener implements SocializeListeners.SnsPostListener {
    final PlayerController player;
    final Activity activity;
    final String shareUrl;

    ShareResultListener(PlayerController player, Activity activity, String shareUrl) {
        this.player = player;
        this.activity = activity;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onComplete(SHARE_MEDIA shareMedia, int eCode, SocializeEntity entity) {
        if (eCode == 200) {
            // name() sends the enum constant, e.g. WEIXIN_CIRCLE, as shareName.
            ShareHelper.postShareRecord(activity, shareMedia.name(), shareUrl);
        } else {
            ToastUtil.getInstance(activity).show("分享失败，请重新分享");
        }
        if (this.player != null)
            this.player.getMediaControl().resume();
    }

    @Override
    public void onStart() {
        if (this.player == null)
            return;
        if (this.player.isPlaying())
            this.player.getMediaControl().pause();
    }
}
