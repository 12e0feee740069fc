package com.vallarex.app.framework.util;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * URL helpers: UTF-8 encoding/decoding and the duration carried in a video URL.
 */
public class UrlUtil {

    /**
     * Seconds given by the URL's "duration" query parameter; 0 when absent or not a number.
     */
    public static long parseDuration(String url) {
        if (url == null) {
            return 0;
        }
        try {
            String value = Uri.parse(url).getQueryParameter("duration");
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** URL-decodes UTF-8 text; the text as given when it can't be decoded. */
    public static String decode(String s) {
        if (s == null) {
            return null;
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** URL-encodes text as UTF-8 ("" for null). */
    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
