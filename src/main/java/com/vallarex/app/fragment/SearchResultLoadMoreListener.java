/*
 * Load-more listener for the search result list: pulling up runs the fragment's search again, and
 * pull refresh does nothing.
 */
package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class SearchResultLoadMoreListener implements KJRefreshListener {

    final SearchResultFragment fragment;

    SearchResultLoadMoreListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Unlike the other list listeners, finishLoadMore is not called before this request.
        fragment.search();
    }
}
