/*
 * A Handler bound to a DoyenListFragment that ignores every message it receives.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

class EmptyHandler extends Handler {

	final DoyenListFragment fragment;

	EmptyHandler(DoyenListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {

	}
}
