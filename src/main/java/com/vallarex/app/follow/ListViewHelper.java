/*
 * Sizes a CustomListView to fit its items by measuring row views and writing the total into the
 * list's layout height.
 */
package com.vallarex.app.follow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.vallarex.app.ui.extendviews.CustomListView;

public class ListViewHelper {
    public static int measureListHeight(CustomListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        // When there is no adapter, it returns 0 and leaves the layout params unchanged.
        if (listAdapter == null) {
            return 0;
        }

        int totalHeight = 0;
        // Measures rows 0 to count-2; with 4 rows of 50 px and a 2 px divider, the height is 150 +
        // 6 + 100 = 256.
        for (int i = 0; i < listAdapter.getCount() - 1; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1))+100;
        listView.setLayoutParams(params);
        return params.height;
    }
}
