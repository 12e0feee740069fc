package com.vallarex.app.fragment;

import org.kymjs.aframe.ui.widget.KJRefreshListener;

class LoadMoreListener2 implements KJRefreshListener {

    final SearchResultFragment fragment;

    LoadMoreListener2(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        fragment.search();
    }
}
