/*
 * Stand-in for the app's backend server (the real one can't be reached): a small working
 * replacement on the JDK's own HTTP server. It answers POST /vk_app_api/videoURI, userURI and
 * resourcesURI with the body that RequestSigner.sign makes (a bad signature gets respcode 403,
 * an unknown action 400), in the envelope {"respcode":INT,"json":STRING} that ResultParser reads,
 * and GET /files/<name> with the placeholder files beside this class. Replies are computed from
 * data.json (videos, authors, categories and channels, products, hot words, Q&A, versions) and
 * from the request; users, follows, loves, feedback and search counts are kept in
 * memory while it runs.
 */
package com.vallarex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.db.Question;
import com.vallarex.service.store.model.AppDoyenInfo;
import com.vallarex.service.store.model.Category;
import com.vallarex.service.store.model.ChuandaVideo;
import com.vallarex.service.store.model.ProductBean;
import com.vallarex.service.store.model.UserList;
import com.vallarex.service.store.model.Version;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String FILES = "/com/vallarex/stubserver/files/";

    private final HttpServer server;
    private final JsonObject data;
    private final List<Map<String, Object>> requests = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    /** uid + "|" + userSource -> the user's record (the login's userInfo plus its userid). */
    private final Map<String, JsonObject> users = new HashMap<String, JsonObject>();
    private long nextUserid = 10001;
    /** userid -> (followed author's userid -> cateid), in follow order. */
    private final Map<Long, LinkedHashMap<Long, Long>> follows = new HashMap<Long, LinkedHashMap<Long, Long>>();
    /** userid -> loved video ids, in love order. */
    private final Map<Long, LinkedHashSet<Long>> loves = new HashMap<Long, LinkedHashSet<Long>>();
    /** userid (0 without a user) -> questions sent as feedback. */
    private final Map<Long, List<Question>> feedback = new HashMap<Long, List<Question>>();
    private final Map<String, Integer> searchCounts = new HashMap<String, Integer>();

    private ApiServer() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IOException("data.json is not on the class path");
        }
        try {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ApiServer");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/vk_app_api/", this::handleApi);
        server.createContext("/files/", this::handleFile);
    }

    /** Binds 127.0.0.1 on a free port and starts serving. */
    public static ApiServer start() {
        try {
            ApiServer s = new ApiServer();
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Every API request received: its action, params and userid. */
    public List<Map<String, Object>> requests() {
        synchronized (requests) {
            return new ArrayList<Map<String, Object>>(requests);
        }
    }

    // ---- HTTP ----

    private void handleFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        InputStream in = name.contains("/") ? null : ApiServer.class.getResourceAsStream(FILES + name);
        if (in == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] body = readAll(in);
        send(ex, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream", body);
    }

    private void handleApi(HttpExchange ex) throws IOException {
        int code;
        String json;
        try {
            JsonObject body = JsonParser.parseString(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
            String action = str(body.get("action"));
            String flag = str(body.get("flag"));
            Map<String, String> params = new TreeMap<String, String>();
            if (body.get("params") != null && body.get("params").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("params").entrySet()) {
                    params.put(e.getKey(), str(e.getValue()));
                }
            }
            Long userid = body.get("userid") == null || body.get("userid").isJsonNull() ? null : body.get("userid").getAsLong();
            Map<String, Object> record = new LinkedHashMap<String, Object>();
            record.put("action", action);
            record.put("params", new LinkedHashMap<String, String>(params));
            record.put("userid", userid);
            requests.add(record);
            if (!signOf(action, flag, params, userid).equals(str(body.get("sign")))) {
                code = 403;
                json = "bad sign";
            } else {
                synchronized (this) {
                    json = answer(action, params, userid);
                }
                code = json == null ? 400 : 200;
                if (json == null) {
                    json = "bad request: " + action;
                }
            }
        } catch (RuntimeException e) {
            code = 400;
            json = "bad request: " + e;
        }
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("respcode", code);
        reply.put("json", json);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static String signOf(String action, String flag, Map<String, String> params, Long userid) {
        StringBuilder p = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (p.length() > 0) {
                p.append('&');
            }
            p.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        String text = action + "&" + flag + "&" + p + "&" + (userid == null ? "" : userid) + "&" + RequestSigner.DEFAULT_SECRET;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    // ---- actions ----

    /** The payload for the action, or null for a bad request (unknown action, missing param). */
    private String answer(String action, Map<String, String> p, Long user) {
        switch (action) {
            case RequestSigner.RECOMMEND_ACTION:
                return videos(page(p, all()), user);
            case RequestSigner.RECOMMEND_LIST:
                return videos(page(p, withProducts(all())), user);
            case RequestSigner.CATEGORY_VIDEO_LIST:
                return videos(page(p, categoryVideos(p, user)), user);
            case RequestSigner.FAVORITE_VIDEO_LIST:
            case RequestSigner.LOVE_LIST:
                return videos(page(p, loved(user)), user);
            case RequestSigner.FAVORITE_LIST:
                return videos(page(p, "1".equals(p.get("type")) ? withProducts(loved(user)) : loved(user)), user);
            case "vk.app.chuanda.search":
                return videos(page(p, search(p.get("key"))), user);
            case RequestSigner.VIDEO_DETAIL: {
                JsonObject v = video(num(p.get("videoId")));
                return v == null ? null : GSON.toJson(toVideo(v, user));
            }
            case RequestSigner.VIDEO_PRODUCTS:
                return products(num(p.get("vid")));
            case RequestSigner.TAOBAO_URL:
                return buyUrl(p.get("taobao"));
            case RequestSigner.DAREN_ACTION:
                return doyens(page(p, authors()), user);
            case RequestSigner.RECOMMEND_DOYENS:
                return doyens(limit(p, recommendedAuthors(user)), user);
            case RequestSigner.FOLLOWED_DOYENS:
            case RequestSigner.FOLLOW_LIST:
                return doyens(limit(p, followedAuthors(user)), user);
            case "vk.app.daren.search":
                return doyens(searchAuthors(p.get("key")), user);
            case RequestSigner.LOGIN:
                return login(p.get("userInfo"));
            case RequestSigner.FOLLOW_UPDATE:
                return follow(user, num(p.get("doyenUserid")), p.get("type"), num(p.get("cateid")));
            case RequestSigner.LOVE_VIDEO_UPDATE:
                return love(user, num(p.get("vid")), p.get("type"));
            case "vk.app.newcategoryList": {
                List<Category> categories = GSON.fromJson(data.get("categories"), new TypeToken<List<Category>>() { }.getType());
                return GSON.toJson(categories);
            }
            case "vk.app.searchHots":
                return hotWords();
            case "vk.app.searchTip":
                return GSON.toJson(tips(p.get("key")));
            case "vk.app.feedback":
                return feedback(user, p.get("content"));
            case "vk.app.feedbackList":
                return feedbackList(user);
            case RequestSigner.SHARE_RECORD:
                return p.get("shareName") == null || p.get("shareUrl") == null ? null : "ok";
            case "vk.app.version": {
                JsonObject versions = data.getAsJsonObject("versions");
                String appId = p.get("appId");
                return appId != null && versions.has(appId) ? GSON.toJson(GSON.fromJson(versions.get(appId), Version.class)) : "null";
            }
            default:
                return null;
        }
    }

    // videos

    private List<JsonObject> all() {
        return objects("videos");
    }

    private JsonObject video(Long itemId) {
        return itemId == null ? null : find(data.getAsJsonArray("videos"), "itemId", itemId);
    }

    private static List<JsonObject> withProducts(List<JsonObject> videos) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject v : videos) {
            if (v.getAsJsonArray("products").size() > 0) {
                list.add(v);
            }
        }
        return list;
    }

    /**
     * The videos of a category (cateId), narrowed to a channel (cid) or an author (userid) when
     * given; with neither, to the authors the signed-in user follows (the follow feed).
     */
    private List<JsonObject> categoryVideos(Map<String, String> p, Long user) {
        Long cateId = num(p.get("cateId"));
        Long cid = num(p.get("cid"));
        Long author = num(p.get("userid"));
        Map<Long, Long> followed = followsOf(user);
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject v : all()) {
            long authorId = v.get("userid").getAsLong();
            if ((cateId == null || v.get("categoryId").getAsLong() == cateId)
                    && (cid == null || v.get("cid").getAsLong() == cid)
                    && (author == null || authorId == author)
                    && (cid != null || author != null || followed.containsKey(authorId))) {
                list.add(v);
            }
        }
        return list;
    }

    /** The user's loved videos, latest first. */
    private List<JsonObject> loved(Long user) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (user != null && loves.containsKey(user)) {
            for (Long vid : loves.get(user)) {
                JsonObject v = video(vid);
                if (v != null) {
                    list.add(0, v);
                }
            }
        }
        return list;
    }

    /** Videos whose title, tags, author, category or channel name hold the key. */
    private List<JsonObject> search(String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (key == null || key.trim().isEmpty()) {
            return list;
        }
        key = key.trim();
        searchCounts.merge(key, 1, Integer::sum);
        for (JsonObject v : all()) {
            JsonObject c = category(v.get("categoryId").getAsLong());
            JsonObject ch = channel(v.get("cid").getAsLong());
            if (holds(v, "title", key) || holds(v, "tags", key) || holds(author(v.get("userid").getAsLong()), "username", key)
                    || holds(c, "categoryName", key) || holds(ch, "cidName", key)) {
                list.add(v);
            }
        }
        return list;
    }

    /** The video as the app's model: its category, channel and author joined in, loves counted. */
    private ChuandaVideo toVideo(JsonObject v, Long user) {
        JsonObject o = v.deepCopy();
        long itemId = v.get("itemId").getAsLong();
        JsonObject c = category(v.get("categoryId").getAsLong());
        if (c != null) {
            c = c.deepCopy();
            c.remove("channleList");
            o.add("category", c);
        }
        o.add("channel", channel(v.get("cid").getAsLong()));
        JsonObject a = author(v.get("userid").getAsLong());
        if (a != null) {
            o.add("doyenInfo", GSON.toJsonTree(toDoyen(a, user)));
        }
        int lovers = 0;
        for (LinkedHashSet<Long> set : loves.values()) {
            lovers += set.contains(itemId) ? 1 : 0;
        }
        o.addProperty("fav", v.get("fav").getAsInt() + lovers);
        o.addProperty("follow", followsOf(user).containsKey(v.get("userid").getAsLong()) ? 1 : 0);
        return GSON.fromJson(o, ChuandaVideo.class);
    }

    private String videos(List<JsonObject> list, Long user) {
        List<ChuandaVideo> out = new ArrayList<ChuandaVideo>();
        for (JsonObject v : list) {
            out.add(toVideo(v, user));
        }
        return GSON.toJson(out);
    }

    /** The video's products with their place and time on it. */
    private String products(Long vid) {
        JsonObject v = video(vid);
        if (v == null) {
            return null;
        }
        List<ProductBean> out = new ArrayList<ProductBean>();
        for (JsonElement e : v.getAsJsonArray("products")) {
            JsonObject o = product(e.getAsJsonObject().get("pdId").getAsLong()).deepCopy();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                o.add(f.getKey(), f.getValue());
            }
            o.addProperty("vid", vid);
            out.add(GSON.fromJson(o, ProductBean.class));
        }
        return GSON.toJson(out);
    }

    /** The buy URL of the product whose item id (id=) the given URL names. */
    private String buyUrl(String url) {
        String id = itemId(url);
        for (JsonElement e : data.getAsJsonArray("products")) {
            String buy = e.getAsJsonObject().get("buyUrl").getAsString();
            if (id != null && id.equals(itemId(buy))) {
                return buy;
            }
        }
        return null;
    }

    private static String itemId(String url) {
        if (url == null || url.indexOf('?') < 0) {
            return null;
        }
        for (String kv : url.substring(url.indexOf('?') + 1).split("&")) {
            if (kv.startsWith("id=")) {
                return kv.substring(3);
            }
        }
        return null;
    }

    // authors

    private List<JsonObject> authors() {
        return objects("authors");
    }

    private JsonObject author(long userid) {
        return find(data.getAsJsonArray("authors"), "userid", userid);
    }

    /** Authors the user doesn't follow, most fans first. */
    private List<JsonObject> recommendedAuthors(Long user) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject a : authors()) {
            if (!followsOf(user).containsKey(a.get("userid").getAsLong())) {
                list.add(a);
            }
        }
        list.sort((x, y) -> fans(y) - fans(x));
        return list;
    }

    /** The authors the user follows, each with the cateid it was followed under as its type. */
    private List<JsonObject> followedAuthors(Long user) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (Map.Entry<Long, Long> f : followsOf(user).entrySet()) {
            JsonObject a = author(f.getKey());
            if (a != null) {
                a = a.deepCopy();
                if (f.getValue() != null) {
                    a.addProperty("type", f.getValue());
                }
                list.add(a);
            }
        }
        return list;
    }

    private List<JsonObject> searchAuthors(String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (key != null && !key.trim().isEmpty()) {
            for (JsonObject a : authors()) {
                if (holds(a, "username", key.trim()) || holds(a, "intro", key.trim())) {
                    list.add(a);
                }
            }
        }
        return list;
    }

    private int fans(JsonObject a) {
        long id = a.get("userid").getAsLong();
        int n = a.get("fansCount").getAsInt();
        for (Map<Long, Long> f : follows.values()) {
            n += f.containsKey(id) ? 1 : 0;
        }
        return n;
    }

    /** The author as the app's model: video count, sample pictures, fans and follow state computed. */
    private AppDoyenInfo toDoyen(JsonObject a, Long user) {
        JsonObject o = a.deepCopy();
        long id = a.get("userid").getAsLong();
        int count = 0;
        JsonArray pics = new JsonArray();
        for (JsonObject v : all()) {
            if (v.get("userid").getAsLong() == id) {
                count++;
                if (pics.size() < 3) {
                    pics.add(v.get("vpic"));
                }
            }
        }
        o.addProperty("vidCount", count);
        o.add("picUrls", pics);
        o.addProperty("fansCount", fans(a));
        o.addProperty("follow", followsOf(user).containsKey(id) ? 1 : 0);
        return GSON.fromJson(o, AppDoyenInfo.class);
    }

    private String doyens(List<JsonObject> list, Long user) {
        List<AppDoyenInfo> out = new ArrayList<AppDoyenInfo>();
        for (JsonObject a : list) {
            out.add(toDoyen(a, user));
        }
        return GSON.toJson(out);
    }

    // signed-in user

    /** Finds the user by uid and userSource, or makes one with a new userid. */
    private String login(String userInfo) {
        JsonObject info = userInfo == null ? null : JsonParser.parseString(userInfo).getAsJsonObject();
        if (info == null || str(info.get("uid")) == null) {
            return null;
        }
        String key = str(info.get("uid")) + "|" + str(info.get("userSource"));
        JsonObject u = users.get(key);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("userid", nextUserid++);
            users.put(key, u);
        }
        for (String f : new String[] {"screenName", "ico"}) {
            if (str(info.get(f)) != null) {
                u.add(f.equals("screenName") ? "username" : f, info.get(f));
            }
        }
        return GSON.toJson(GSON.fromJson(u, UserList.class));
    }

    private String follow(Long user, Long doyen, String type, Long cateid) {
        if (user == null || doyen == null || author(doyen) == null) {
            return null;
        }
        LinkedHashMap<Long, Long> f = follows.computeIfAbsent(user, k -> new LinkedHashMap<Long, Long>());
        if ("1".equals(type)) {
            f.put(doyen, cateid);
        } else {
            f.remove(doyen);
        }
        return "ok";
    }

    private String love(Long user, Long vid, String type) {
        if (user == null || video(vid) == null) {
            return null;
        }
        LinkedHashSet<Long> set = loves.computeIfAbsent(user, k -> new LinkedHashSet<Long>());
        set.remove(vid);
        if ("1".equals(type)) {
            set.add(vid);
        }
        return "ok";
    }

    private Map<Long, Long> followsOf(Long user) {
        Map<Long, Long> f = user == null ? null : follows.get(user);
        return f == null ? Collections.<Long, Long>emptyMap() : f;
    }

    // search page

    /** The hot words, the most searched first, URL-encoded as the app decodes them. */
    private String hotWords() {
        List<String> words = new ArrayList<String>();
        for (JsonElement e : data.getAsJsonArray("hotWords")) {
            words.add(e.getAsString());
        }
        words.sort((x, y) -> searchCounts.getOrDefault(y, 0) - searchCounts.getOrDefault(x, 0));
        try {
            return URLEncoder.encode(GSON.toJson(words), "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Up to 8 hot words, tags, titles and author names that hold the key. */
    private List<String> tips(String key) {
        LinkedHashSet<String> out = new LinkedHashSet<String>();
        if (key == null || key.trim().isEmpty()) {
            return new ArrayList<String>();
        }
        String k = key.trim().toLowerCase(Locale.ROOT);
        List<String> words = new ArrayList<String>();
        for (JsonElement e : data.getAsJsonArray("hotWords")) {
            words.add(e.getAsString());
        }
        for (JsonObject v : all()) {
            Collections.addAll(words, v.get("tags").getAsString().split("#"));
            words.add(v.get("title").getAsString());
        }
        for (JsonObject a : authors()) {
            words.add(a.get("username").getAsString());
        }
        for (String w : words) {
            if (out.size() < 8 && w.toLowerCase(Locale.ROOT).contains(k)) {
                out.add(w);
            }
        }
        return new ArrayList<String>(out);
    }

    // feedback

    private String feedback(Long user, String content) {
        if (content == null || content.trim().isEmpty()) {
            return null;
        }
        Question q = new Question();
        q.setAsk(content);
        feedback.computeIfAbsent(user == null ? 0L : user, k -> new ArrayList<Question>()).add(q);
        return "ok";
    }

    /** The answered questions of the data, then the ones this user sent. */
    private String feedbackList(Long user) {
        List<Question> out = GSON.fromJson(data.get("questions"), new TypeToken<List<Question>>() { }.getType());
        List<Question> mine = feedback.get(user == null ? 0L : user);
        if (mine != null) {
            out.addAll(mine);
        }
        return GSON.toJson(out);
    }

    // helpers

    private List<JsonObject> objects(String key) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The first object of the array whose field holds id, or null. */
    private static JsonObject find(JsonArray array, String field, long id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get(field).getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject category(long id) {
        return find(data.getAsJsonArray("categories"), "categoryId", id);
    }

    private JsonObject channel(long cid) {
        for (JsonObject c : objects("categories")) {
            JsonObject channel = find(c.getAsJsonArray("channleList"), "cid", cid);
            if (channel != null) {
                return channel;
            }
        }
        return null;
    }

    private JsonObject product(long pdId) {
        JsonObject product = find(data.getAsJsonArray("products"), "pdId", pdId);
        if (product == null) {
            throw new IllegalStateException("data.json names no product " + pdId);
        }
        return product;
    }

    /** One page (page 1-based, default 1; size default 6) of the list. */
    private static <T> List<T> page(Map<String, String> p, List<T> list) {
        Long page = num(p.get("page"));
        Long size = num(p.get("size"));
        int s = size == null || size < 1 ? 6 : size.intValue();
        int from = (page == null || page < 1 ? 0 : page.intValue() - 1) * s;
        return from >= list.size() ? new ArrayList<T>() : new ArrayList<T>(list.subList(from, Math.min(list.size(), from + s)));
    }

    /** The first size items (all without a size). */
    private static <T> List<T> limit(Map<String, String> p, List<T> list) {
        Long size = num(p.get("size"));
        return size == null || size >= list.size() ? list : new ArrayList<T>(list.subList(0, Math.max(0, size.intValue())));
    }

    private static boolean holds(JsonObject o, String field, String key) {
        return o != null && o.get(field) != null && !o.get(field).isJsonNull()
                && o.get(field).getAsString().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    private static Long num(String s) {
        try {
            return s == null ? null : Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
