/*
 * Listener for loading a video list: completion, the loaded videos, and a success flag.
 */
package com.vallarex.app.follow;

import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;

public interface VideoListCallback {
    void onFinish();
    void onVideosLoaded(ArrayList<ChuandaVideo> videos);
    void onResult(boolean success);
}
