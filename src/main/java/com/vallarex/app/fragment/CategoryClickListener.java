/*
 * Opens CategoryListActivity for a tapped channel image, after logging a tracking event with the
 * channel's cid. The category and channel are passed as intent extras together with type 2, so
 * both model types must be storable as extras.
 */
package com.vallarex.app.fragment;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.CategoryListActivity;
import com.vallarex.app.analytics.event.EventTracker;
import com.vallarex.service.store.model.Category;
import com.vallarex.service.store.model.Channel;

class CategoryClickListener implements View.OnClickListener {
    final CategoryCallback callback;
    final Channel channel;
    final Category category;

    CategoryClickListener(CategoryCallback callback, Channel channel, Category category) {
        this.callback = callback;
        this.channel = channel;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        // The cid is reduced to its int value before being boxed as a Long for the tracker.
        EventTracker.track(10, 6, 31, new Long(channel.getCid().intValue()));
        Intent intent = new Intent(callback.fragment.activity, CategoryListActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("channel", channel);
        intent.putExtra("type", 2);
        callback.fragment.activity.startActivity(intent);
    }
}
