/*
 * Shared helpers for the feed tests, built on two things: the views of a CustomListView and the
 * request log of AppTestBase.server. That log is a list of maps, each with an "action" and a
 * "params" entry, in the order the requests arrived. A test takes a snapshot with sent(), acts,
 * and then passes that index to request() or count(), so only later traffic is matched. Lookups
 * that depend on async work, such as tabs, child fragments, rows and requests, poll through
 * AppTestBase.waitFor. The other helpers read views at once.
 */
package com.vallarex.app;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vallarex.app.activity.MainActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.ui.FragmentTabHost;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.store.dao.UserDao;
import com.vallarex.service.store.db.User;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

/** Shared steps of the feed tests (HomeFeedTest, ProductTabTest, DarenTest, ...). */
final class FeedKit {
    /**
     * The first id comes from the clock and each signIn adds one, so ids differ between runs. For
     * example, a nanoTime whose remainder mod 100000000 is 12345678 gives a first id of 512345679.
     */
    private static final AtomicLong IDS = new AtomicLong(System.nanoTime() % 100000000L + 500000000L);

    /** Saves a signed-in user with a user id the server has not seen. */
    static User signIn(Context context) {
        User user = new User();
        user.setUserid(IDS.incrementAndGet());
        // The uid is the id with a t prefix, for example t512345679.
        user.setUid("t" + user.getUserid());
        user.setUserSource(3);
        user.setUsername("tester");
        // Saved through UserDao. Tests call this before building the activity that is meant to see
        // a signed-in user.
        new UserDao(context).saveUser(user);
        return user;
    }

    /** Clicks bottom tab i of MainActivity and returns that tab's fragment. */
    static Fragment tab(MainActivity main, int i) {
        FragmentTabHost host = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
        host.setCurrentTab(i);
        // setCurrentTab may create the fragment later, so this polls until both the fragment and
        // its view exist.
        AppTestBase.waitFor(() -> host.getCurrentFragment() != null && host.getCurrentFragment().getView() != null);
        return host.getCurrentFragment();
    }

    static int currentTab(MainActivity main) {
        return ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(final Fragment parent, final Class<T> type) {
        // A one-slot array lets the lambda hand the match back out.
        final Fragment[] found = new Fragment[1];
        AppTestBase.waitFor(() -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                // Fragments without a view are skipped, and when several match, the last one in
                // the list wins.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    static CustomListView list(Fragment f) {
        return (CustomListView) f.getView().findViewById(R.id.video_list);
    }

    /** Rows the adapter holds, headers and footer aside. */
    static int rows(ListView list) {
        // getCount includes header and footer views. With one header, one footer and 6 items, it
        // gives 8 - 1 - 1 = 6. A list with no adapter counts as 0 rows.
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static void waitRows(final ListView list, final int n) {
        AppTestBase.waitFor(() -> rows(list) == n);
    }

    /** The view the list shows for row i (after its headers). */
    static View row(ListView list, int i) {
        // convertView is null, so every call builds a new view instead of reusing one.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    static Object item(ListView list, int i) {
        // The index is offset by the header count, so i = 0 is the first data item.
        return list.getItemAtPosition(list.getHeaderViewsCount() + i);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the load-more footer. */
    static void loadMore(CustomListView list) {
        ((View) list.getFooterView().getParent()).performClick();
    }

    /** The load-more footer's hint text. */
    static String footerHint(CustomListView list) {
        // The footer may be a layout, so its first TextView, found depth-first, gives the hint.
        return firstText(list.getFooterView());
    }

    private static String firstText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        // For a view that is not a ViewGroup the loop doesn't run, and null means no TextView was
        // found anywhere below v.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            String t = firstText(((android.view.ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for a request with this action received after the first `from` requests; returns its params. */
    @SuppressWarnings("unchecked")
    static Map<String, String> request(final String action, final int from) {
        final Map<String, Object>[] found = new Map[1];
        AppTestBase.waitFor(() -> {
            List<Map<String, Object>> all = AppTestBase.server.requests();
            // The scan starts at index from and stops at the first match, so when several requests
            // match, the earliest one after the snapshot is returned.
            for (int i = from; i < all.size() && found[0] == null; i++) {
                if (action.equals(all.get(i).get("action"))) {
                    found[0] = all.get(i);
                }
            }
            return found[0] != null;
        });
        // The cast is unchecked; the params map is read as string to string.
        return (Map<String, String>) found[0].get("params");
    }

    static int sent() {
        return AppTestBase.server.requests().size();
    }

    static int count(String action, int from) {
        int n = 0;
        List<Map<String, Object>> all = AppTestBase.server.requests();
        // Counts at once without waiting, so callers must let the request happen before calling.
        for (int i = from; i < all.size(); i++) {
            n += action.equals(all.get(i).get("action")) ? 1 : 0;
        }
        return n;
    }

    private FeedKit() {
    }
}
