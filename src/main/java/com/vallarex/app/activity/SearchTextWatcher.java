/*
 * Text watcher that drives the search screen's tip overlay through pageState. Each change first
 * updates the clear icon if the field is focused. With non-empty text and no search in progress,
 * it adds a SearchTipFragment or, if tips already show (state 2), reloads them; empty text or a
 * search in progress removes the tip fragment. The searching flag is reset at the end, so it
 * suppresses tips for one change only.
 */
package com.vallarex.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.fragment.SearchTipFragment;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.activity.inputFocused) {
            this.activity.setClearIconVisible(s.length() > 0);
        }
        String key = this.activity.searchInput.getText().toString();
        // Example: typing a into an empty field with a null state adds tips and sets state 2;
        // deleting back to empty removes them and clears the state.
        if (key == null || key.length() <= 0 || this.activity.searching) {
            if (this.activity.pageState.get() != null && this.activity.pageState.get().intValue() == 2) {
                FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
                ft.remove(this.activity.tipFragment).commit();
                this.activity.pageState.clear();
            }
        } else if (this.activity.pageState.get() == null || this.activity.pageState.get().intValue() != 2) {
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            this.activity.tipFragment = new SearchTipFragment();
            this.activity.tipFragment.setArguments(bundle);
            FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
            // The back stack entry lets the system back press pop the tips.
            ft.addToBackStack(null);
            ft.add(R.id.search_frame, this.activity.tipFragment).commit();
            // State becomes 2, so later keystrokes update these tips.
            if (this.activity.pageState.get() == null || this.activity.pageState.get().intValue() != 2) {
                this.activity.pageState.set(Integer.valueOf(2));
            }
        } else if (this.activity.tipFragment != null) {
            this.activity.tipFragment.loadTips(key);
        }
        this.activity.searching = false;
    }
}
