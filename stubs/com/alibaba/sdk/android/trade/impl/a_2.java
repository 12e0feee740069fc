// Stand-in for the trade SDK (item pages and payment, not rebuilt): told of each item opened
// with its URL and taoke parameters; this stand-in keeps none of them.
package com.alibaba.sdk.android.trade.impl;

import com.alibaba.sdk.android.trade.model.TaokeParams;

public class a_2 {
    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    public void a(Long itemId, String url, TaokeParams params) {
    }
}
