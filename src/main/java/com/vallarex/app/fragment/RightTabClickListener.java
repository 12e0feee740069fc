/*
 * Selects the follow tab by restyling the tab buttons for the right side and moving HomeFragment's
 * pager to page 1. There onPageSelected may refresh the follow feed.
 */
package com.vallarex.app.fragment;

import android.view.View;

class RightTabClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    RightTabClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateTabs(false);
        fragment.viewPager.setCurrentItem(1);
    }
}
