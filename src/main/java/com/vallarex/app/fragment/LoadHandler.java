package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class LoadHandler extends Handler {
    final RecommendFragment presenter;

    LoadHandler(RecommendFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                presenter.loading = true;
                if(presenter.videos != null && presenter.videos.size() == 0){
                    presenter.showEmpty();
                }
                break;
            default:
                break;
        }
    }
}
