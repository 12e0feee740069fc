package com.vallarex.app.framework.bean;

/**
 * The server's reply envelope: a code (200 = success) and the payload as text
 * (JSON array/object text, or plain text such as "ok").
 */
public class ResultModel {

    private int respcode;
    private String json;

    public int getRespcode() {
        return respcode;
    }

    public String getJson() {
        return json;
    }
}
