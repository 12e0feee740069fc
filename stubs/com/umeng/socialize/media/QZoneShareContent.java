// Stand-in for the social SDK (share service, not rebuilt): what is shared to Qzone.
package com.umeng.socialize.media;

public class QZoneShareContent {
    public String content, targetUrl, title;
    public UMImage image;

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }
}
