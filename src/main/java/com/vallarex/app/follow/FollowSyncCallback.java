/*
 * Replaces the current user's stored follows with the list the server returns for the request sent
 * by SocialHelper.syncFollows. On a parsed reply with code 200 and a list that parses, it deletes
 * the user's Follow rows and inserts one row per returned doyen. Any other reply, or a network
 * failure, leaves the table as it was.
 */
package com.vallarex.app.follow;

import android.app.Activity;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.parser.ResultParser;
import com.vallarex.service.store.db.Follow;
import com.vallarex.service.store.db.User;
import com.vallarex.service.store.model.AppDoyenInfo;

import java.util.ArrayList;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.StringCallBack;

final class FollowSyncCallback extends StringCallBack {
    final Activity activity;
    final User user;

    FollowSyncCallback(Activity activity, User user) {
        this.activity=activity;
        this.user = user;
    }

    @Override
    public void onSuccess(String t) {
        ResultModel obj = ResultParser.parse(activity,t);
        if (obj != null && obj.getRespcode() == 200) {
            ArrayList<AppDoyenInfo> result = JsonUtil.parseList(obj.getJson(),AppDoyenInfo.class);
            if(result!=null) {
                KJDB db = KJDB.create(activity);
                // Only rows with cateid 39 are cleared, while the reinserted rows take their
                // cateid from each item's type; updateFollow reads the user from VallarexApp, not
                // from this callback's user field.
                db.deleteByWhere(Follow.class,"cateid="+39+" and userId="+user.getUserid());
                for(AppDoyenInfo item : result){
                    SocialHelper.updateFollow(db,item.getUserid(),1,item.getType());
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {

    }
}
