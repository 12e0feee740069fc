/*
 * Connects the list's load-more gesture to FavoriteFragment: it ends the list's load-more
 * indicator and requests the next page. onRefresh does nothing, since pull refresh is switched
 * off.
 */
package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

/**
 * Handles the list's "load more" interaction.
 */
class FavoriteLoadMoreListener implements KJRefreshListener {
    final FavoriteFragment fragment;

    FavoriteLoadMoreListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onRefresh() {}

    @Override public void onLoadMore() {
        fragment.videoList.finishLoadMore();
        fragment.loadFavorites();
    }
}
