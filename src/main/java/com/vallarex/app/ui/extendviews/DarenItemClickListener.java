/*
 * Holds the header and one user's info, so each row gets its own listener. A click starts
 * DarenActivity from the header's context, with that user's id under the "userId" extra.
 */
package com.vallarex.app.ui.extendviews;

import android.content.Intent;
import android.view.View;

import com.vallarex.app.activity.DarenActivity;
import com.vallarex.service.store.model.AppDoyenInfo;

/**
 * Opens the page of the user in a search row.
 */
class DarenItemClickListener implements View.OnClickListener {
	final SearchDarenHeaderView header;
	final AppDoyenInfo doyenInfo;

	DarenItemClickListener(SearchDarenHeaderView header, AppDoyenInfo doyenInfo) {
		this.header = header;
		this.doyenInfo = doyenInfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(header.context, DarenActivity.class);
		intent.putExtra("userId", doyenInfo.getUserid());
		header.context.startActivity(intent);
	}
}
