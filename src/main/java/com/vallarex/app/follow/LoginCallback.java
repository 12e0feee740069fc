/*
 * Finishes a login started by SocialHelper.submitLogin. On a parsed reply with code 200 and a user
 * record that parses, it copies the server's fields onto the local User, saves it through UserDao,
 * closes the login activity and starts the love and follow syncs. Any other reply, an unparsable
 * record or a network failure cancels the progress toast if there is one and shows a login-failure
 * message at the top of the screen.
 */
package com.vallarex.app.follow;

import android.app.Activity;
import android.widget.Toast;

import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.parser.ResultParser;
import com.vallarex.service.store.dao.UserDao;
import com.vallarex.service.store.db.User;
import com.vallarex.service.store.model.UserList;

final class LoginCallback extends JsonCallback {
    final Activity activity;
    final User user;
    final User sourceUser;
    final Toast toast;

    LoginCallback(Activity activity, User user, User sourceUser, Toast toast) {
        this.activity=activity;
        this.user = user;
        this.sourceUser = sourceUser;
        this.toast = toast;
    }

    @Override
    public void onResponse(String t) {
        ResultModel obj = ResultParser.parse(activity,t);
        if (obj != null && obj.getRespcode() == 200) {
            UserList result = JsonUtil.fromJson(obj.getJson(),UserList.class);
            if (result != null) {
                UserDao userDao = new UserDao(activity);
                // The server's userid and profile fields overwrite the values built from the
                // third-party login before saving, so the stored user carries the server's id.
                user.setUserid(result.getUserid());
                user.setUsername(result.getUsername());
                user.setIco(result.getIco());
                user.setTel(result.getTel());
                user.setAddress(result.getAddress());
                user.setPostno(result.getPostno());
                user.setRelName(result.getRelName());
                userDao.saveUser(user);
                activity.finish();
                // For users from source 5 the toast is not cancelled here; a null toast is
                // skipped.
                if (sourceUser.getUserSource() != 5 && toast != null) {
                    toast.cancel();
                }
                // Each sync sends its request only when VallarexApp.getCurrentUser() is non-null
                // at this point.
                SocialHelper.syncLoveVideos(activity);
                SocialHelper.syncFollows(activity);
            } else {
                if (toast != null) toast.cancel();
                (ToastUtil.getInstance(activity)).showTop("登录失败，请重试");
            }
        } else {
            if (toast != null) toast.cancel();
            (ToastUtil.getInstance(activity)).showTop("登录失败，请重试");
        }
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        if (toast != null) toast.cancel();
        (ToastUtil.getInstance(activity)).showTop("登录失败，请重试");
    }
}
