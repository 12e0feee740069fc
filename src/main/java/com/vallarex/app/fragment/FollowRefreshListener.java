/*
 * Load-more handler for RecommendFragment that ends the list's load-more state, then calls
 * loadVideos; onRefresh does nothing.
 */
package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class FollowRefreshListener implements KJRefreshListener{

    final RecommendFragment owner;

    FollowRefreshListener(RecommendFragment fragment) {
        this.owner = fragment;
    }

    public void onRefresh(){
    }

    public void onLoadMore(){
        owner.videoList.finishLoadMore();
        owner.loadVideos();
    }

}
