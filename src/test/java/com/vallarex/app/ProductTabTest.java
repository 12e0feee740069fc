/*
 * Drives the Products tab end to end, starting from a signed-in launch of MainActivity. It first
 * checks the favourites page: it is asked for with type "1", shows its empty layout, and its empty
 * button returns the pager to the first page. It then loves the first recommended video and checks
 * the request, the count shown in the row, and that the favourites list reloads holding that
 * video. Before each action the test takes FeedKit.sent(), and FeedKit.request later receives that
 * count with the action it expects. The steps share state, so the love must land before the
 * favourites reload is checked.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.vallarex.app.activity.MainActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.fragment.FavoritesFragment;
import com.vallarex.app.fragment.RecommendFragment2;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.ChuandaVideo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The Products tab: recommended two-column rows, love toggle, favourites and their empty state. */
public class ProductTabTest extends AppTestBase {

    @Test
    public void recommendRowsLoveAndFavourites() {
        FeedKit.signIn(RuntimeEnvironment.getApplication());
        // Requests counted before the activity is built, so the favourites request checked below
        // is one made by this launch.
        int from = FeedKit.sent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment products = FeedKit.tab(main, 1);
        final ViewPager pager = (ViewPager) products.getView().findViewById(R.id.pager);
        final View favourites = FeedKit.child(products, FavoritesFragment.class).getView();
        // With nothing loved yet, the favourites page is expected to be asked for with type "1"
        // and then to show its empty layout.
        assertEquals("1", FeedKit.request(RequestSigner.FAVORITE_LIST, from).get("type"));
        waitFor(() -> FeedKit.shown(favourites, R.id.empty_layout));
        products.getView().findViewById(R.id.tab_1).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The empty page's button must bring the pager back to page 0, the recommendations.
        favourites.findViewById(R.id.empty_button).performClick();
        waitFor(() -> pager.getCurrentItem() == 0);

        final CustomListView list = FeedKit.list(FeedKit.child(products, RecommendFragment2.class));
        waitFor(() -> FeedKit.rows(list) > 0);
        // Each adapter item is an array of videos, one per column of the two-column row; index 0
        // is the left column, whose views carry the _0 suffix.
        final ChuandaVideo first = ((ChuandaVideo[]) FeedKit.item(list, 0))[0];
        final int fav = first.getFav();
        View row = FeedKit.row(list, 0);
        // goods_title_0 is expected to show the love count of the left video, not a title.
        assertEquals(String.valueOf(fav), FeedKit.text(row, R.id.goods_title_0));

        int before = FeedKit.sent();
        row.findViewById(R.id.love_layout_0).performClick();
        Map<String, String> love = FeedKit.request(RequestSigner.LOVE_VIDEO_UPDATE, before);
        assertEquals(String.valueOf(first.getItemId()), love.get("vid"));
        assertEquals("1", love.get("type"));
        // The count rises on the model object, and the row is fetched again afterwards so the
        // assertion reads the rebound view rather than the stale one.
        waitFor(() -> first.getFav() == fav + 1);
        assertEquals(String.valueOf(fav + 1), FeedKit.text(FeedKit.row(list, 0), R.id.goods_title_0));

        // The favourites page now reloads and holds the loved video.
        before = FeedKit.sent();
        // Runs queued main-thread work before the tab switch, so the reload triggered by the
        // switch sees the new love.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the adapter's "loaded" message
        products.getView().findViewById(R.id.tab_1).performClick();
        FeedKit.request(RequestSigner.FAVORITE_LIST, before);
        final CustomListView favList = (CustomListView) favourites.findViewById(R.id.video_list);
        FeedKit.waitRows(favList, 1);
        assertEquals(first.getItemId(), ((ChuandaVideo[]) FeedKit.item(favList, 0))[0].getItemId());
    }
}
