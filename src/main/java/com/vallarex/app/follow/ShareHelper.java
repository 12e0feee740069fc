/*
 * Configures and opens the Umeng share board. shareVideo and shareApp turn a video or the app's
 * own share strings into a URL, title, text and images, and both end in share, which adds the
 * WEIXIN, WEIXIN_CIRCLE, QQ and QZONE handlers, sets the QZONE and SINA contents, fixes the
 * platform order and opens the board. A ShareResultListener registered there calls postShareRecord
 * after a successful share, and when a player is given, ShareBoardListener pauses and resumes it
 * around the board.
 */
package com.vallarex.app.follow;

import android.app.Activity;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.player.PlayerController;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.model.ChuandaVideo;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.HashMap;

import org.kymjs.aframe.http.KJHttp;

/**
 * 分享功能助手类
 *
 */
public class ShareHelper {
    /**
     * 分享视频
     *
     * @param activity
     * @param chuandaVideo
     * @return
     */
    public static UMSocialService shareVideo(Activity activity, ChuandaVideo chuandaVideo, PlayerController player) {
        UMImage smallImage = new UMImage(activity.getApplicationContext(), chuandaVideo.getSpic());
        UMImage bigImage = new UMImage(activity.getApplicationContext(), chuandaVideo.getBpic());
        String targetUrl = chuandaVideo.getShareUrl();
        if (targetUrl != null) {
            // Puts the app id in front of the suffix: with appId A, a share URL ending in
            // v/123.html becomes v/123/A.html; every ".html" in the URL is replaced, and a null
            // URL stays null.
            targetUrl = targetUrl.replace(".html", "/" + VallarexApp.appId + ".html");
        }
        String shareTitle = chuandaVideo.getTitle();
        // Title, a space, the share_url_title string and the URL, with nothing between the last
        // two; this text is used only for SINA.
        String shareText = shareTitle + " " + activity.getResources().getString(R.string.share_url_title) + targetUrl;
        // With webLink 0 the WEIXIN title is the default share_title and the SINA text gets no
        // extra URL; smallImage becomes the controller and QZONE image, bigImage is used only for
        // SINA.
        return share(activity, targetUrl, shareTitle, shareText, smallImage, bigImage, 0, player);
    }

    /**
     * 打开分享面板
     * shareTitle 分享的标题
     */
    public static UMSocialService share(Activity activity, String targetUrl, String shareTitle, String shareText, UMImage shareImage, UMImage sinaImage, int webLink, final PlayerController player) {
        final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        mController.setShareMedia(shareImage);
        String appID = activity.getString(R.string.weixin_appID);
        String appSecret = activity.getString(R.string.weixin_appSecret);
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(activity, appID, appSecret);
        mController.setShareContent(shareTitle);
        String defaultTitle = activity.getResources().getString(R.string.share_title);
        // webLink 1 (shareApp) gives WEIXIN the caller's title; any other value gives it
        // share_title, while WEIXIN_CIRCLE always takes the caller's title.
        if (webLink == 1) {
            wxHandler.setTitle(shareTitle);
        } else {
            wxHandler.setTitle(defaultTitle);
        }
        wxHandler.setTargetUrl(targetUrl);
        wxHandler.addToSocialSDK();
        mController.setShareContent(shareTitle);
        // 支持微信朋友圈
        UMWXHandler circleHandler = new UMWXHandler(activity, appID, appSecret);
        circleHandler.setTargetUrl(targetUrl);
        circleHandler.setTitle(shareTitle);
        // setToCircle(true) makes this second WEIXIN handler the WEIXIN_CIRCLE target.
        circleHandler.setToCircle(true);
        circleHandler.addToSocialSDK();
        // 添加QQ
        String qqID = activity.getString(R.string.qq_appID);
        String qqSecret = activity.getString(R.string.qq_appSecret);
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity, qqID, qqSecret);
        qqSsoHandler.setTargetUrl(targetUrl);
        // QQ always gets the default share_title, whatever webLink is.
        qqSsoHandler.setTitle(defaultTitle);
        qqSsoHandler.addToSocialSDK();
        // 添加QzoneSso
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, qqID, qqSecret);
        qZoneSsoHandler.setTargetUrl(targetUrl);
        qZoneSsoHandler.addToSocialSDK();
        // Qzone编辑
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(shareTitle);
        qzone.setShareContent(shareTitle);
        qzone.setTargetUrl(targetUrl);
        qzone.setTitle(defaultTitle);
        qzone.setShareImage(shareImage);
        mController.setShareMedia(qzone);
        // 支持sina
        SinaShareContent sina = new SinaShareContent();
        sina.setShareContent(shareText);
        // With webLink 1 the URL is appended after a space, so shareApp's SINA text is its
        // content, a space and the download URL.
        if (webLink == 1) {
            sina.setShareContent(shareText + " " + targetUrl);
        } else {
            sina.setShareContent(shareText);
        }
        sina.setShareImage(sinaImage);
        sina.setTargetUrl(targetUrl);
        mController.setShareMedia(sina);
        // 移除腾讯微博和易信朋友圈
        mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT);
        mController.getConfig().removePlatform(SHARE_MEDIA.YIXIN_CIRCLE);
        mController.getConfig()
                .setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        // The same descriptor is used on every call; cleanListeners runs before registerListener
        // so a controller handed out again for it carries only this call's result listener.
        mController.getConfig().cleanListeners();
        mController.getConfig().registerListener(new ShareResultListener(player, activity, targetUrl));
        // shareApp passes no player, so no board listener is set for it.
        if (player != null) {
            mController.setShareBoardListener(new ShareBoardListener(player));
        }
        // 打开分享平台列表页面
        mController.openShare(activity, false);
        return mController;
    }

    /**
     * 分享App
     *
     * @param activity
     */
    public static void shareApp(Activity activity) {
        // shareApp uses the same drawable for both images and webLink 1, which puts the title on
        // WEIXIN and the URL in the SINA text.
        UMImage shareImage = new UMImage(activity.getApplicationContext(), R.drawable.share_image);
        // 设置分享内容
        String targetUrl = activity.getResources().getString(R.string.share_download_url);
        String shareTitle = activity.getResources().getString(R.string.share_download_title);
        String shareContent = activity.getResources().getString(R.string.share_download_content);
        share(activity, targetUrl, shareTitle, shareContent, shareImage, shareImage, 1, null);
    }

    /**
     * 提交分享记录
     *
     * @param shareName
     * @param shareUrl
     */
    static void postShareRecord(Activity activity, String shareName, String shareUrl) {
        // Posts the platform name and URL, signed with the share-record action and flag "0"; the reply
        // goes through ShareRecordCallback.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shareName", shareName);
        params.put("shareUrl", shareUrl);
        KJHttp kjh = new KJHttp();
        kjh.urlPost("https://api.videoapp.example/vk_app_api/videoURI",
                RequestSigner.sign(params, RequestSigner.SHARE_RECORD, "0"), new ShareRecordCallback(activity));
    }
}
