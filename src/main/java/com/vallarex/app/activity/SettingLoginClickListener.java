/*
 * Click listener for the settings login entry that acts on currentUser: with no user it opens
 * LoginActivity, otherwise it calls the activity's logout.
 */
package com.vallarex.app.activity;

import android.content.Intent;
import android.view.View;

class SettingLoginClickListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingLoginClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }
    @Override
    public void onClick(View v) {
        if (this.activity.currentUser == null) {
            Intent intent = new Intent(this.activity, LoginActivity.class);
            this.activity.startActivity(intent);
            return;
        }
        this.activity.logout();
    }
}
