/*
 * Groups the app's social operations. It builds a User from a third-party login and posts it to
 * the server, keeps the local Follow, LoveVideo and Subscribe tables in step with the server, and
 * marks lists of videos and doyens with follow or love flags read from those tables. Network work
 * is asynchronous: each request is posted through KJHttp with a RequestSigner-signed parameter map
 * and finished by a callback class in this package. Those callbacks call back into setFollow,
 * setLoveVideo, updateFollow and updateLoveVideo. Here, reads and writes of the Follow and
 * LoveVideo tables are scoped to VallarexApp.getCurrentUser() and are skipped when it returns
 * null.
 */
package com.vallarex.app.follow;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.sdk.android.session.model.Session;
import com.vallarex.app.VallarexApp;
import com.vallarex.app.download.DownloadManager;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.db.Follow;
import com.vallarex.service.store.db.LoveVideo;
import com.vallarex.service.store.db.Offline;
import com.vallarex.service.store.db.Subscribe;
import com.vallarex.service.store.db.User;
import com.vallarex.service.store.model.AppDoyenInfo;
import com.vallarex.service.store.model.Channel;
import com.vallarex.service.store.model.ChuandaVideo;
import com.vallarex.service.store.model.Video;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.kymjs.aframe.database.KJDB;
import org.kymjs.aframe.http.KJHttp;

public class SocialHelper {
    /**
     * Set to true by the follow and love request callbacks whenever the server confirms an update;
     * no code in this class resets it.
     */
    public static boolean synced = false;
    /**
     * Maps a Sina login result map to a User with source 4. The map must hold access_token,
     * screen_name and profile_image_url as strings and gender as an Integer, or the casts throw
     * ClassCastException.
     */
    private static User buildSinaUser(Map<String, Object> item){
        User user = new User();
        user.setAccessToken((String) item.get("access_token"));
        user.setScreenName((String) item.get("screen_name"));
        user.setIco((String) item.get("profile_image_url"));
        // The uid value is turned into text and parsed back through Long.valueOf, so a numeric uid
        // of any boxed type ends up as plain digits, e.g. 12345L becomes "12345". A missing or
        // non-numeric uid throws NumberFormatException.
        user.setUid(""+Long.valueOf(item.get("uid")+""));
        user.setUserSource(4);
        user.setGender((Integer) item.get("gender"));
        user.setCreateDt(System.currentTimeMillis());
        user.setType(1);
        return user;
    }

    /**
     * Copies a video's display fields into a new Offline record stamped with the current time and
     * offline type 1, ready for DownloadManager.
     */
    private static Offline buildOfflineVideo(Video video,Integer downloadType) {
        Offline offline = new Offline();
        offline.setDownloadType(downloadType);
        offline.setOfflineType(1);
        offline.setOfflineTime((new Date()).getTime());
        // Channel fields stay unset when the video has no channel.
        if(video.getChannel() != null){
            offline.setChannelId(video.getChannel().getCid());
            offline.setChannelImage(video.getChannel().getImg());
            offline.setChannelName(video.getChannel().getCidName());
            offline.setChannelType(video.getChannel().getType());
        }
        offline.setItemId(video.getItemId());
        offline.setSeconds(video.getSeconds());
        offline.setShareUrl(video.getShareUrl());
        offline.setSpic(video.getSpic());
        offline.setBpic(video.getBpic());
        offline.setHpic(video.getHpic());
        offline.setTitle(video.getTitle());
        offline.setHtml(video.getHtml());
        return offline;
    }

    /**
     * Maps a QQ login result map to a User with source 3; unlike the Sina builder, it takes the
     * uid string as it is.
     */
    private static User buildQqUser(Map<String, Object> item){
        User user = new User();
        user.setAccessToken((String) item.get("access_token"));
        user.setScreenName((String) item.get("screen_name"));
        user.setIco((String) item.get("profile_image_url"));
        user.setUid((String) item.get("uid"));
        user.setUserSource(3);
        // QQ reports gender as text: "男" (male) maps to 1, and anything else, including a missing
        // value, maps to 0.
        user.setGender("男".equals(item.get("gender"))?1:0);
        user.setCreateDt(System.currentTimeMillis());
        user.setType(1);
        return user;
    }


    /**
     * Collects the business id of every stored Subscribe row as text. It returns null, not an
     * empty list, when the table has no rows, so callers must check for null.
     */
    public static List<String> getSubscribedIds(KJDB db){
        List<String> ids = null;
        List<Subscribe> subscribes = db.findAll(Subscribe.class);
        if(subscribes!= null && subscribes.size()>0){
            ids = new ArrayList<String>();
            for(Subscribe sub : subscribes){
                ids.add(sub.getBussinessId().toString());
            }
        }
        return ids;
    }

