/*
 * Applies the result of a follow-feed video load to RecommendFragment through the
 * VideoListCallback methods. onVideosLoaded marks follow status, builds the adapter from the first
 * list or appends later pages, and shows the empty view when page 1 comes back empty. It then
 * advances the page counter. onResult swaps the loading view for the content or reload view.
 * onFinish closes loading as a success when no videos are held.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.community.VideoListAdapter;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.VideoListCallback;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;

class FollowCallback implements VideoListCallback {
    final RecommendFragment fragment;

    FollowCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Ending with no videos still counts as success, so the content layout is shown instead of
        // the reload view.
        if (fragment.videos == null || fragment.videos.size() == 0) {
            onResult(true);
        }
    }

    @Override
    public void onResult(boolean success) {
        // Acts only while the loading layout is visible, so it settles the first load and later
        // calls change nothing. Unlike HomeRecommendCallback, it also hides the empty layout.
        if (fragment.rootView.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE) {
            fragment.rootView.findViewById(R.id.recommendPage_layout).setVisibility(success ? View.VISIBLE : View.GONE);
            fragment.rootView.findViewById(R.id.reload_layout).setVisibility(success ? View.GONE : View.VISIBLE);
            fragment.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.empty_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideosLoaded(ArrayList<ChuandaVideo> videos) {
        if (videos != null) {
            videos = SocialHelper.markFollowStatusForVideos(fragment.activity, videos);
        }
        // The first non-null result becomes the adapter's backing list, and later pages are
        // appended to that same list; a null page adds nothing.
        if (fragment.adapter == null || fragment.videos == null) {
            fragment.videos = videos;
            fragment.adapter = new VideoListAdapter(fragment.activity, fragment.videos, fragment.videoList, "2.2", fragment.loadHandler);
            fragment.videoList.setAdapter(fragment.adapter);
        } else if (videos != null) {
            fragment.videos.addAll(videos);
            fragment.adapter.refresh();
        }

        // Only the first page can show the empty view. A page-1 result of zero videos becomes the
        // backing list and calls showEmpty, while an empty page 3 just adds nothing.
        if (fragment.page == 1 && fragment.videos != null && fragment.videos.size() == 0) {
            fragment.showEmpty();
        }
        // Advances even when the page was null or empty, so the next request asks for the
        // following page.
        fragment.page++;
    }
}
