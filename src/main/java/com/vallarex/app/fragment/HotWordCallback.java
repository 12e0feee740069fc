/*
 * Handles the hot-word reply for SearchFragment. A successful reply's JSON is URL-decoded, parsed
 * as a list of strings and shown as clickable tags in the fragment's tag layout with the source
 * label "hots".
 */
package com.vallarex.app.fragment;

import com.vallarex.app.parser.ResultParser;
import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.framework.util.LogUtil;
import com.vallarex.app.framework.util.UrlUtil;

import java.util.List;

class HotWordCallback extends JsonCallback {
    final SearchFragment fragment;

    HotWordCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        ResultModel result = ResultParser.parse(fragment.activity, response);
        // A null parse or non-200 code leaves the tag layout untouched.
        if(result == null || result.getRespcode() != 200) {
            return;
        }
        LogUtil.log("test", result.getJson());
        // The JSON text is URL-decoded before it is parsed into strings.
        List<String> tags = JsonUtil.parseList(UrlUtil.decode(result.getJson()), String.class);
        fragment.showTags(tags, fragment.tagLayout, "hots");
    }
}
