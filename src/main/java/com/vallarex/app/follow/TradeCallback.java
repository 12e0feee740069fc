/*
 * Reports trade SDK outcomes as short toasts on the application context: a payment success
 * message, or a message that the order could not be confirmed.
 */
package com.vallarex.app.follow;

import android.widget.Toast;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.vallarex.app.VallarexApp;

final class TradeCallback implements TradeProcessCallback {
    @Override
    public void onFailure(int code, String msg) {
        // Only the query-order failure code shows a toast; every other failure code is ignored.
        if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
            Toast.makeText(VallarexApp.getAppContext(),
                    "确认交易订单失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPaySuccess(TradeResult tradeResult) {
        Toast.makeText(VallarexApp.getAppContext(),
                "支付成功",
                Toast.LENGTH_SHORT).show();
    }
}
