package com.vallarex.app.ui.extendviews;

import com.vallarex.app.follow.SocialHelper;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.parser.ResultParser;
import com.vallarex.service.store.model.AppDoyenInfo;

import java.util.ArrayList;

/**
 * Receives the user search of SearchDarenHeaderView: fills its rows and, when users were found,
 * asks the list (message 100) to show the header again.
 */
class DarenSearchCallback extends JsonCallback {
	final SearchDarenHeaderView header;

	DarenSearchCallback(SearchDarenHeaderView header) {
		this.header = header;
	}

	@Override
	public void onSuccess(String results) {
		ResultModel resultModel = ResultParser.parse(header.context, results);
		if (resultModel == null || resultModel.getRespcode() != 200) {
			return;
		}
		ArrayList<AppDoyenInfo> doyens = JsonUtil.parseList(resultModel.getJson(), AppDoyenInfo.class);
		if (doyens == null || doyens.size() == 0) {
			return;
		}
		doyens = SocialHelper.markFollowStatusForDoyens(header.context, doyens);
		header.addDarenItems(header.followLayout, doyens);
		header.handler.sendEmptyMessage(100);
	}
}
