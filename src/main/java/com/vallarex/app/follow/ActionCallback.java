package com.vallarex.app.follow;

public interface ActionCallback {
    void onDone();

    void onResult(boolean offlineMode);
}
