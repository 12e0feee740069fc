// Stand-in for the trade SDK (payment, not rebuilt): the trade result.
package com.alibaba.sdk.android.trade.callback;

import com.alibaba.sdk.android.trade.model.TradeResult;

public interface TradeProcessCallback {
    void onFailure(int code, String message);

    void onPaySuccess(TradeResult result);
}
