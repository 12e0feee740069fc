/*
 * Search-icon click handler that starts SearchActivity from the owning fragment's activity;
 * ProductTabFragment.setupSearch sizes the icon and attaches this handler.
 */
package com.vallarex.app.fragment;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.SearchActivity;

class ProductTabSearchClickListener implements View.OnClickListener {
    final ProductTabFragment owner;

    ProductTabSearchClickListener(ProductTabFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, SearchActivity.class);
        owner.activity.startActivity(intent);
    }

}
