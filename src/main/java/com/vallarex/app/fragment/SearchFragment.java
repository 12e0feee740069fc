/*
 * Shows the search landing screen: seven channel images and a flow layout of hot-word tags.
 * onCreateView inflates the layout and binds the views with placeholder images. It then posts two
 * signed requests, whose callbacks fill the images (CategoryCallback) and the tags
 * (HotWordCallback). Tapping a tag calls back into the host activity through OnSearchListener,
 * which onAttach requires the activity to implement.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallarex.app.VallarexApp;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.ui.extendviews.FlowLayout;
import com.vallarex.service.api.RequestSigner;

import java.util.HashMap;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;

@SuppressLint("NewApi")
public class SearchFragment extends BaseFragment {
    FlowLayout tagLayout = null;
    /**
     * Seven slots, matching the seven image ids bound below and the cap of seven in
     * CategoryCallback.
     */
    ImageView [] channelImages = new ImageView[7];
    /**
     * Set in onAttach and called by each TagClickListener.
     */
    OnSearchListener listener;

    public SearchFragment() {

    }

    private void bindViews(View rootView) {
        channelImages[0] = (ImageView)rootView.findViewById(R.id.image_0);
        channelImages[1] = (ImageView)rootView.findViewById(R.id.image_1);
        channelImages[2] = (ImageView)rootView.findViewById(R.id.image_2);
        channelImages[3] = (ImageView)rootView.findViewById(R.id.image_3);
        channelImages[4] = (ImageView)rootView.findViewById(R.id.image_4);
        channelImages[5] = (ImageView)rootView.findViewById(R.id.image_5);
        channelImages[6] = (ImageView)rootView.findViewById(R.id.image_6);
        // Every slot starts on the default image, so slots that receive no channel still show
        // something.
        for(int index = 0; index < 7; index++) {
            channelImages[index].setImageResource(R.drawable.default_image);
        }
    }

    private void loadCategories() {
        KJHttp vkHttp = new KJHttp();

        HashMap<String,String> post = new HashMap<String, String>();
        // The map is empty; what is posted is whatever RequestSigner.sign returns for it and the
        // method name.
        vkHttp.urlPost("http://api.videoshop.example/vk_app_api/videoURI",
                RequestSigner.sign(post, "vk.app.newcategoryList", "1"), new CategoryCallback(this) );
    }

    private void loadHotWords() {
        KJHttp vkHttp = new KJHttp();

        HashMap<String,String> post = new HashMap<String, String>();
        vkHttp.urlPost("http://api.videoshop.example/vk_app_api/videoURI",
                RequestSigner.sign(post, "vk.app.searchHots", "0"), new HotWordCallback(this) );
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host activity that does not implement OnSearchListener fails here, at attach time,
            // with a ClassCastException naming the activity.
            this.listener = (OnSearchListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.search_fragment, null);
        this.tagLayout = (FlowLayout) rootView.findViewById(R.id.fl_flowtext);
        this.bindViews(rootView);
        // Both requests are sent on every view creation, after the views are bound, so the
        // callbacks find tagLayout and channelImages already set.
        this.loadCategories();
        this.loadHotWords();
        return rootView;
    }

    /**
     * Clears the layout first, so each call replaces the tags instead of appending. For each
     * string it builds a rounded TextView and attaches a TagClickListener carrying that text and
     * the given source label, e.g. "hots" from HotWordCallback.
     */
    public final void showTags(List<String> tags, FlowLayout layout, final String source) {
        layout.removeAllViews();
        for(int index = 0; index < tags.size(); index++) {
            // The view is created with the application instance as its context, while its text
            // colour is read from the attached activity, so activity must be set.
            TextView textView = new TextView(VallarexApp.getInstance());
            textView.setText(tags.get(index));
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
            // Margins and padding are raw pixel values, not dp.
            params.leftMargin = 8;
            params.rightMargin = 10;
            params.topMargin = 5;
            params.bottomMargin = 15;
            params.gravity = Gravity.CENTER;
            textView.setPadding(20, 8, 20, 8);
            textView.setLayoutParams(params);
            textView.setTextSize(12);
            textView.setTextColor(activity.getResources().getColor(R.color.search_roundedtext_color));
            textView.setBackgroundResource(R.drawable.rounded_text);
            layout.addView(textView);
            // The key is read back from the view, so it is the tag string as set above.
            String key = textView.getText().toString();
            textView.setOnClickListener(new TagClickListener(this,key, source));
        }
    }
}
