// Stand-in for the social SDK (Qzone share, not rebuilt): the Qzone platform handler.
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.controller.UMSocialService;

public class QZoneSsoHandler extends UMSocialService.SsoHandler {
    public QZoneSsoHandler(Context context, String appId, String appKey) {
        super(5657);
    }
}
