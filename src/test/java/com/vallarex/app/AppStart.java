/*
 * Walks the start path the way a user would. It taps StartActivity's first-use button, then starts
 * MainActivity with the intent that tap launched. It waits until a visible list has a data row
 * from the stub server, then prints every visible non-empty text, indented by depth. Finally it
 * draws the decor view into a bitmap saved as a PNG.
 */
package com.vallarex.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vallarex.app.activity.MainActivity;
import com.vallarex.app.activity.StartActivity;
import com.vallarex.app.chuanda.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The start command (README): VallarexApp, the launcher StartActivity, its first-use button, then
 * MainActivity with the Home tab's feed from the replacement server. Prints what the screen shows
 * and saves target/screenshot.png. Run alone with -Dtest=AppStart.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // performClick only records the intent under Robolectric, so the next activity is built by
        // hand from it.
        start.findViewById(R.id.start_button).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Returns once any shown ListView in the window holds at least one row beyond its headers
        // and footers, meaning the feed reply has been bound.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return filledList(main.getWindow().getDecorView());
            }
        });
        // 20 rounds of 50 ms give background threads about a second before the screen is read.
        for (int i = 0; i < 20; i++) {
            waitFor(new Callable<Boolean>() { public Boolean call() { return true; } });
            Thread.sleep(50);
        }
        View root = main.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        describe(root, "", shown);
        System.out.println("Screen of " + main.getClass().getSimpleName() + ":\n" + shown);
        // The bitmap matches the laid-out decor view. createBitmap needs both sides above zero,
        // which setup() provides by laying the window out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or this throws.
        FileOutputStream out = new FileOutputStream("target/screenshot.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot saved to target/screenshot.png");
    }

    private static boolean filledList(View view) {
        if (view instanceof ListView && view.isShown()) {
            ListView list = (ListView) view;
            // The count includes headers and footers, so it must be larger than their sum. With
            // one header and no footer, a count of 1 gives false and a count of 2 gives true.
            return list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (filledList(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void describe(View view, String indent, StringBuilder out) {
        // An INVISIBLE or GONE view ends the walk for its whole subtree, so hidden tabs add
        // nothing to the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces, so the printed indent shows nesting depth.
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
