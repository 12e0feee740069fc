/*
 * Load-more handler that stops the footer's load-more state, then requests the next favourites
 * page; onRefresh stays empty.
 */
package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class FavoritesRefreshListener implements KJRefreshListener{
    final FavoritesFragment owner;

    FavoritesRefreshListener(FavoritesFragment fragment) {
        this.owner = fragment;
    }

    public void onRefresh(){
    }

    public void onLoadMore(){
        owner.videoList.finishLoadMore();
        owner.loadVideos();
    }

}
