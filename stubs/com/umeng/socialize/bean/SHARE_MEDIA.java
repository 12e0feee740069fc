// Stand-in for the social SDK (share and QQ/Sina sign-in services, not rebuilt): the platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN_CIRCLE, WEIXIN, SINA, QQ, QZONE, TENCENT, YIXIN_CIRCLE
}
