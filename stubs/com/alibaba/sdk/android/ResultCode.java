// Stand-in for the trade SDK (services not rebuilt): result codes given to failure callbacks.
package com.alibaba.sdk.android;

public class ResultCode {
    public static final ResultCode ILLEGAL_PARAM = new ResultCode(10010, "参数错误");
    public static final ResultCode QUERY_ORDER_RESULT_EXCEPTION = new ResultCode(10015, "订单未支付");

    public final int code;
    public final String message;

    private ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
