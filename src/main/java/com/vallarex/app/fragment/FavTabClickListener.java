/*
 * Switches MineFragment to its favorites tab: it restyles the tab headers for the second tab and
 * moves the pager to page 1.
 */
package com.vallarex.app.fragment;

import android.view.View;

class FavTabClickListener implements View.OnClickListener {
    final MineFragment fragment;

    FavTabClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.updateTabs(false);
        fragment.pager.setCurrentItem(1);
    }
}
