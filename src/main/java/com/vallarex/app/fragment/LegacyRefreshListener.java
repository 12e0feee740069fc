package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class LegacyRefreshListener implements KJRefreshListener{

    final RecommendFragment owner;

    LegacyRefreshListener(RecommendFragment fragment) {
        this.owner = fragment;
    }

    public void onRefresh(){
    }

    public void onLoadMore(){
        // The footer is reset before the next page is requested.
        owner.videoList.finishLoadMore();
        owner.loadVideos();
    }

}
