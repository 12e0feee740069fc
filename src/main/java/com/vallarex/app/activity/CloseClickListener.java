/*
 * Click listener that closes the play page by finishing the PlayPageActivity passed in at
 * construction.
 */
package com.vallarex.app.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PlayPageActivity activity;

    CloseClickListener(PlayPageActivity playPageActivity) {
        this.activity = playPageActivity;
    }
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
