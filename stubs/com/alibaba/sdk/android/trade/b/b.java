// Stand-in for the trade SDK (item pages and payment, not rebuilt): runs the app's own
// buy runnable c for an item; also holds the provider types c names (a_2 and its holder a$a).
package com.alibaba.sdk.android.trade.b;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;

import java.util.Map;

public class b {
    public void a(Activity activity, TradeProcessCallback callback, String itemId, Map extraParams,
            TaokeParams taokeParams) {
        new c(this, activity, callback, "taoke", itemId, extraParams, taokeParams, false).run();
    }
}

/** The trade page provider; c only takes it from its holder. */
class a_2 {
}

/** Holder of the one provider. */
class a$a {
    static final a_2 a = new a_2();
}
