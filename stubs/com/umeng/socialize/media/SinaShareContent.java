// Stand-in for the social SDK (share service, not rebuilt): what is shared to Sina.
package com.umeng.socialize.media;

public class SinaShareContent {
    public String content, targetUrl;
    public UMImage image;

    public void setShareContent(String content) {
        this.content = content;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage image) {
        this.image = image;
    }
}
