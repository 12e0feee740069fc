/*
 * Handles the reply to one love or unlove request for a video sent by SocialHelper.setLoveVideo,
 * with the same retry scheme as the follow callback. Only a parsed reply with code 200 and body
 * "ok" counts as done; it sets SocialHelper.synced, updates the local LoveVideo table through
 * updateLoveVideo and reports true. Otherwise setLoveVideo is called again with retryCount plus
 * one until the count reaches 2, after which the listener gets false.
 */
package com.vallarex.app.follow;

import android.app.Activity;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.parser.ResultParser;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.StringCallBack;

final class LoveRequestCallback extends StringCallBack {
    final Activity activity;
    final int retryCount;
    final KJDB kjdb;
    final int type;
    final Long vid;
    final ResultCallback listener;

    LoveRequestCallback(Activity activity, int retryCount, KJDB kjdb, int type, Long vid, ResultCallback listener) {
        this.activity=activity;
        this.retryCount = retryCount;
        this.kjdb=kjdb;
        this.type = type;
        this.vid = vid;
        this.listener=listener;
    }

    @Override
    public void onSuccess(String t) {
        ResultModel obj = ResultParser.parse(activity,t);
        boolean done = false;
        if (obj != null && obj.getRespcode() == 200 && "ok".equals(obj.getJson())) {
            SocialHelper.synced = true;
            done = true;
        }
        // With retryCount starting at 0, retries go out at 1 and 2, so at most three requests are
        // made.
        if (retryCount < 2 && !done) {
            SocialHelper.setLoveVideo(kjdb, activity, type, vid, retryCount + 1, listener);
        } else {
            if (done) {
                SocialHelper.updateLoveVideo(kjdb, type, vid);
            }
            listener.onResult(done);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // A transport failure retries the same way and leaves the table untouched.
        if(retryCount<2) {
            SocialHelper.setLoveVideo(kjdb, activity, type, vid, retryCount + 1, listener);
        }else{
            listener.onResult(false);
        }
    }

}
