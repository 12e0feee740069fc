package com.vallarex.app.activity;

import android.os.Handler;

/**
 * Runs the play page's delayed tasks (the product-tag ticker); it handles no messages.
 */
class PlayPageHandler extends Handler {

    PlayPageHandler(PlayPageActivity playPageActivity) {
    }
}
