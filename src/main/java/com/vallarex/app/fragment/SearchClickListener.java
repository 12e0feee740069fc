/*
 * Empty-state button handler for FavoriteFragment: it opens SearchActivity from the fragment's
 * activity, with no extras.
 */
package com.vallarex.app.fragment;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.SearchActivity;

class SearchClickListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    SearchClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, SearchActivity.class);
        fragment.activity.startActivity(intent);
    }
}
