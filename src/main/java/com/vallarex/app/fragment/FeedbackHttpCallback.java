/*
 * Applies the loaded feedback list to FeedbackFragment. Only a 200 result with at least one parsed
 * question installs a new adapter and shows the list. Every other outcome, including an unparsable
 * response, shows the empty view. The questions field takes the parse result even when that result
 * is empty or null.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.community.FeedbackAdapter;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.parser.ResultParser;
import com.vallarex.service.store.db.Question;

class FeedbackHttpCallback extends JsonCallback {

    final FeedbackFragment fragment;

    FeedbackHttpCallback(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        boolean emptyData = true;
        ResultModel resultModel = ResultParser.parse(fragment.activity, response);
        if (resultModel != null && resultModel.getRespcode() == 200) {
            fragment.questions = JsonUtil.parseList(resultModel.getJson(), Question.class);
            if (fragment.questions != null && fragment.questions.size() > 0) {
                fragment.adapter = new FeedbackAdapter(fragment.activity, fragment.questions);
                fragment.feedbackList.setAdapter(fragment.adapter);
                emptyData = false;
            }
        }
        fragment.showEmpty(emptyData);
    }
}
