/*
 * Empty-state button handler that switches the shared tab indicator to page 0, the recommendations
 * page.
 */
package com.vallarex.app.fragment;

import android.view.View;

class FavoritesEmptyClickListener implements View.OnClickListener {
    final FavoritesFragment owner;

    FavoritesEmptyClickListener(FavoritesFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View v) {
        owner.tabIndicator.setCurrentItem(0);
    }
}
