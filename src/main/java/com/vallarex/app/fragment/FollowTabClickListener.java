/*
 * Switches MineFragment back to its follow tab: it restyles the tab headers for the first tab and
 * moves the pager to page 0.
 */
package com.vallarex.app.fragment;

import android.view.View;

class FollowTabClickListener implements View.OnClickListener {
    final MineFragment fragment;

    FollowTabClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        fragment.updateTabs(true);
        fragment.pager.setCurrentItem(0);
    }
}
