/*
 * Builds the signed JSON body for one API action. The params are sorted by key into "k=v" text and
 * joined with the action, flag, current user id and a constant secret. That string is hashed to
 * lowercase hex MD5 as the sign field. The body itself carries the params map unsorted and never
 * includes the secret.
 */
package com.vallarex.service.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallarex.app.VallarexApp;
import com.vallarex.service.store.db.User;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the signed request body that the app posts to the server:
 * {"action":A,"flag":F,"params":{..},"userid":U,"sign":S}, where S is the lowercase hex MD5 of
 * A&F&P&U&DEFAULT_SECRET (P = the params sorted by key as k=v joined with "&"; U = the signed-in
 * user's id, or empty).
 */
public class RequestSigner {

    /**
     * Used only as the last part of the signed text and never written into the body.
     */
    public static final String DEFAULT_SECRET = "vallarex.app.secret";

    public static final String RECOMMEND_ACTION = "vk.app.recommend";
    public static final String RECOMMEND_LIST = "vk.app.recommendList";
    public static final String CATEGORY_VIDEO_LIST = "vk.app.categoryVideoList";
    public static final String DAREN_ACTION = "vk.app.darenList";
    public static final String FAVORITE_LIST = "vk.app.favoriteList";
    public static final String FAVORITE_VIDEO_LIST = "vk.app.favoriteVideoList";
    public static final String FOLLOWED_DOYENS = "vk.app.followedDoyens";
    public static final String RECOMMEND_DOYENS = "vk.app.recommendDoyens";
    public static final String FOLLOW_LIST = "vk.app.followList";
    public static final String FOLLOW_UPDATE = "vk.app.followUpdate";
    public static final String LOGIN = "vk.app.login";
    public static final String LOVE_LIST = "vk.app.loveList";
    public static final String LOVE_VIDEO_UPDATE = "vk.app.loveVideoUpdate";
    public static final String TAOBAO_URL = "vk.app.taobaoUrl";
    public static final String VIDEO_DETAIL = "vk.app.videoDetail";
    public static final String VIDEO_PRODUCTS = "vk.app.videoProducts";
    public static final String SHARE_RECORD = "vk.app.shareRecord";

    /**
     * serializeNulls keeps "userid":null in the body when nobody is signed in, and null param
     * values are also written as null. disableHtmlEscaping leaves characters such as & and = in
     * values as they are.
     */
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The signed JSON body for the action, its flag and params. */
    public static String sign(Map<String, String> params, String action, String flag) {
        Long userid = currentUserid();
        StringBuilder p = new StringBuilder();
        if (params != null) {
            // The TreeMap copy orders keys by natural String order, so {b=2, a=1} is signed as
            // "a=1&b=2" and the caller's map is left untouched. A null key throws here.
            for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
                if (p.length() > 0) {
                    p.append('&');
                }
                // A null value is signed as "k=" with nothing after the equals sign.
                p.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
            }
        }
        // With action "vk.app.login", flag "1", params {a=1} and no user, the text is
        // "vk.app.login&1&a=1&&" followed by the secret. A null action or flag appears as "null".
        String text = action + "&" + flag + "&" + p + "&" + (userid == null ? "" : userid) + "&" + DEFAULT_SECRET;
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("action", action);
        body.put("flag", flag);
        // Only the signed text is sorted; the body keeps the caller's map in its own order.
        body.put("params", params == null ? new LinkedHashMap<String, String>() : params);
        body.put("userid", userid);
        body.put("sign", md5(text));
        return GSON.toJson(body);
    }

    /** Same as {@link #sign(Map, String, String)}. */
    public static String buildParams(Map<String, String> params, String action, String flag) {
        return sign(params, action, flag);
    }

    /**
     * Checking userDao first lets sign run before the app has created its store; in that case no
     * user id is sent.
     */
    private static Long currentUserid() {
        if (VallarexApp.userDao == null) {
            return null;
        }
        User user = VallarexApp.getCurrentUser();
        return user == null ? null : user.getUserid();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff turns each signed byte into a value from 0 to 255, so %02x gives
                // exactly two digits. For example, byte -1 becomes "ff", so the 16-byte digest
                // yields 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java platforms are required to support both MD5 and UTF-8, so this is reached only
            // on a broken runtime.
            throw new IllegalStateException(e);
        }
    }
}
