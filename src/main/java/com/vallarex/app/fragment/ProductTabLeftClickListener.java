/*
 * Left-tab click handler that highlights the left tab at once, then moves the pager to page 0.
 */
package com.vallarex.app.fragment;

import android.view.View;

class ProductTabLeftClickListener implements View.OnClickListener {
    final ProductTabFragment owner;

    ProductTabLeftClickListener(ProductTabFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View v) {
        owner.updateTabs(true);
        owner.viewPager.setCurrentItem(0);
    }
}
