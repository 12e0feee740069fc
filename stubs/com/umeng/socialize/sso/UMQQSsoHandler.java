// Stand-in for the social SDK (QQ sign-in and share, not rebuilt): the QQ platform handler,
// registered under request code 5658.
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.controller.UMSocialService;

public class UMQQSsoHandler extends UMSocialService.SsoHandler {
    public UMQQSsoHandler(Context context, String appId, String appKey) {
        super(5658);
    }

    /** Forgets a cached QQ sign-in; this stand-in caches none. */
    public void cleanQQCache() {
    }
}
