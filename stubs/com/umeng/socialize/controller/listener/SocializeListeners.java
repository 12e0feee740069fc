// Stand-in for the social SDK (share and QQ/Sina sign-in services, not rebuilt): its listeners.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import java.util.Map;

public class SocializeListeners {
    public interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity);
    }

    public interface UMShareBoardListener {
        void onShow();

        void onDismiss();
    }

    public interface SocializeClientListener {
        void onStart();

        void onComplete(int code, SocializeEntity entity);
    }

    /** Sign-in: onComplete gets "uid" and "access_token". */
    public interface UMAuthListener {
        void onComplete(Bundle value, SHARE_MEDIA platform);

        void onError(int code, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }

    /** Signed-in user's profile: uid, screen_name, profile_image_url, access_token, gender. */
    public interface UMDataListener {
        void onStart();

        void onComplete(int code, Map<String, Object> info);
    }
}
