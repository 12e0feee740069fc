/*
 * Every public entry point ends in one private builder that packs the event's fields into a string
 * map. That builder hands the map to a sender, which passes it to MobclickAgent with the
 * application context. The static and instance forms differ only in which optional fields they
 * pass. trackExitTab and reportError skip the builder and send fixed ids with one value each.
 * While the application context is null, nothing is sent and the call returns silently.
 */
package com.vallarex.app.analytics.event;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.vallarex.app.VallarexApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports user events to the analytics SDK. An event is (page, action, type) plus optional
 * channel id, item/user id, extra text and referrer; its id is "vk_&lt;page&gt;_&lt;action&gt;".
 * Static forms for most callers; the singleton ({@link #instance}, also named EventTracker) for
 * the item/user/tab/error reports.
 */
public class EventTracker {

    public static final EventTracker instance = new EventTracker();
    /**
     * A second static name for the same object, so EventTracker.EventTracker and
     * EventTracker.instance reach one tracker.
     */
    public static final EventTracker EventTracker = instance;

    /**
     * This form, trackEvent, onEvent and trackUser all send the same map: type, plus id when id is
     * non-null.
     */
    public static void track(int page, int action, int type, Long id) {
        report(page, action, type, null, id, null, null);
    }

    /**
     * channelId is an Object here, so any value is sent through its toString; the Integer
     * overloads narrow it.
     */
    public static void track(int page, int action, int type, Object channelId, Long itemId, String ext, String refer) {
        report(page, action, type, channelId, itemId, ext, refer);
    }

    public static void trackEvent(int page, int action, int type, Long id) {
        report(page, action, type, null, id, null, null);
    }

    public static void trackEvent(int page, int action, int type, Integer channelId, Long itemId, String ext, String refer) {
        report(page, action, type, channelId, itemId, ext, refer);
    }

    public static void onEvent(int page, int action, int type, Long id) {
        report(page, action, type, null, id, null, null);
    }

    public void trackItem(int page, int action, int type, Integer channelId, Long itemId, String ext, String refer) {
        report(page, action, type, channelId, itemId, ext, refer);
    }

    public void trackUser(int page, int action, int type, Long userid) {
        report(page, action, type, null, userid, null, null);
    }

    /** The app is left from the main tabs; tab is the tab index reported. */
    public void trackExitTab(int tab) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("tab", String.valueOf(tab));
        send("vk_exit", values);
    }

    public void reportError(String message) {
        Map<String, String> values = new HashMap<String, String>();
        // String.valueOf turns a null message into the text "null" instead of dropping the key.
        values.put("message", String.valueOf(message));
        send("vk_error", values);
    }

    /**
     * Each optional field is added only when non-null, so absent values leave the key out rather
     * than sending an empty one. For example, page 3, action 7, type 1 and id 42 send event vk_3_7
     * with {type=1, id=42}.
     */
    private static void report(int page, int action, int type, Object channelId, Long id, String ext, String refer) {
        Map<String, String> values = new HashMap<String, String>();
        values.put("type", String.valueOf(type));
        if (channelId != null) {
            values.put("cid", channelId.toString());
        }
        if (id != null) {
            values.put("id", id.toString());
        }
        if (ext != null) {
            values.put("ext", ext);
        }
        if (refer != null) {
            values.put("refer", refer);
        }
        send("vk_" + page + "_" + action, values);
    }

    private static void send(String eventId, Map<String, String> values) {
        Context context = VallarexApp.getAppContext();
        // Without a context the event is lost; it is neither queued nor retried.
        if (context != null) {
            MobclickAgent.onEvent(context, eventId, values);
        }
    }
}
