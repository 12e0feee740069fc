package com.vallarex.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.vallarex.app.chuanda.R;

/**
 * Confirm of the update dialog: opens the app's download page, then leaves the app.
 */
class UpdateDownloadListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    UpdateDownloadListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(this.activity.getString(R.string.share_download_url));
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        this.activity.finish();
    }
}
