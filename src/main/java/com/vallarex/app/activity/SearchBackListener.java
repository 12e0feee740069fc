/*
 * Back button for the search screen, driven by pageState. State 0 clears it and closes the screen,
 * 1 removes the result fragment, 2 removes the tip fragment, and null or any other value just
 * closes.
 */
package com.vallarex.app.activity;

import android.view.View;

class SearchBackListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchBackListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
    @Override
    public void onClick(View v) {
        if (this.activity.pageState.get() != null && this.activity.pageState.get().intValue() == 0) {
            this.activity.pageState.clear();
            this.activity.finish();
        } else if (this.activity.pageState.get() != null && this.activity.pageState.get().intValue() == 1) {
            // States 1 and 2 only drop the overlay fragment and clear the state, so the search
            // screen stays open.
            this.activity.getSupportFragmentManager().beginTransaction().remove(this.activity.resultFragment).commit();
            this.activity.pageState.clear();
        } else if (this.activity.pageState.get() == null || this.activity.pageState.get().intValue() != 2) {
            this.activity.finish();
        } else {
            this.activity.getSupportFragmentManager().beginTransaction().remove(this.activity.tipFragment).commit();
            this.activity.pageState.clear();
        }
    }
}
