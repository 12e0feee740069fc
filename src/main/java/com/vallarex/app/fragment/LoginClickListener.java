/*
 * Acts as a login or logout toggle on MineFragment's option button. With no current user it starts
 * LoginActivity; otherwise it calls MineFragment.logout, whose listeners redraw the header
 * afterwards.
 */
package com.vallarex.app.fragment;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.activity.LoginActivity;

/**
 * Opens the login flow or logs out depending on the current auth state.
 */
class LoginClickListener implements View.OnClickListener {
    final MineFragment fragment;

    LoginClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        if (VallarexApp.getCurrentUser() == null) {
            Intent intent = new Intent(fragment.activity, LoginActivity.class);
            fragment.startActivity(intent);
        } else {
            fragment.logout();
        }
    }
}
