/*
 * Handles a tap on a user row. It logs a tracking event with the user's id, then starts the
 * profile activity for that user from the given context.
 */
package com.vallarex.app.community;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.DarenActivity;
import com.vallarex.app.analytics.event.EventTracker;

import java.io.Serializable;

/**
 * Opens the profile screen for the row's user, passing its id as the "userId" extra.
 */
class DoyenClickListener implements View.OnClickListener {
    final DarenAdapter adapter;
    final int position;
    final Context context;

    DoyenClickListener(DarenAdapter darenAdapter, int position, Context context) {
        adapter = darenAdapter;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The position is captured when the listener is built, so this reads whatever user sits at
        // that index in the adapter's list at click time.
        EventTracker.onEvent(5, 1, 31,adapter.users.get(position).getUserid());
        Intent intent = new Intent(context,DarenActivity.class);
        intent.putExtra("userId", adapter.users.get(position).getUserid());
        context.startActivity(intent);
    }
}
