/*
 * Pauses playback while the share board is shown and resumes it when the board is dismissed; with
 * a null player both callbacks do nothing.
 */
package com.vallarex.app.follow;

import com.vallarex.app.player.PlayerController;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 友盟分享弹框状态改变监听
 *
 */
final class ShareBoardListener implements SocializeListeners.UMShareBoardListener {
    final PlayerController player;

    ShareBoardListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public void onDismiss() {
        if (this.player != null)
            this.player.getMediaControl().resume();
    }

    @Override
    public void onShow() {
        if (this.player == null)
            return;
        // Pausing depends on isPlaying, but onDismiss calls resume either way.
        if (this.player.isPlaying())
            this.player.getMediaControl().pause();
    }
}
