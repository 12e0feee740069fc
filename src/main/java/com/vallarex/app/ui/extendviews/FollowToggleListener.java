/*
 * onClick returns early unless TaokeHelper.ensureLogin passes. It then asks SocialHelper.setFollow
 * for the opposite follow value, passing this object as the callback. onResult shows a toast
 * either way. Only on success does it flip doyenInfo's follow flag and the icon, so the stored
 * flag changes only after the request succeeds.
 */
package com.vallarex.app.ui.extendviews;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ResultCallback;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.TaokeHelper;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.service.store.model.AppDoyenInfo;

/**
 * Follows or unfollows the user of one search row, then flips the row's icon.
 */
class FollowToggleListener implements View.OnClickListener, ResultCallback {
	final SearchDarenHeaderView header;
	final AppDoyenInfo doyenInfo;
	final ImageView followIcon;

	FollowToggleListener(SearchDarenHeaderView header, AppDoyenInfo doyenInfo, ImageView followIcon) {
		this.header = header;
		this.doyenInfo = doyenInfo;
		this.followIcon = followIcon;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens until the user is logged in.
		if (!TaokeHelper.ensureLogin(header.context)) {
			return;
		}
		// A follow value of 0 requests 1, and any other value requests 0.
		int follow = doyenInfo.getFollow() == 0 ? 1 : 0;
		// The header's context is cast to Activity, so the header must be built with an Activity.
		SocialHelper.setFollow(header.database, (Activity) header.context,
				doyenInfo.getUserid(), follow, doyenInfo.getType(), 1, this);
	}

	@Override
	public void onResult(boolean success) {
		if (!success) {
			ToastUtil.getInstance(header.context).showBottomText("操作失败");
			return;
		}
		ToastUtil.getInstance(header.context).showBottomText("操作成功");
		// After a follow succeeds, the icon is set to ico_unfollow; after an unfollow it is set
		// back to ico_follow.
		if (doyenInfo.getFollow() == 0) {
			doyenInfo.setFollow(1);
			followIcon.setBackgroundResource(R.drawable.ico_unfollow);
		} else {
			doyenInfo.setFollow(0);
			followIcon.setBackgroundResource(R.drawable.ico_follow);
		}
	}
}
