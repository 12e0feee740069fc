/*
 * Opens SearchActivity from the hosting activity when HomeFragment's search icon is tapped. The
 * fragment reference is used only to reach that activity.
 */
package com.vallarex.app.fragment;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.SearchActivity;

class HomeSearchClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeSearchClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, SearchActivity.class);
        fragment.activity.startActivity(intent);
    }
}
