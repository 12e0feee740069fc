/*
 * Player page callbacks; onAddToOffline takes the same Context, Video and download type arguments
 * as SocialHelper.addToOfflineQueue, which queues an offline download.
 */
package com.vallarex.app.framework.player;

import android.app.Activity;
import android.content.Context;

import com.vallarex.service.store.model.Video;

/**
 * Actions the player reports to its page.
 */
public interface ActionCallback {

    void onPlayStart();

    void onPlayProgress(int progress);

    void onShare(Activity activity, Video video);

    void onFeedback(Context context);

    void onAddToOffline(Context context, Video video, Integer downloadType);
}
