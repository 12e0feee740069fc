// Stand-in for the trade SDK (payment, not rebuilt): a paid trade.
package com.alibaba.sdk.android.trade.model;

public class TradeResult {
}
