/*
 * Reads the tapped row's current follow flag and asks SocialHelper to set the opposite state for
 * that row's author. AuthorFollowCallback then applies the result to every row by that author.
 */
package com.vallarex.app.community;

import android.app.Activity;
import android.view.View;

import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.TaokeHelper;

/**
 * Toggles follow for the row's author once login is ensured.
 */
class AuthorFollowClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final Long userId;
    final Long categoryId;
    /**
     * Indexes adapter.videos when the click happens, so it must still point at this row then.
     */
    final int position;

    AuthorFollowClickListener(VideoListAdapter videoListAdapter, int position, Long categoryId, Long userId) {
        adapter = videoListAdapter;
        this.position = position;
        this.categoryId = categoryId;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        // 达人关注点击
        int follow = 0;
        if (TaokeHelper.ensureLogin(adapter.context)) {
            // One attempt value, passed unchanged to setFollow.
            int retryCount = 1;

            // Flag 0 requests a follow (1) and flag 1 an unfollow (0). Any other flag sends 0.
            if(adapter.videos.get(position).getFollow() == 0){
                follow = 1;
            }else if(adapter.videos.get(position).getFollow() == 1){
                follow = 0;
            }

            // The author id sent is read from the row again, but the callback matches rows against
            // the userId field. adapter.context must be an Activity for the cast.
            SocialHelper.setFollow(adapter.db, (Activity) adapter.context, adapter.videos.get(position)
                            .getUserid(), follow, categoryId
                    , retryCount, new AuthorFollowCallback(this, follow));
        }
    }
}
