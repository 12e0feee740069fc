/*
 * Exercises SearchActivity's states: hot words on the home fragment, a tip list while typing,
 * paged results with an authors header, the back-key steps, and the stored search history. open()
 * must run first, because the other helpers read activity and input. shown() idles the main looper
 * before counting fragments, so fragment transactions posted by a text change or a click are
 * applied before the count. list() returns null while a list view is absent, and history() reads
 * the SearchHistroy table straight from the app's SQLite file.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.vallarex.app.activity.SearchActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.fragment.SearchFragment;
import com.vallarex.app.fragment.SearchResultFragment;
import com.vallarex.app.fragment.SearchTipFragment;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.store.model.ChuandaVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The search screen's home, tips, results, history and back steps. */
public class SearchTest extends AppTestBase {
    SearchActivity activity;
    EditText input;

    private void open() {
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        input = (EditText) activity.findViewById(R.id.search_input);
    }

    private List<String> texts(ViewGroup group, int id) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Id 0 means each child is itself a TextView; any other id is looked up inside each
            // child, such as user_name inside an author row.
            View v = id == 0 ? group.getChildAt(i) : group.getChildAt(i).findViewById(id);
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private int shown(Class<?> type) {
        // Applies pending fragment transactions first; without this a count taken right after
        // setText or a click would see the old state.
        ShadowLooper.idleMainLooper();
        int n = 0;
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            n += type.isInstance(f) ? 1 : 0;
        }
        return n;
    }

    private ListAdapter list(int id) {
        ListView list = (ListView) activity.findViewById(id);
        // Null while the list is not in the current layout, so wait conditions check for null
        // before calling getCount.
        return list == null ? null : MineTest.items(list);
    }

    @Test
    public void searchShowsHomeThenTipsThenPagedResultsWithAuthors() {
        open();
        final ViewGroup hots = (ViewGroup) activity.findViewById(R.id.fl_flowtext);
        // Eight hot words, and a click listener on image_0, mark the home page as fully bound.
        waitFor(() -> hots.getChildCount() == 8 && activity.findViewById(R.id.image_0).hasOnClickListeners());
        assertTrue(texts(hots, 0).contains("连衣裙"));

        // Two separate text changes; the tip list is expected to come from the text after both.
        input.setText("穿");
        input.append("搭");
        waitFor(() -> list(R.id.search_tip) != null && list(R.id.search_tip).getCount() > 0);
        List<Object> tips = new ArrayList<Object>();
        for (int i = 0; i < list(R.id.search_tip).getCount(); i++) {
            tips.add(list(R.id.search_tip).getItem(i));
        }
        assertTrue(tips.toString(), tips.contains("小鹿穿搭"));

        activity.findViewById(R.id.search_button).performClick();
        waitFor(() -> list(R.id.search_list) != null && list(R.id.search_list).getCount() == 6);
        assertEquals(0, shown(SearchTipFragment.class));
        final CustomListView results = (CustomListView) activity.findViewById(R.id.search_list);
        // Adapter position 0 is a header view holding the author rows, built directly from the
        // adapter.
        final View header = results.getAdapter().getView(0, null, results);
        final ViewGroup authors = (ViewGroup) header.findViewById(R.id.follow_layout);
        waitFor(() -> authors.getChildCount() == 2);
        assertEquals(Arrays.asList("小鹿穿搭", "阿May"), texts(authors, R.id.user_name));
        assertEquals(View.VISIBLE, ((ViewGroup) header).getChildAt(0).getVisibility());

        // Clicking the last adapter position loads the next page: the count goes from 6 to 10, the
        // latest search request carries page "2", and all ten results are expected in category 39.
        results.getAdapter().getView(results.getAdapter().getCount() - 1, null, results).performClick();
        waitFor(() -> list(R.id.search_list).getCount() == 10);
        assertEquals("2", ((Map<?, ?>) last("vk.app.chuanda.search").get("params")).get("page"));
        for (int i = 0; i < 10; i++) {
            assertEquals(39, ((ChuandaVideo) list(R.id.search_list).getItem(i)).getCategory().getCategoryId().intValue());
        }
    }

    /** Rule: typing opens one tip page, empty text closes it, the back key steps tips -> home -> finish. */
    @Test
    public void typingSubmitAndBackStepThroughTheStates() {
        open();
        input.setText("街");
        input.append("拍");
        input.append("老");
        // Three edits still leave exactly one tip fragment, not one per keystroke.
        assertEquals(1, shown(SearchTipFragment.class));
        input.setText("");
        assertEquals(0, shown(SearchTipFragment.class));
        input.setText("街拍");
        assertEquals(1, shown(SearchTipFragment.class));

        // Back from tips returns to the home fragment without finishing the activity.
        activity.onBackPressed();
        assertEquals(0, shown(SearchTipFragment.class));
        assertEquals(1, shown(SearchFragment.class));
        assertFalse(activity.isFinishing());

        input.append("老");
        assertEquals(1, shown(SearchTipFragment.class));
        activity.findViewById(R.id.search_button).performClick();
        assertEquals(0, shown(SearchTipFragment.class));
        assertEquals(1, shown(SearchResultFragment.class));
        // The search request is sent asynchronously, so the wait checks the key of the latest
        // search request.
        waitFor(() -> last("vk.app.chuanda.search") != null
                && "街拍老".equals(((Map<?, ?>) last("vk.app.chuanda.search").get("params")).get("key")));
        // Back from results goes home first, and only the second back finishes the activity.
        activity.onBackPressed();
        assertEquals(0, shown(SearchResultFragment.class));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Rule: each search key is kept once, newest first, at most six, from hot words or typing. */
    @Test
    public void historyKeepsSixNewestKeysOnce() {
        open();
        final ViewGroup hots = (ViewGroup) activity.findViewById(R.id.fl_flowtext);
        waitFor(() -> hots.getChildCount() == 8);
        // A hot word click counts as a search, so it enters the history.
        hots.getChildAt(texts(hots, 0).indexOf("风衣")).performClick();
        for (String key : new String[] {"通勤", "约会", "度假", "底妆", "极简", "牛仔", "通勤"}) {
            final long now = System.currentTimeMillis();
            // Waits for the clock to move so each search gets a distinct searchTime and the
            // descending sort has a strict order.
            waitFor(() -> System.currentTimeMillis() > now);
            input.setText(key);
            activity.findViewById(R.id.search_button).performClick();
        }
        // Eight searches over seven distinct keys, newest first: 通勤, 牛仔, 极简, 底妆, 度假, 约会, 风衣. The
        // repeated 通勤 is kept once at the front, and the cap of six drops 风衣.
        final List<String> expected = Arrays.asList("通勤", "牛仔", "极简", "底妆", "度假", "约会");
        waitFor(() -> history().equals(expected));
    }

    private List<String> history() {
        // The same file name the app uses; mode 0 is MODE_PRIVATE.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("vallarex.chuanda.db", 0, null);
        List<String> keys = new ArrayList<String>();
        Cursor c = db.rawQuery("select key from SearchHistroy order by searchTime desc", null);
        while (c.moveToNext()) {
            keys.add(c.getString(0));
        }
        c.close();
        return keys;
    }
}
