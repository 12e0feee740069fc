/*
 * Rebuilds the current user's stored loved videos from the server list fetched by
 * SocialHelper.syncLoveVideos. When the reply parses with code 200 and the list parses, it deletes
 * every LoveVideo row of the user and inserts one row per returned video's item id. Other replies
 * and network failures change nothing.
 */
package com.vallarex.app.follow;

import android.app.Activity;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.parser.ResultParser;
import com.vallarex.service.store.db.LoveVideo;
import com.vallarex.service.store.db.User;
import com.vallarex.service.store.model.ChuandaVideo;

import java.util.ArrayList;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.StringCallBack;

final class LoveSyncCallback extends StringCallBack {
    final Activity activity;
    final User user;

    LoveSyncCallback(Activity activity, User user) {
        this.activity=activity;
        this.user = user;
    }

    @Override
    public void onSuccess(String t) {
        ResultModel obj = ResultParser.parse(activity,t);
        if (obj != null && obj.getRespcode() == 200) {
            ArrayList<ChuandaVideo> result = JsonUtil.parseList(obj.getJson(),ChuandaVideo.class);
            if(result!=null) {
                KJDB db = KJDB.create(activity);
                // All of this user's rows are cleared before reinsertion, so a video missing from
                // the reply is no longer loved locally; inserts go through updateLoveVideo, which
                // uses VallarexApp's current user.
                db.deleteByWhere(LoveVideo.class,"userId="+user.getUserid());
                for(ChuandaVideo item : result){
                    SocialHelper.updateLoveVideo(db,1,item.getItemId());
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {

    }
}
