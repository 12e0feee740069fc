/*
 * Load-more handler that stops the footer's load-more state, then requests the next recommend
 * page; onRefresh stays empty.
 */
package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class RecommendRefreshListener implements KJRefreshListener{
    final RecommendFragment2 owner;

    RecommendRefreshListener(RecommendFragment2 fragment) {
        this.owner = fragment;
    }

    public void onRefresh(){
    }

    public void onLoadMore(){
        owner.videoList.finishLoadMore();
        owner.loadVideos();
    }

}
