/*
 * Click listener that closes the category list screen by finishing the CategoryListActivity it was
 * built with.
 */
package com.vallarex.app.activity;

import android.view.View;

class CategoryCloseListener implements View.OnClickListener {
    final CategoryListActivity activity;

    CategoryCloseListener(CategoryListActivity categoryListActivity) {
        this.activity = categoryListActivity;
    }
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
