/*
 * Applies the result of a recommended-feed load to RecommendFragment3 through the
 * VideoListCallback methods. onVideosLoaded marks follow status, builds the adapter on the first
 * result, and appends later pages to the same list. It then advances the page counter. onResult
 * swaps the loading view for the content or reload view while loading is still visible. onFinish
 * treats an empty feed as success.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.community.VideoListAdapter;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.follow.VideoListCallback;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;

class HomeRecommendCallback implements VideoListCallback {
    final RecommendFragment3 fragment;

    HomeRecommendCallback(RecommendFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        if (fragment.videos == null || fragment.videos.size() == 0) {
            onResult(true);
        }
    }

    @Override
    public void onResult(boolean success) {
        if (fragment.rootView.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE) {
            fragment.rootView.findViewById(R.id.recommendPage_layout).setVisibility(success ? View.VISIBLE : View.GONE);
            fragment.rootView.findViewById(R.id.reload_layout).setVisibility(success ? View.GONE : View.VISIBLE);
            fragment.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideosLoaded(ArrayList<ChuandaVideo> videos) {
        if (videos != null) {
            videos = SocialHelper.markFollowStatusForVideos(fragment.activity, videos);
        }
        // The first result becomes the adapter's backing list, so appending to fragment.videos
        // later is what the adapter shows after refresh().
        if (fragment.adapter == null) {
            fragment.videos = videos;
            fragment.adapter = new VideoListAdapter(fragment.activity, fragment.videos, fragment.videoList, "1.2", fragment.loadHandler);
            fragment.videoList.setAdapter(fragment.adapter);
        } else {
            fragment.videos.addAll(videos);
            fragment.adapter.refresh();
        }
        // Advances after every result, so page 1 becomes 2 and the next loadPage requests the
        // following page.
        fragment.page++;
    }
}
