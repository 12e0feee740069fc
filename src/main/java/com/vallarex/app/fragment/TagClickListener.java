/*
 * Click listener for one tag: passes the tag text and its source label, such as "hots", to the
 * host activity's OnSearchListener held by SearchFragment.
 */
package com.vallarex.app.fragment;

import android.view.View;

class TagClickListener implements View.OnClickListener {
    final SearchFragment fragment;
    final String text;
    final String source;

    TagClickListener(SearchFragment fragment, String text, String source) {
        this.fragment = fragment;
        this.text = text;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.onSearch(text, source);
    }
}
