package com.vallarex.app.activity;

import com.vallarex.app.ui.tagview.TagItem;

/**
 * Shows product tags as playback passes their times. It reschedules itself each run.
 */
class ProgressTicker implements Runnable {
    final PlayPageActivity activity;

    ProgressTicker(PlayPageActivity playPageActivity) {
        this.activity = playPageActivity;
    }

    @Override
    public void run() {
        if (!(this.activity.playerManager == null || this.activity.playerManager.getController() == null || this.activity.playerManager.getController().getPlayInfo() == null)) {
            long pos = this.activity.playerManager.getController().getPlayInfo().getPosition();
            // show each tag once playback passes its time, reset it when seeking back
            for (TagItem tagItem : activity.tagList) {
                // A position exactly equal to startTime changes nothing. Example: startTime 50, pos 51
                // shows the tag; a seek to 40 resets it; passing 50 again shows it once more.
                if (!tagItem.shown && pos > tagItem.startTime) {
                    tagItem.shown = true;
                    this.activity.addTagView(tagItem);
                } else if (tagItem.shown && pos < tagItem.startTime) {
                    tagItem.shown = false;
                }
            }
        }
        // Reposts every 1000 ms even while no player or play info exists, so the loop keeps
        // running until its callbacks are removed from tagHandler.
        this.activity.tagHandler.postDelayed(this.activity.tagRunnable, 1000);
    }
}
