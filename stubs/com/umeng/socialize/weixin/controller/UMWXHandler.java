// Stand-in for the social SDK (WeChat share, not rebuilt): the WeChat friends or circle handler.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.controller.UMSocialService;

public class UMWXHandler extends UMSocialService.SsoHandler {
    public UMWXHandler(Context context, String appId, String appSecret) {
        super(10086);
    }

    public void setToCircle(boolean circle) {
        requestCode = circle ? 10087 : 10086;
    }
}
