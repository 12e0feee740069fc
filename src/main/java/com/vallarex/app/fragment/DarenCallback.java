/*
 * Applies the result of one doyen page request to DarenFragment, reading and writing its
 * package-private fields directly. New doyens get their follow status marked. The first page
 * builds the adapter, and later pages are appended to the same list. The page counter then
 * advances, and the loading view gives way to the content view or the reload view.
 * DarenHttpCallback creates the calls into this class after each response.
 */
package com.vallarex.app.fragment;

import android.view.View;

import com.vallarex.app.community.DarenAdapter;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.SocialHelper;
import com.vallarex.service.store.model.AppDoyenInfo;

import java.util.ArrayList;

class DarenCallback {
    final DarenFragment fragment;

    DarenCallback(DarenFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * When nothing has been loaded yet, the loading view is closed as a success, so an empty first
     * page shows the content layout and not the reload view.
     */
    public void checkEmpty() {
        if (fragment.doyens == null || fragment.doyens.size() == 0) {
            setLoadingState(true);
        }
    }

    public void appendDoyens(ArrayList<AppDoyenInfo> doyens) {
        if (doyens != null) {
            doyens = SocialHelper.markFollowStatusForDoyens(fragment.activity, doyens);
        }

        // On the first page the received list becomes the adapter's backing list, so later addAll
        // calls on fragment.doyens are what the adapter shows after refreshData.
        if (fragment.adapter == null) {
            fragment.doyens = doyens;
            fragment.adapter = new DarenAdapter(fragment.activity, fragment.doyens, fragment.videoList);
            fragment.videoList.setAdapter(fragment.adapter);
        } else {
            fragment.doyens.addAll(doyens);
            fragment.adapter.refreshData();
        }
        // Incremented after each applied page, so the next loadPage asks for page 2, 3 and so on.
        fragment.page++;
    }

    public void setLoadingState(boolean success) {
        // Acts only while the loading layout is still visible, so it settles the first load and
        // later calls change nothing. true shows the content layout and false shows the reload
        // layout.
        if (fragment.rootView.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE) {
            fragment.rootView.findViewById(R.id.recommendPage_layout).setVisibility(success ? View.VISIBLE : View.GONE);
            fragment.rootView.findViewById(R.id.reload_layout).setVisibility(success ? View.GONE : View.VISIBLE);
            fragment.rootView.findViewById(R.id.loading_layout).setVisibility(View.GONE);
        }
    }
}