    /**
     * Builds a Subscribe row from a channel and saves it only when no row with the same type and
     * business id exists, so repeated calls add no duplicates.
     */
    private static void saveSubscribe(KJDB db,Channel channel,int type){
        Subscribe sub = new Subscribe();
        sub.setType(channel.getType());
        sub.setBussinessId(channel.getCid());
        sub.setName(channel.getCidName());
        sub.setImg(channel.getImg());
        sub.setMemo(channel.getSubscribe());
        sub.setCreateTime((new Date()).getTime());
        List<Subscribe> existing = db.findAllByWhere(Subscribe.class,"type="+channel.getType()+" and bussinessId="+channel.getCid());
        if(existing == null || existing.size()==0){
            db.save(sub);
        }
    }

    /**
     * Saves each channel of a non-null list as a subscription; a null list does nothing.
     */
    public static void saveSubscribes(KJDB db, List<Channel> subscribes){
        if(subscribes!=null){
            for(Channel channel : subscribes){
                saveSubscribe(db,channel,1);
            }
        }
    }

    /**
     * Builds the User for login type 4 (Sina) or 3 (QQ) and submits it. Any other type leaves the
     * user null, so submitLogin sends nothing, no callback runs and the toast is left as it is.
     */
    public static void loginWithMap(Activity activity, Map<String, Object> resultMap, Integer loginType,Toast toastTip){
        User user = null;
        // A null loginType throws NullPointerException when unboxed for this comparison.
        if(loginType == 4){
            user = buildSinaUser(resultMap);
        }else if(loginType == 3){
            user = buildQqUser(resultMap);
        }
        submitLogin(activity, user, toastTip);
    }

    /**
     * Queues a video for offline download; the toast shows only when a context is given, but the
     * download is created either way.
     */
    public static void addToOfflineQueue(Context context,Video videoItem,Integer downloadType) {
        if(context != null){
            (ToastUtil.getInstance(context)).showBottomWithIcon("已添加到缓存队列");
        }
        Offline offline = buildOfflineVideo(videoItem,downloadType);
        (DownloadManager.getInstance()).createDownload(offline,null);
    }

    /**
     * Builds a source-5 User from an Alibaba session. The session's user id serves as the access
     * token, the session user's id becomes the uid, and gender is fixed at 0.
     */
    public static void loginWithSession(Activity activity, Session session, Toast toastTip){
        User user = new User();
        user.setAccessToken(session.getUserId());
        user.setScreenName(session.getUser().nick);
        user.setIco(session.getUser().avatarUrl);
        user.setUid(session.getUser().id);
        user.setUserSource(5);
        user.setGender(0);
        user.setCreateDt(System.currentTimeMillis());
        user.setType(1);
        submitLogin(activity, user, toastTip);
    }

    /**
     * Returns 1 if the current user has a LoveVideo row for vid, otherwise 0; with no logged-in
     * user it returns 0.
     */
    public static int isVideoLoved(KJDB kjdb,Long vid){
        int loved = 0;
        User user = VallarexApp.getCurrentUser();
        if(user!=null){
            List<LoveVideo> lst = kjdb.findAllByWhere(LoveVideo.class,
                    "vid="+vid+" and userId="+user.getUserid());
            if(lst!=null && lst.size()>0) {
                loved = 1;
            }
        }
        return loved;
    }

    /**
     * Returns 1 if the current user follows userid in category cateid, otherwise 0. It loads all
     * of the user's follows and compares both ids with equals, so a null cateid or userid never
     * matches.
     */
    public static int isFollowing(Context context,Long cateid,Long userid){
        KJDB  db = KJDB.create(context);
        int following = 0;
        User user = VallarexApp.getCurrentUser();
        if(user!=null){
            List<Follow> lst = db.findAllByWhere(Follow.class,"userId="+user.getUserid());
            if(lst!=null && lst.size()>0) {
                for(Follow ft : lst){
                    if(ft.getCateid().equals(cateid) && ft.getDoyenUserid().equals(userid)){
                        following = 1;
                        break;
                    }
                }
            }
        }
        return following;
    }

