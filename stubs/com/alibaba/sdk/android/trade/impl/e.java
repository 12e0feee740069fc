// Stand-in for the trade SDK (item pages, not rebuilt): the item page URL format (item id, then
// the encoded extras, each led by '&') and the item id reader.
package com.alibaba.sdk.android.trade.impl;

public class e {
    public static final String F = "https://item.trade.example/item.htm?id=%d%s";
    public static final e n = new e();

    /** The item id, or null when the text is not a positive number. */
    public Long analyzeItemId(String itemId) {
        try {
            long id = Long.parseLong(itemId.trim());
            return id > 0 ? id : null;
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
