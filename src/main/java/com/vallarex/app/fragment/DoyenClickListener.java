/*
 * Handles a tap on one doyen entry. It logs an analytics event with the doyen's user id, then
 * starts DarenActivity from the owning fragment's activity, passing the same id as the "userId"
 * extra.
 */
package com.vallarex.app.fragment;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.DarenActivity;
import com.vallarex.app.analytics.event.EventTracker;
import com.vallarex.service.store.model.AppDoyenInfo;

/**
 * Opens the tapped doyen's detail page.
 */
class DoyenClickListener implements View.OnClickListener {
    final DoyenListFragment fragment;
    final AppDoyenInfo doyen;

    DoyenClickListener(DoyenListFragment fragment, AppDoyenInfo doyen) {
        this.fragment = fragment;
        this.doyen = doyen;
    }

    @Override public void onClick(View v) {
        // Analytics event for opening a doyen's page.
        EventTracker.trackEvent(8, 1, 31, doyen.getUserid());

        // fragment.activity is used as the Intent's context, so it must be set by the time the tap
        // arrives.
        Intent intent = new Intent(fragment.activity, DarenActivity.class);
        // The id sent in this extra is the same value that was sent with the analytics event
        // above.
        intent.putExtra("userId", doyen.getUserid());
        fragment.activity.startActivity(intent);
    }
}