    /**
     * Sets each video's follow flag to 1 or 0 in place and returns the same list; with no
     * logged-in user or a null list, nothing changes.
     */
    public static ArrayList<ChuandaVideo> markFollowStatusForVideos(Context context,ArrayList<ChuandaVideo> videoList){
        KJDB  db = KJDB.create(context);
        User user = VallarexApp.getCurrentUser();
        if(user!=null){
            List<Follow> lst = db.findAllByWhere(Follow.class,"userId="+user.getUserid());
            if(videoList!=null) {
                if(lst!=null) {
                    for(int i=0;i<videoList.size();i++){
                        // category 39 is used when the video carries no category
                        Long cateid = new Long(39L);
                        if(videoList.get(i).getCategory()!=null){
                            cateid = new Long(videoList.get(i).getCategory().getCategoryId());
                        }
                        // hasFollow needs both the category and the author to match, e.g. a follow
                        // row (cateid 39, doyen 7) marks an uncategorized video by user 7 but not
                        // one in category 12.
                        videoList.get(i).setFollow(hasFollow(lst,cateid,videoList.get(i).getUserid()));
                    }
                }else{
                    for (int i = 0; i < videoList.size(); i++) {
                        videoList.get(i).setFollow(0);
                    }
                }
            }
        }
        return videoList;
    }

    /**
     * Sets each video's flag through setFollow: 1 when the current user has a LoveVideo row for
     * its item id, otherwise 0. Like the follow marker, it changes the list in place and returns
     * it.
     */
    public static ArrayList<ChuandaVideo> markLoveStatusForVideos(Context context,ArrayList<ChuandaVideo> videoList){
        KJDB db = KJDB.create(context);
        User user = VallarexApp.getCurrentUser();
        if(user!=null){
            List<LoveVideo> lst = db.findAllByWhere(LoveVideo.class,"userId="+user.getUserid());
            if(videoList!=null) {
                if(lst!=null) {
                    for(int i=0;i<videoList.size();i++){
                        videoList.get(i).setFollow(isLoved(lst,videoList.get(i).getItemId()));
                    }
                }else{
                    for (int i = 0; i < videoList.size(); i++) {
                        videoList.get(i).setFollow(0);
                    }
                }
            }
        }
        return videoList;
    }

    public static ArrayList<AppDoyenInfo> markFollowStatusForDoyens(Context context,ArrayList<AppDoyenInfo> doyenList){
        KJDB db = KJDB.create(context);
        User user = VallarexApp.getCurrentUser();
        if(user!=null){
            List<Follow> lst = db.findAllByWhere(Follow.class,"userId="+user.getUserid());
            if(doyenList!=null) {
                if(lst!=null) {
                    for(int i=0;i<doyenList.size();i++){
                        // Doyens are matched with their type value used as the category id, which
                        // is the same value FollowSyncCallback stores as cateid.
                        doyenList.get(i).setFollow(hasFollow(lst,doyenList.get(i).getType(),doyenList.get(i).getUserid()));
                    }
                }else{
                    for (int i = 0; i < doyenList.size(); i++) {
                        doyenList.get(i).setFollow(0);
                    }
                }
            }
        }
        return doyenList;
    }

    /**
     * Scans the list and returns 1 on the first row whose vid equals the given id; a null or empty
     * list gives 0.
     */
    private static int isLoved(List<LoveVideo> list,Long vid){
        int loved = 0;
        if(list!=null && list.size()>0) {
            for(LoveVideo lovedItem : list){
                if(lovedItem.getVid().equals(vid)){
                    loved = 1;
                    break;
                }
            }
        }
        return loved;
    }

    /**
     * Returns 1 on the first row that matches both cateid and doyen user id; it returns 0
     * otherwise, or for a null or empty list.
     */
    private static int hasFollow(List<Follow> list,Long cateid,Long userid){
        int follow = 0;
        if(list!=null && list.size()>0) {
            for(Follow followItem : list){
                if(followItem.getCateid().equals(cateid) && followItem.getDoyenUserid().equals(userid)){
                    follow = 1;
                    break;
                }
            }
        }
        return follow;
    }

    /**
     * Asks the server for the first page of up to 1000 loved videos of the current user, and
     * LoveSyncCallback then replaces the local rows. Without a logged-in user, no request is sent.
     */
    public static void syncLoveVideos(Activity activity){
        User user = VallarexApp.getCurrentUser();
        if(user!=null){
            KJHttp http = new KJHttp();
            HashMap<String,String> params = new HashMap<>();
            params.put("size","1000");
            params.put("page","1");
            http.urlPost("https://api.sample-host.example/vk_app_api/userURI",
                    RequestSigner.sign(params,RequestSigner.LOVE_LIST,"1"),new LoveSyncCallback(activity,user));
        }
    }

