/*
 * Focus listener for the search input. On gaining focus it shows the cursor, hides the soft
 * keyboard only if it was shown implicitly, and shows the clear icon when there is text; on losing
 * focus it hides the icon.
 */
package com.vallarex.app.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Tracks focus in inputFocused, so SearchTextWatcher toggles the clear icon only while the field
 * is focused.
 */
class SearchFocusListener implements View.OnFocusChangeListener {
    final SearchActivity activity;

    SearchFocusListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.activity.inputFocused = hasFocus;
        if (hasFocus) {
            this.activity.searchInput.setCursorVisible(true);
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            // length() > 0 means an empty field keeps the icon hidden even while focused.
            this.activity.setClearIconVisible(this.activity.searchInput.length() > 0);
            return;
        }
        this.activity.setClearIconVisible(false);
    }
}
