/*
 * Click listener that toggles following of one doyen. Once TaokeHelper.ensureLogin passes, it
 * sends the flip of the current follow flag through SocialHelper.setFollow, and
 * FollowResultCallback then applies the result to that flag and to the icon passed in.
 */
package com.vallarex.app.activity;

import android.view.View;
import android.widget.ImageView;

import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.TaokeHelper;
import com.vallarex.service.store.model.AppDoyenInfo;

class FollowClickListener implements View.OnClickListener {
    final PlayPageActivity activity;
    final AppDoyenInfo doyenInfo;
    final ImageView followImage;

    FollowClickListener(PlayPageActivity playPageActivity, AppDoyenInfo appDoyenInfo, ImageView imageView) {
        this.activity = playPageActivity;
        this.doyenInfo = appDoyenInfo;
        this.followImage = imageView;
    }
    @Override
    public void onClick(View v) {
        if (TaokeHelper.ensureLogin(this.activity)) {
            // The requested status flips the stored one: follow 0 asks for 1, and any other value
            // asks for 0.
            int status = 0;
            if (this.doyenInfo.getFollow() == 0) {
                status = 1;
            }
            // Local state is left alone here; FollowResultCallback sets it only after the server
            // call succeeds.
            SocialHelper.setFollow(activity.database, activity, this.doyenInfo.getUserid(), status, this.doyenInfo.getType(), 1, new FollowResultCallback(this, status));
        }
    }
}
