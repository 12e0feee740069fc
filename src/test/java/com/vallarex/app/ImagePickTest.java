/*
 * Before each test, three 60x40 PNGs are written into a pickdir folder on external storage.
 * openFolder builds ImageActivity with an imageType and a maxCount, opens pickdir from the folder
 * list, and returns the grid of three cells. Taps go through tap(), which idles the main looper so
 * labels and toasts are updated before the asserts run. Type 2 covers multi-pick with preview and
 * the maxCount limit, read through the OK label and ImageActivity.selectedPaths. Type 1 covers a
 * single pick whose result file decodes to a square bitmap.
 */
package com.vallarex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallarex.app.activity.ImageActivity;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.ui.imageSelect.ImageFloder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

/** A folder of three PNGs on the external storage, picked and previewed, or cropped. */
public class ImagePickTest extends AppTestBase {
    /**
     * Set by makeImages and used to build the expected result paths.
     */
    File dir;
    /**
     * Set by openFolder, so each test must call it before okText or any view lookup.
     */
    ImageActivity activity;

    @Before
    public void makeImages() throws Exception {
        dir = new File(Environment.getExternalStorageDirectory(), "pickdir");
        // The mkdirs result is ignored; if the folder already exists, the files below are simply
        // overwritten.
        dir.mkdirs();
        for (String name : new String[] {"a.png", "b.png", "c.png"}) {
            // The images are 60 by 40 rather than square, so the crop test can tell the crop
            // happened.
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff336699);
            FileOutputStream out = new FileOutputStream(new File(dir, name));
            // The quality value of 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
    }

    /** Opens the picker and the test folder; returns its grid. */
    private GridView openFolder(int imageType, int maxCount) {
        Intent intent = new Intent().putExtra("imageType", imageType).putExtra("maxCount", maxCount);
        activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // Lets work posted by the folder scan run before the folder list is read.
        ShadowLooper.idleMainLooper();
        ListView dirs = (ListView) activity.findViewById(R.id.id_list_dir);
        for (int i = 0; i < dirs.getCount(); i++) {
            // Only pickdir is opened and must hold exactly 3 images; other folders on storage are
            // passed over.
            if ("pickdir".equals(((ImageFloder) dirs.getAdapter().getItem(i)).getName())) {
                assertEquals(3, ((ImageFloder) dirs.getAdapter().getItem(i)).getCount());
                // The click passes a null view, with position and id both set to i.
                dirs.performItemClick(null, i, i);
            }
        }
        // Lets the grid adapter for the chosen folder be set before it is read.
        ShadowLooper.idleMainLooper();
        GridView grid = (GridView) activity.findViewById(R.id.id_gridView);
        assertEquals(3, grid.getAdapter().getCount());
        return grid;
    }

    private void tap(GridView grid, int i) {
        // A new cell view is built for position i each time, and its image view's click is what
        // toggles the pick.
        grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_item_image).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String okText() {
        return ((TextView) activity.findViewById(R.id.ok_button)).getText().toString();
    }

    @Test
    public void pickSeveralThenPreviewAndFinish() {
        // With maxCount 3, all three cells can be picked.
        GridView grid = openFolder(2, 3);
        assertEquals("3", ((TextView) activity.findViewById(R.id.image_count)).getText().toString());
        tap(grid, 0);
        tap(grid, 2);
        // The OK label carries the number picked: cells 0 and 2 give 2.
        assertEquals("完成 (2)", okText());
        assertEquals("2", ((TextView) activity.findViewById(R.id.image_select)).getText().toString());

        activity.findViewById(R.id.view_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.image_pager)).getAdapter().getCount());
        assertEquals("完成 (2)", okText());
        activity.findViewById(R.id.ok_button).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Grid items are file names, so the expected full path is the lowercased folder path, a
        // slash, and the name.
        String base = dir.getAbsolutePath().toLowerCase() + "/";
        // Compared as sets, so the order in which the two picks were made does not matter.
        assertEquals(new HashSet<String>(Arrays.asList(base + grid.getAdapter().getItem(0), base + grid.getAdapter().getItem(2))),
                new HashSet<String>(shadowOf(activity).getResultIntent().getStringArrayListExtra("selectedPaths")));
    }

    /** Rule: at maxCount a further pick is refused with a toast; unpicking frees a place. */
    @Test
    public void gridRefusesPicksBeyondMaxCount() {
        GridView grid = openFolder(2, 2);
        tap(grid, 0);
        tap(grid, 1);
        tap(grid, 2);
        // With maxCount 2, the third tap is refused and only the toast shows.
        assertEquals("你最多只能选择2张照片", ShadowToast.getTextOfLatestToast());
        // selectedPaths is a static field on ImageActivity and is read here without going through
        // the activity instance.
        assertEquals(2, ImageActivity.selectedPaths.size());
        assertFalse(ImageActivity.selectedPaths.toString().contains(String.valueOf(grid.getAdapter().getItem(2))));
        // Tapping a picked cell unpicks it, which drops the count to 1 and frees a place for cell
        // 2.
        tap(grid, 0);
        assertEquals("完成 (1)", okText());
        tap(grid, 2);
        assertEquals("完成 (2)", okText());
        assertTrue(ImageActivity.selectedPaths.toString().contains(String.valueOf(grid.getAdapter().getItem(2))));
    }

    @Test
    public void singlePickIsCroppedToASquare() {
        // imageType 1 with maxCount 0: a single pick that goes through the crop.
        GridView grid = openFolder(1, 0);
        tap(grid, 1);
        activity.findViewById(R.id.ok_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File file = new File(shadowOf(activity).getResultIntent().getStringExtra("imagePath"));
        assertTrue(file.length() > 0);
        Bitmap cropped = BitmapFactory.decodeFile(file.getPath());
        // Width equals height although the source image is 60x40.
        assertEquals(cropped.getWidth(), cropped.getHeight());
    }
}
