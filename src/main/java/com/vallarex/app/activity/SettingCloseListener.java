/*
 * Click listener that closes the settings screen by finishing the SettingActivity it was built
 * with.
 */
package com.vallarex.app.activity;

import android.view.View;

class SettingCloseListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingCloseListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
