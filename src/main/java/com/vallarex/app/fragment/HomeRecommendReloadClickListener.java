/*
 * Retries the recommended feed from the reload view. The loading layout is shown first, so the
 * callback's onResult can replace it again, and then the current page number is requested again.
 */
package com.vallarex.app.fragment;

import android.view.View;

class HomeRecommendReloadClickListener implements View.OnClickListener {
    final RecommendFragment3 fragment;

    HomeRecommendReloadClickListener(RecommendFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        fragment.loadPage();
    }
}
