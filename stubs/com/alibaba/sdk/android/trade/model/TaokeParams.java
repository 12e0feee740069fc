// Stand-in for the trade SDK (item pages, not rebuilt): the taoke (affiliate) parameters.
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {
    public String pid;
    public String unionId;
}
