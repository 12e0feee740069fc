/*
 * Selects the recommended tab by restyling the tab buttons for the left side and moving
 * HomeFragment's pager to page 0.
 */
package com.vallarex.app.fragment;

import android.view.View;

class LeftTabClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    LeftTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateTabs(true);
        fragment.viewPager.setCurrentItem(0);
    }
}
