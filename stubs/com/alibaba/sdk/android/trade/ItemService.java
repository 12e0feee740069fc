// Stand-in for the trade SDK (item pages and payment, not rebuilt): opens an item through the
// app's own trade/b/c.java, run by trade.b.b.
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.b.b;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;

import java.util.Map;

public class ItemService {
    /** uiSettings: page look, unused here; itemType: 1 for a taoke item. */
    public void showTaokeItemDetailByItemId(Activity activity, TradeProcessCallback callback, Object uiSettings,
            long itemId, int itemType, Map<String, String> exParams, TaokeParams taokeParams) {
        new b().a(activity, callback, String.valueOf(itemId), exParams, taokeParams);
    }
}
