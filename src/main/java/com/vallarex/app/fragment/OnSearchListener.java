/*
 * Implemented by the host activity; fragments pass it a search keyword and the source type of that
 * search.
 */
package com.vallarex.app.fragment;

public interface OnSearchListener {
    public void onSearch(String key, String type);
}
