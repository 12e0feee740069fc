// Stand-in for the trade SDK (item pages and payment, not rebuilt): keeps the taoke parameters
// given for each item opened.
package com.alibaba.sdk.android.trade.impl;

import com.alibaba.sdk.android.trade.model.TaokeParams;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static final a_2 instance = new a_2();
    /** Taoke parameters by item id. */
    public final Map<Long, TaokeParams> taokeParams = new HashMap<Long, TaokeParams>();

    public static a_2 a() {
        return instance;
    }

    public synchronized void a(Long itemId, String url, TaokeParams params) {
        taokeParams.put(itemId, params);
    }
}
