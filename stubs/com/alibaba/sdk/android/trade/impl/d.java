// Stand-in for the trade SDK (item pages and payment, not rebuilt): takes the item URL that
// c built and answers unpaid (onFailure with QUERY_ORDER_RESULT_EXCEPTION).
package com.alibaba.sdk.android.trade.impl;

import android.app.Activity;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.util.CommonUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d {
    /** Item URLs handed on, in order. */
    public static final List<String> urls = new CopyOnWriteArrayList<String>();

    /** Readies the trade page; there is nothing to ready in this stand-in. */
    public static void a() {
    }

    public static void a(Activity activity, TradeProcessCallback callback, String url) {
        urls.add(url);
        CommonUtils.onFailure(callback, ResultCode.QUERY_ORDER_RESULT_EXCEPTION);
    }
}
