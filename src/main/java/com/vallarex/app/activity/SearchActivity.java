package com.vallarex.app.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.follow.ObjectStack;
import com.vallarex.app.fragment.OnSearchListener;
import com.vallarex.app.fragment.SearchFragment;
import com.vallarex.app.fragment.SearchResultFragment;
import com.vallarex.app.fragment.SearchTipFragment;

/**
 * Search screen. pageState is a stack of page states: 0 the search home (SearchFragment),
 * 1 results shown (SearchResultFragment), 2 tips shown (SearchTipFragment). Extras "key" and
 * "type" start a search at once.
 */
public class SearchActivity extends BaseActivity implements OnSearchListener {
    EditText searchInput;
    PageState pageState = new PageState();
    Fragment resultFragment;
    SearchTipFragment tipFragment;
    boolean inputFocused;
    boolean searching;
    private Drawable clearIcon;

    /**
     * The state stack under the names the listeners use: get peeks, set pushes, clear pops.
     */
    static class PageState extends ObjectStack<Integer> {
        Integer get() {
            return peek();
        }

        void set(Integer state) {
            push(state);
        }

        void clear() {
            pop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchInput = (EditText) findViewById(R.id.search_input);
        clearIcon = getResources().getDrawable(R.color.search_clear);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        clearIcon.setBounds(0, 0, size, size);
        searchInput.setOnTouchListener(new ClearTextTouchListener(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        findViewById(R.id.search_back).setOnClickListener(new SearchBackListener(this));
        findViewById(R.id.search_button).setOnClickListener(new SearchClickListener(this));

        getSupportFragmentManager().beginTransaction().add(R.id.search_frame, new SearchFragment()).commit();
        pageState.set(Integer.valueOf(0));
        String key = getIntent().getStringExtra("key");
        if (key != null && key.length() > 0) {
            onSearch(key, getIntent().getStringExtra("type"));
        }
    }

    /**
     * The device back key steps through the states as the on-screen back button does.
     */
    @Override
    public void onBackPressed() {
        findViewById(R.id.search_back).performClick();
    }

    void setClearIconVisible(boolean visible) {
        searchInput.setCompoundDrawables(null, null, visible ? clearIcon : null, null);
    }

    /**
     * Searches for the typed text; empty text is ignored.
     */
    void submitSearch() {
        String key = searchInput.getText().toString().trim();
        if (key.length() > 0) {
            onSearch(key, "input");
        }
    }

    /**
     * Shows the results for key in place of tips or earlier results. searching makes the text
     * watcher skip the text set here (it only closes open tips).
     */
    @Override
    public void onSearch(String key, String type) {
        searching = true;
        searchInput.setText(key);
        searchInput.setSelection(key.length());
        searching = false;
        if (pageState.get() != null && pageState.get().intValue() == 2) {
            getSupportFragmentManager().beginTransaction().remove(tipFragment).commit();
            pageState.clear();
        }
        if (pageState.get() != null && pageState.get().intValue() == 1) {
            getSupportFragmentManager().beginTransaction().remove(resultFragment).commit();
            pageState.clear();
        }
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        bundle.putString("type", type);
        resultFragment = new SearchResultFragment();
        resultFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.search_frame, resultFragment).commit();
        pageState.set(Integer.valueOf(1));
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }
}
