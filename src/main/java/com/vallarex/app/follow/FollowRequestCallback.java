/*
 * Handles the server reply to one follow or unfollow request sent by SocialHelper.setFollow, and
 * retries by calling setFollow again with retryCount raised by one. A reply counts as done only
 * when it parses, has response code 200 and its body is exactly "ok". In that case the local
 * Follow table is updated through SocialHelper.updateFollow and the listener gets true. Once the
 * retries are used up, a failure reaches the listener as false, so each chain calls the listener
 * exactly once.
 */
package com.vallarex.app.follow;

import android.app.Activity;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.parser.ResultParser;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.StringCallBack;

final class FollowRequestCallback extends StringCallBack {
    final Activity activity;
    final int retryCount;
    final KJDB kjdb;
    final Long doyenUserid;
    final int type;
    final Long cateid;
    final ResultCallback listener;

    FollowRequestCallback(Activity activity, int retryCount, KJDB kjdb, Long doyenUserid, int type, Long cateid, ResultCallback listener) {
        this.activity=activity;
        this.retryCount = retryCount;
        this.kjdb=kjdb;
        this.doyenUserid = doyenUserid;
        this.type = type;
        this.cateid = cateid;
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
        // Retries while retryCount is 0 or 1, so a chain started at 0 sends at most three
        // requests; each retry builds a new callback with the same arguments.
        if (retryCount < 2 && !done) {
            SocialHelper.setFollow(kjdb, activity, doyenUserid, type, cateid, retryCount + 1, listener);
        } else {
            if (done) {
                SocialHelper.updateFollow(kjdb, doyenUserid, type, cateid);
            }
            listener.onResult(done);
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // A network error uses the same retry limit as an unsuccessful reply, but it never touches
        // the local table.
        if(retryCount<2) {
            SocialHelper.setFollow(kjdb, activity, doyenUserid, type, cateid, retryCount + 1, listener);
        }else{
            listener.onResult(false);
        }
    }

}
