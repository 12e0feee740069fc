/*
 * Settings icon handler for MineFragment: it opens SettingActivity through the fragment's own
 * startActivity, unlike SearchClickListener, which goes through the activity field.
 */
package com.vallarex.app.fragment;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    final MineFragment fragment;

    SettingClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        Intent intent = new Intent(fragment.activity, SettingActivity.class);
        fragment.startActivity(intent);
    }
}
