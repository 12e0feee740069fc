/*
 * Callback for the version check at start. A 200 response is mapped to a Version and given to
 * configManager.handleVersion; other codes and null results do nothing here.
 */
package com.vallarex.app.activity;

import com.vallarex.app.parser.ResultParser;
import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.service.store.model.Version;

class VersionCallback extends JsonCallback {
    final StartActivity activity;

    VersionCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }
    @Override
    public void onSuccess(String t) {
        // The parser gets the activity as context, unlike the play page callbacks, which pass
        // null.
        ResultModel resultModel = ResultParser.parse(this.activity, t);
        if (resultModel != null && resultModel.getRespcode() == 200) {
            Version version = JsonUtil.fromJson(resultModel.getJson(), Version.class);
            if (version != null) {
                this.activity.configManager.handleVersion(version);
            }
        }
    }
}
