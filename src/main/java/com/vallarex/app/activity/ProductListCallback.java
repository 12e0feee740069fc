/*
 * Callback for the play page's product request. A 200 response with a non-empty product list is
 * shown in productLayout and passed to loadProductTags; any other outcome hides productLayout.
 */
package com.vallarex.app.activity;

import android.view.View;

import com.vallarex.app.parser.ResultParser;
import com.vallarex.app.framework.net.JsonCallback;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.service.store.model.ProductBean;

import java.util.List;

class ProductListCallback extends JsonCallback {
    final PlayPageActivity activity;

    ProductListCallback(PlayPageActivity playPageActivity) {
        this.activity = playPageActivity;
    }
    @Override
    public void onSuccess(String t) {
        ResultModel resultModel = ResultParser.parse(null, t);
        if (resultModel == null || resultModel.getRespcode() != 200) {
            this.activity.productLayout.setVisibility(View.GONE);
            return;
        }
        List<ProductBean> productBeans = JsonUtil.parseList(resultModel.getJson(), ProductBean.class);
        // A null or empty list is handled the same way as a failed request.
        if (productBeans == null || productBeans.size() <= 0) {
            this.activity.productLayout.setVisibility(View.GONE);
            return;
        }
        // The same parsed list feeds both productLayout, which also receives the player manager
        // and the video, and loadProductTags.
        this.activity.productLayout.showProducts(this.activity.playerManager, this.activity, this.activity.video, productBeans);
        this.activity.loadProductTags(productBeans);
    }
}
