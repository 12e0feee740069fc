/*
 * Click listener that ends the first-use screen: it stores isFirstUse as false, then opens
 * MainActivity and finishes StartActivity.
 */
package com.vallarex.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class FirstUseClickListener implements View.OnClickListener {
    final StartActivity activity;

    FirstUseClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }
    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = this.activity.firstUseSettings.edit();
        editor.putBoolean("isFirstUse", false);
        // commit writes synchronously, so the flag is saved before MainActivity starts.
        editor.commit();
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
