/*
 * Click listener for the search button that hands off to SearchActivity.submitSearch.
 */
package com.vallarex.app.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
    @Override
    public void onClick(View v) {
        this.activity.submitSearch();
    }
}