    /**
     * Requests up to 1000 followed doyens, and FollowSyncCallback rebuilds the local follow rows
     * from the reply. Skipped when no user is logged in.
     */
    public static void syncFollows(Activity activity){
        User user = VallarexApp.getCurrentUser();
        if(user!=null){
            KJHttp http = new KJHttp();
            HashMap<String,String> params = new HashMap<>();
            params.put("size","1000");
            http.urlPost("https://api.sample-host.example/vk_app_api/userURI",
                    RequestSigner.sign(params,RequestSigner.FOLLOW_LIST,"1"),new FollowSyncCallback(activity,user));
        }
    }

    /**
     * Posts the user as JSON under userInfo; a null user sends nothing. The same object is passed
     * as both user and sourceUser, so LoginCallback fills in this instance and reads its source
     * from it.
     */
    private static void submitLogin(final Activity activity, User user,final Toast toast){
        if(user!=null){
            KJHttp http = new KJHttp();
            HashMap<String,String> params = new HashMap<>();
            params.put("userInfo", JsonUtil.toJson(user));
            http.urlPost("https://api.sample-host.example/vk_app_api/userURI",
                    RequestSigner.sign(params,RequestSigner.LOGIN,"1"),
                    new LoginCallback(activity,user,user,toast));
        }
    }

    /**
     * Starts a follow (type 1) or unfollow (type 0) request, the same type value that updateFollow
     * later applies locally. retryCount is passed to the callback, which retries until it reaches
     * 2.
     */
    public static void setFollow(KJDB db,Activity activity,Long doyenUserid,int type,Long cateid,int retryCount,ResultCallback listener) {
        // With a null doyenUserid, nothing is sent and the listener is never called; a null cateid
        // throws NullPointerException on toString.
        if(doyenUserid != null) {
            KJHttp http = new KJHttp();
            HashMap<String, String> params = new HashMap<>();
            params.put("doyenUserid", doyenUserid.toString());
            params.put("type", type + "");
            params.put("cateid", cateid.toString());
            http.urlPost("https://api.sample-host.example/vk_app_api/userURI",
                    RequestSigner.sign(params,RequestSigner.FOLLOW_UPDATE,"0"),
                    new FollowRequestCallback(activity,retryCount,db,doyenUserid,type,cateid,listener));
        }
    }

    /**
     * Starts a love (type 1) or unlove (type 0) request for vid. Unlike setFollow there is no null
     * check, so a null vid throws NullPointerException before anything is sent.
     */
    public static void setLoveVideo(KJDB db,Activity activity,int type,Long vid, int retryCount,ResultCallback listener) {
            KJHttp http = new KJHttp();
            HashMap<String, String> params = new HashMap<>();
            params.put("vid", vid.toString());
            params.put("type", type + "");
            http.urlPost("https://api.sample-host.example/vk_app_api/userURI",
                    RequestSigner.sign(params,RequestSigner.LOVE_VIDEO_UPDATE,"0"),
                    new LoveRequestCallback(activity,retryCount,db,type,vid,listener));
    }

    /**
     * Applies a confirmed love change locally for the current user. Type 0 deletes every matching
     * row, type 1 inserts one only if none exists, and other types or no logged-in user change
     * nothing.
     */
    static void updateLoveVideo(KJDB db,int type,Long vid) {
        LoveVideo love = new LoveVideo();
        User user = VallarexApp.getCurrentUser();
        if (user != null) {
            love.setUserId(user.getUserid());
            love.setVid(vid);
            List<LoveVideo> lst = db.findAllByWhere(LoveVideo.class, "vid="+vid+" and userId="+love.getUserId());
            if(type == 0) {
                if(lst!=null && lst.size()>0) {
                    for(LoveVideo loveItem : lst){
                        db.delete(loveItem);
                    }
                }
            }else if(type == 1) {
                if(lst==null || lst.size()==0){
                    db.save(love);
                }
            }
        }
    }

    /**
     * Follows the same rule as updateLoveVideo: rows are matched on doyen id, category and current
     * user. Type 0 removes them, type 1 adds one when none exists, and other types change nothing.
     */
    static void updateFollow(KJDB db,Long doyenUserid,int type,Long cateid) {
        Follow follow = new Follow();
        User user = VallarexApp.getCurrentUser();
        if (user != null) {
            follow.setUserId(user.getUserid());
            follow.setCateid(cateid);
            follow.setDoyenUserid(doyenUserid);
            List<Follow> lst = db.findAllByWhere(Follow.class, "doyenUserid="+follow.getDoyenUserid()+" and cateid="+follow.getCateid()+" and userId="+follow.getUserId());
            if (type == 0) {
                if (lst != null && lst.size() > 0) {
                    for (Follow followItem : lst) {
                        db.delete(followItem);
                    }
                }
            } else if (type == 1) {
                if (lst == null || lst.size() == 0) {
                    db.save(follow);
                }
            }
        }
    }
}
