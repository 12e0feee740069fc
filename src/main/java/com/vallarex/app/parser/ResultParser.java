package com.vallarex.app.parser;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vallarex.app.framework.bean.ResultModel;

/**
 * Reads the server's reply body {"respcode":INT,"json":STRING} into a ResultModel.
 */
public class ResultParser {

    private static final Gson GSON = new Gson();

    /**
     * @param context may be null
     * @return the envelope, or null when the reply can't be read
     */
    public static ResultModel parse(Context context, String body) {
        if (body == null) {
            return null;
        }
        try {
            return GSON.fromJson(body, ResultModel.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
