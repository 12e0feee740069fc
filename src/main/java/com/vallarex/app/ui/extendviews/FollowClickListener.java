/*
 * Follow-button handler for DarenHeaderView: after a login check it asks SocialHelper to set the
 * opposite of the current follow state, and FollowResultCallback applies the outcome.
 */
package com.vallarex.app.ui.extendviews;

import android.app.Activity;
import android.view.View;

import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.TaokeHelper;

class FollowClickListener implements View.OnClickListener {
    final DarenHeaderView header;

    FollowClickListener(DarenHeaderView header) {
        this.header = header;
    }

    public void onClick(View v) {
        // When ensureLogin returns false the click ends with no request sent.
        if(!TaokeHelper.ensureLogin(header.context)){
            return;
        }
        ///根据当前的关注状态取目标状态
        int follow=0;
        // Requests the opposite of the current state: 0 requests 1, and any other value requests 0.
        if(header.doyenInfo.getFollow() == 0){
            follow=1;
        }
        ///设置关注或取消关注
        SocialHelper.setFollow(header.database, (Activity) header.context,
                header.doyenInfo.getUserid(), follow,header.doyenInfo.getType(),1,
                new FollowResultCallback(this, follow));
    }
}
