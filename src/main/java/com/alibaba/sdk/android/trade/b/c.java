/*
 * Builds and opens a buy URL for one item, as a Runnable. It first checks the Taoke parameters,
 * then turns the item id string into a number with e.n.analyzeItemId. The URL comes from the
 * format e.F filled with that number and the encoded extra parameters, and it is passed with the
 * activity and callback to d.a. Every path that ends without a URL reports
 * ResultCode.ILLEGAL_PARAM through CommonUtils.onFailure, so the callback learns of the failure.
 */
package com.alibaba.sdk.android.trade.b;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.d;
import com.alibaba.sdk.android.trade.impl.e;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.util.HttpHelper;

import java.util.Map;

final class c implements Runnable {
	final b h;
	final Activity activity;
	final TradeProcessCallback b;
	final String c;
	final String itemId;
	final Map extraParams;
	final TaokeParams f;
	final boolean g;

	c(final b owner, final Activity activity,
			final TradeProcessCallback tradeProcessCallback, final String tag,
			final String itemId, final Map extraParams,
			final TaokeParams taokeParams, final boolean tvMode) {
		this.h = owner;
		this.activity = activity;
		this.b = tradeProcessCallback;
		this.c = tag;
		this.itemId = itemId;
		this.extraParams = extraParams;
		this.f = taokeParams;
		this.g = tvMode;
	}

	@Override
	public final void run() {
		final a_2 provider = a$a.a;
		final TradeProcessCallback callback = this.b;
		final TaokeParams taokeParams = this.f;
		final boolean tvMode = this.g;
		// A null TaokeParams passes this check. Only a non-null one whose pid is empty is
		// rejected, and that happens before any URL is built.
		if ((taokeParams != null)
				&& (TextUtils.isEmpty(taokeParams.pid))) {
			CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
			return;
		}
		Long itemIdLong = null;
		String urlStr = null;
		// If itemId is null, or analyzeItemId returns null for it, urlStr stays null and the
		// failure branch below runs.
		if (itemId != null)
			itemIdLong = e.n.analyzeItemId(itemId);
		if (itemIdLong != null) {
			String paramStr = "";
			if (extraParams != null)
				paramStr = HttpHelper.encodeRequest(extraParams);
			urlStr = String.format(e.F, new Object[] { itemIdLong,
					paramStr });
			Uri.Builder builder = Uri.parse(urlStr).buildUpon();

			// The fragment is "sku", or "tvsku" when tvMode is set. The two query flags are added
			// after whatever query the formatted URL already has.
			String fragmentStr = "sku";
			if (tvMode)
				fragmentStr = "tv" + fragmentStr;
			urlStr = builder.appendQueryParameter("action_tae", "buy")
					.appendQueryParameter("from_tae", "true")
					.fragment(fragmentStr).build().toString();
		}

		if (urlStr == null)
			CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
		else {
			// itemId is parsed again here, and the URL and TaokeParams are handed on only when the
			// number is non-null.
			itemIdLong = e.n.analyzeItemId(itemId);
			if (itemIdLong != null)
				com.alibaba.sdk.android.trade.impl.a_2.a().a(itemIdLong,
						urlStr, taokeParams);
			d.a();
			d.a(activity, callback, urlStr);
		}
	}
}
