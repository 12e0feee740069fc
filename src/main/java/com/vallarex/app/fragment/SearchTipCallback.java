/*
 * Handles the search-tip reply for SearchTipFragment. A successful reply replaces the fragment's
 * tips with the parsed strings, substituting a single placeholder line when none come back, and
 * installs a new SearchTipAdapter on the tip list. On failure it runs the base handling and then
 * shows the message as a long toast.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.parser.ResultParser;
import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.community.SearchTipAdapter;

import java.util.ArrayList;

import org.kymjs.aframe.ui.ViewInject;

class SearchTipCallback extends JsonCallback {
    final SearchTipFragment fragment;

    SearchTipCallback(SearchTipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String t) {
        ResultModel result = ResultParser.parse(fragment.activity, t);
        // A null parse or non-200 code keeps the current tips and adapter.
        if(result == null || result.getRespcode() != 200) {
            return;
        }
        fragment.tips.clear();
        fragment.tips = JsonUtil.parseList(result.getJson(), String.class);
        // A null or empty parse becomes a one-item list holding a "no suggestions" line, so the
        // list shows that line instead of nothing.
        if(fragment.tips == null || fragment.tips.size() == 0) {
            fragment.tips = new ArrayList<String>();
            fragment.tips.add("暂无搜索建议");
        }
        // A new adapter is built for each reply and given the fragment's handler, the
        // SearchTipHandler created in onCreateView.
        fragment.tipAdapter = new SearchTipAdapter(fragment.tips, fragment.handler);
        fragment.tipList.setAdapter(fragment.tipAdapter);
        fragment.tipAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        ViewInject.longToast(strMsg);
    }
}
