/*
 * Right-tab click handler that highlights the right tab at once, then moves the pager to page 1,
 * favourites.
 */
package com.vallarex.app.fragment;

import android.view.View;

class ProductTabRightClickListener implements View.OnClickListener {
    final ProductTabFragment owner;

    ProductTabRightClickListener(ProductTabFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View v) {
        owner.updateTabs(false);
        owner.viewPager.setCurrentItem(1);
    }
}
