/*
 * When the reload logo is tapped, shows the loading view and reruns the search with the fragment's
 * current keyword and page.
 */
package com.vallarex.app.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final SearchResultFragment fragment;

    ReloadClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLoading();
        fragment.search();
    }
}
