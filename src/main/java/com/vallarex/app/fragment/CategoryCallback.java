/*
 * Handles the reply to SearchFragment's category request. On failure it shows a toast. On success
 * it parses the reply, finds the category whose id is 39 and fills up to seven of the fragment's
 * channel image slots with that category's channel images. Slot 0 is sized wider than the others.
 * Each filled slot gets a CategoryClickListener that carries the channel and its category.
 */
package com.vallarex.app.fragment;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.follow.UrlImageLoader;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.app.parser.ResultParser;
import com.vallarex.app.framework.net.NetworkUtil;
import com.vallarex.app.framework.bean.ResultModel;
import com.vallarex.app.framework.util.JsonUtil;
import com.vallarex.app.framework.util.ScreenUtil;
import com.vallarex.service.store.model.Category;
import com.vallarex.service.store.model.Channel;

import java.util.List;

import org.kymjs.aframe.http.StringCallBack;

class CategoryCallback extends StringCallBack {
    /**
     * Owning fragment: its activity is used for parsing the reply, and its channelImages array
     * receives the images and click listeners.
     */
    final SearchFragment fragment;

    CategoryCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        // Error number 3721 shows the message text passed with the failure. Any other failure
        // shows one of two fixed messages, chosen by whether a network is currently available.
        if(errorNo == 3721) {
            ToastUtil.getInstance(VallarexApp.getAppContext()).show(strMsg);
        }else {
            if(NetworkUtil.isNetworkAvailable()) {
                ToastUtil.getInstance(VallarexApp.getAppContext()).show("网络异常，请稍后重试");
            }else {
                ToastUtil.getInstance(VallarexApp.getAppContext()).show("当前的网络连接不可用，请检查网络连接");
            }
        }
    }

    @Override
    public void onSuccess(String res) {
        // Sizes are fractions of the screen, worked out before parsing. For example, on a
        // 1080-pixel-wide screen smallWidth is round(169.56) = 170 and largeWidth is round(339.12)
        // = 339 plus 5dp converted to pixels.
        int smallWidth = Math.round(ScreenUtil.screenWidth * 0.157f);
        int largeWidth = Math.round(ScreenUtil.screenWidth * 0.314f) + ScreenUtil.dp(5);
        int height = Math.round(ScreenUtil.screenHeight * 0.468f);
        ResultModel result = ResultParser.parse(fragment.activity, res);
        // A null parse or any respcode other than 200 leaves the slots showing the default image
        // set in bindViews.
        if(result == null || result.getRespcode() != 200) {
            return;
        }
        List<Category> categories = JsonUtil.parseList(result.getJson(), Category.class);
        if(categories == null) {
            return;
        }
        int length = categories.size();
        for(int index = 0; index < length; index++) {
            Category category = categories.get(index);
            // Only the category with id 39 fills the slots. If several entries carry that id, a
            // later one overwrites the slots an earlier one set.
            if(category.getCategoryId().intValue() == 39) {
                List<Channel> channels = category.getChannleList();
                if(channels == null) {
                    continue;
                }
                // Capped at 7 because channelImages has seven slots. For example, 10 channels fill
                // slots 0-6, while 3 channels fill slots 0-2 and leave 3-6 on the default image.
                int end = 7;
                if(end > channels.size()) {
                    end = channels.size();
                }
                for(int itemIndex = 0; itemIndex < end; itemIndex++) {
                    Channel channel = channels.get(itemIndex);
                    // The first slot uses the wider size and the rest use the narrow one; all
                    // share the same height.
                    if(itemIndex == 0) {
                        UrlImageLoader.showImageSized(fragment.channelImages[itemIndex], channel.getImg(), largeWidth, height);
                    }else {
                        UrlImageLoader.showImageSized(fragment.channelImages[itemIndex], channel.getImg(), smallWidth, height);
                    }
                    // The listener keeps this callback to reach the fragment's activity when the
                    // image is tapped.
                    fragment.channelImages[itemIndex].setOnClickListener(new CategoryClickListener(this, channel, category));
                }
            }
        }
    }
}
