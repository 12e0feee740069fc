package com.vallarex.app.fragment;

import android.view.View;
import android.widget.ImageView;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.TaokeHelper;
import com.vallarex.service.store.model.AppDoyenInfo;

/**
 * Toggles follow for one doyen after ensuring login. The icon and the model change only when the
 * call succeeds (FollowResultListener).
 */
class FollowClickListener implements View.OnClickListener {
	final DoyenListFragment fragment;
	final AppDoyenInfo doyen;
	final ImageView followButton;

	FollowClickListener(DoyenListFragment fragment,AppDoyenInfo doyen, ImageView followButton) {
		this.fragment = fragment;
		this.doyen = doyen;
		this.followButton = followButton;
	}

	@Override
	public void onClick(View v) {
		if (TaokeHelper.ensureLogin(fragment.activity)) {
			// A follow value of 0 sends status 1; any other value sends status 0.
			int status = 0;
			if (doyen.getFollow() == 0) {
				status = 1;
			}
			SocialHelper.setFollow(fragment.database, fragment.activity,
					doyen.getUserid(), status, doyen.getType(), 1,
					new FollowResultListener(this, status));
		}
	}
}
