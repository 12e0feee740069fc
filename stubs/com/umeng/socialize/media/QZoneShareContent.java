// Stand-in for the social SDK (share service, not rebuilt): what is shared to Qzone; this
// stand-in sends nothing out, so it keeps none of it.
package com.umeng.socialize.media;

public class QZoneShareContent {
    public void setShareContent(String content) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void setTitle(String title) {
    }

    public void setShareImage(UMImage image) {
    }
}
