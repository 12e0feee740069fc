/*
 * Shows search suggestions for a key. onCreateView binds the list, requests tips for the key from
 * the arguments and creates the handler. SearchTipCallback fills the list. A message 100 on the
 * handler passes the chosen tip to the host activity as a "tip" search, so the host activity must
 * implement OnSearchListener.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.community.SearchTipAdapter;
import com.vallarex.service.api.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;

@SuppressLint("NewApi")
public class SearchTipFragment extends BaseFragment {
    ListView tipList;
    SearchTipAdapter tipAdapter = null;
    /**
     * Starts empty and is replaced by each successful reply.
     */
    List<String> tips = new ArrayList<String>();
    OnSearchListener listener;
    Handler handler;

    public SearchTipFragment() {

    }

    private void bindViews(View rootView) {
        this.tipList = (ListView) rootView.findViewById(R.id.search_tip);
    }

    /**
     * Each call posts one signed request carrying the key; a successful reply replaces the list's
     * adapter.
     */
    public void loadTips(String key) {
        KJHttp vkHttp = new KJHttp();
        HashMap<String, String> post = new HashMap<String, String>();
        post.put("key", key);
        vkHttp.urlPost("http://api.videoshop.example/vk_app_api/videoURI",
                RequestSigner.sign(post, "vk.app.searchTip", "1"), new SearchTipCallback(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.listener = (OnSearchListener) activity;
        } catch (ClassCastException e) {
            // A host activity that does not implement OnSearchListener fails here, at attach time.
            throw new ClassCastException(activity.toString() + "must implement OnArticleSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.search_tip_fragment, null);
        // Falls back to an empty key when there are no arguments.
        String key = "";
        if (getArguments() != null) {
            key = getArguments().getString("key");
        }
        this.bindViews(rootView);
        this.loadTips(key);
        // The handler is created after the request is posted; the callback reads it when it builds
        // the adapter.
        this.handler = new SearchTipHandler(this);
        return rootView;
    }
}
