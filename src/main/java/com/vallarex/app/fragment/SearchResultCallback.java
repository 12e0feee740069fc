/*
 * Receives the outcome of one page of a keyword search for SearchResultFragment. onVideosLoaded
 * creates the adapter on the first delivery, or appends to the fragment's videos list on later
 * ones, then advances the page counter. onResult replaces the loading view with either the list or
 * the reload view. onFinish logs a tracking event while page is below 3, trims the search history
 * and shows the no-data view when nothing was found.
 */
package com.vallarex.app.fragment;

import android.view.View;
import android.widget.TextView;

import com.vallarex.app.analytics.event.EventTracker;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.community.VideoListAdapter;
import com.vallarex.app.follow.VideoListCallback;
import com.vallarex.app.framework.util.UrlUtil;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;

class SearchResultCallback implements VideoListCallback {
    final SearchResultFragment fragment;

    SearchResultCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVideosLoaded(ArrayList<ChuandaVideo> list) {
        // A null adapter marks the first delivery. The delivered list becomes the fragment's
        // videos and is handed to the new adapter; later pages are appended to that same list and
        // the adapter is refreshed.
        if(fragment.videoAdapter == null) {
            fragment.videos = list;
            fragment.videoAdapter = new VideoListAdapter(fragment.activity, fragment.videos, fragment.listView,
                    "11.2", fragment.handler, fragment.keyword, fragment.page, SearchResultFragment.deviceId);
            fragment.listView.setAdapter(fragment.videoAdapter);
        }else {
            fragment.videos.addAll(list);
            fragment.videoAdapter.setPage(fragment.page);
            fragment.videoAdapter.refresh();
        }
        // page always advances after a delivery, so it holds the number of the next page to
        // request; after the first page loads it goes from 1 to 2.
        fragment.page++;
    }

    @Override
    public void onResult(boolean success) {
        // Acts only while the loading view is visible, as after showLoading; otherwise the views
        // stay as they are.
        if(fragment.rootView.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE) {
            fragment.rootView.findViewById(R.id.search_list).setVisibility(success ? View.VISIBLE : View.GONE);
            fragment.rootView.findViewById(R.id.reload_layout).setVisibility(success ? View.GONE : View.VISIBLE);
            fragment.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.nodata_layout).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        // page is compared as it stands when onFinish runs. With page at 2 the event is sent with
        // pg=2; at 3 or above, both tracking and history trimming are skipped.
        if(fragment.page < 3) {
            // The event parameters are the URL-encoded keyword, the static device id, the current
            // page and the number of videos held, or 0 when the list is null.
            StringBuffer pars = new StringBuffer("k="+UrlUtil.encode(fragment.keyword));
            pars.append("&aaid="+ SearchResultFragment.deviceId);
            pars.append("&pg="+fragment.page);
            if(fragment.videos != null) {
                pars.append("&pz=" + fragment.videos.size());
            }else{
                pars.append("&pz=0");
            }
            // The fragment's type, read from its arguments, picks the event variant. tip, history,
            // hots and videoFlow each have their own; anything else, including null, uses the
            // default.
            if("tip".equals(fragment.type)) {
                EventTracker.track(10, 8, 31, null, null, null, pars.toString());
            }else if("history".equals(fragment.type)) {
                EventTracker.track(10, 9, 31, null, null, null, pars.toString());
            }else if("hots".equals(fragment.type)) {
                EventTracker.track(10, 10, 31, null, null, null, pars.toString());
            }else if("videoFlow".equals(fragment.type)) {
                EventTracker.track(10, 12, 31, "17.12", null, null, pars.toString());
            }else{
                EventTracker.track(10, 7, 31, null, null, null, pars.toString());
            }
            fragment.trimHistory();
        }

        // A null or empty list shows the no-data view, titled with the keyword, whatever the page
        // number.
        if(fragment.videos == null || fragment.videos.size() == 0) {
            ((TextView)fragment.rootView.findViewById(R.id.nodata_title)).setText(fragment.keyword);
            fragment.rootView.findViewById(R.id.search_list).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.reload_layout).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
            fragment.rootView.findViewById(R.id.nodata_layout).setVisibility(View.VISIBLE);
        }
    }
}
