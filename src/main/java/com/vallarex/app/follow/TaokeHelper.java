/*
 * Opens a product detail page through the Alibaba trade SDK, using an item id taken from a share
 * URL, and TradeCallback receives the trade flow's results. It also offers a login gate that sends
 * users without a session to LoginActivity.
 */
package com.vallarex.app.follow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.vallarex.app.VallarexApp;
import com.vallarex.app.activity.LoginActivity;

import java.util.HashMap;

public class TaokeHelper {
    /**
     * Finds the id query parameter, e.g. "…?a=1&id=42" gives 42, and a later id overrides an
     * earlier one. It returns -1 when the URL does not split into exactly two parts at "?", when
     * no id=value pair exists, or when the value is not a number.
     */
    private static final Long parseIdFromUrl(String shareUrl){
        Long itemId = -1L;
        String[] arrStr = shareUrl.split("\\?");
        if(arrStr.length==2){
            String[] arrParams = arrStr[1].split("&");
            for(String param:arrParams){
                String[] pair = param.split("=");
                if(pair.length==2){
                    if(pair[0].equals("id")){
                        try {
                            itemId = Long.parseLong(pair[1]);
                        } catch (NumberFormatException e) {
                            // An id that is not a number leaves -1.
                        }
                    }
                }
            }
        }
        return itemId;
    }

    public static void showTaokeItem(Activity activity,String shareUrl){
        // 实例化淘客参数
        TaokeParams taokeParams = new TaokeParams();
        taokeParams.pid = "YOUR_TAOKE_PID";
        taokeParams.unionId = "211";
        HashMap<String, String> exParams = new HashMap<String, String>();
        AlibabaSDK.getService(ItemService.class)
                .showTaokeItemDetailByItemId(activity, new TradeCallback(), null, parseIdFromUrl(shareUrl), 1, exParams, taokeParams);
    }

    /**
     * Returns true when a user is logged in; otherwise it starts LoginActivity and returns false,
     * so a false result means the login screen has been opened.
     */
    public static boolean ensureLogin(Context context){
        boolean result = false;
        if(VallarexApp.getCurrentUser()==null){
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }else{
            result = true;
        }
        return result;
    }
}
