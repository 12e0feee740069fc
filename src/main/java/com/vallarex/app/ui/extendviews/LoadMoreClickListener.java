/*
 * Footer click handler that asks CustomListView to start a load; a click while a load is running
 * does nothing.
 */
package com.vallarex.app.ui.extendviews;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final CustomListView listView;

    LoadMoreClickListener(CustomListView listView) {
        this.listView = listView;
    }

    public void onClick(View v) {
        this.listView.startLoadMore();
    }
}
