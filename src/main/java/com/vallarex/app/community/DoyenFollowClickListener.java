/*
 * Toggles following for one user row. Once the login check passes, it reads the row's current
 * follow flag and asks SocialHelper to follow or unfollow that user. The result goes to a
 * FollowResultCallback that holds this listener's captured state and the requested action.
 */
package com.vallarex.app.community;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.TaokeHelper;

class DoyenFollowClickListener implements View.OnClickListener {
    final DarenAdapter adapter;
    final Context context;
    final int position;
    final Long userId;
    final ImageView followButton;

    DoyenFollowClickListener(DarenAdapter darenAdapter, Context context, int position, Long userId, ImageView followButton) {
        adapter = darenAdapter;
        this.context = context;
        this.position = position;
        this.userId = userId;
        this.followButton = followButton;
    }

    @Override
    public void onClick(View v) {
        // When ensureLogin returns false, no request is sent and the button stays as it is.
        if(TaokeHelper.ensureLogin(context)){
            int nextAct = 0;
            // Follow 0 requests a follow (1); any other value leaves nextAct at 0, an unfollow.
            if(adapter.users.get(position).getFollow() == 0){
                nextAct = 1;
            }
            SocialHelper.setFollow(adapter.database, (Activity)context, adapter.users.get(position).getUserid(), nextAct,adapter.users.get(position).getType(),1,new FollowResultCallback(this, nextAct));
        }
    }
}
