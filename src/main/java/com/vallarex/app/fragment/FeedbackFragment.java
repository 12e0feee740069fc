/*
 * Shows the user's earlier feedback questions and lets them send new feedback. The list loads in
 * onCreateView and again in each onResume through FeedbackHttpCallback, which replaces the
 * questions and adapter or shows the empty view. Tapping send goes through
 * FeedbackSendClickListener, which rejects blank input and then calls submitFeedback, and the
 * reply goes to ResponseCallback. On message 0, FeedbackHandler puts the new question at the top
 * of the list and clears the input. The package-private fields are shared state for these helper
 * classes.
 */
package com.vallarex.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.vallarex.app.community.FeedbackAdapter;
import com.vallarex.app.chuanda.R;
import com.vallarex.app.ui.extendviews.CustomListView;
import com.vallarex.service.api.RequestSigner;
import com.vallarex.service.store.db.Question;

import java.util.ArrayList;
import java.util.HashMap;

import org.kymjs.aframe.http.KJHttp;

@SuppressLint("ValidFragment")
public class FeedbackFragment extends BaseFragment {

	CustomListView feedbackList;
	private Button sendButton;
	EditText inputEdit;
	private View rootView;
	/**
	 * Starts empty but is overwritten with whatever the list parse returns, which both
	 * FeedbackHttpCallback and FeedbackHandler check for null.
	 */
	ArrayList<Question> questions = new ArrayList<Question>();
	FeedbackAdapter adapter;
	/**
	 * Messages sent here reach FeedbackHandler, which acts only on message 0.
	 */
	Handler handler = new FeedbackHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.feedback_fragment, null);
		this.initViews(rootView);
		inputEdit = (EditText)rootView.findViewById(R.id.et_sugestion);
		sendButton = (Button) rootView.findViewById(R.id.bt_send);
		sendButton.setOnClickListener(new FeedbackSendClickListener(this));
		return rootView;
	}

	@Override
    public void onDestroy() {
        super.onDestroy();
    }
	
	private void initViews(View rootView) {
		feedbackList = (CustomListView) rootView.findViewById(R.id.feedback_list);
		
		// No header view is passed and both pull gestures are turned off. The list changes only
		// when the whole feedback list is reloaded or a sent question is added.
		feedbackList.setup(getActivity(), null);
		
		feedbackList.setFocusable(false);
		feedbackList.setPullLoadEnable(false);
		feedbackList.setPullRefreshEnable(false);
		feedbackList.setDividerHeight(0);
		feedbackList.setDivider(null);
		
		loadFeedbackList();
	}
	
	/**
	 * true hides the list and shows the empty layout with the feedback image. false shows the list
	 * and hides the empty layout.
	 */
	void showEmpty(boolean show) {
		if (show) {
			((ImageView)rootView.findViewById(R.id.empty_logo)).setImageResource(R.drawable.feedback);
		}
		this.rootView.findViewById(R.id.empty_layout).setVisibility(show ? View.VISIBLE : View.GONE);
		this.rootView.findViewById(R.id.feedback_list).setVisibility(show ? View.GONE : View.VISIBLE);
	}

	final void submitFeedback(String feedback) {
		KJHttp kjh = new KJHttp();
		HashMap<String, String> params = new HashMap<String, String>();
		// The text is sent as entered, without trimming. FeedbackSendClickListener has already
		// rejected blank input.
		params.put("content", feedback);
		kjh.urlPost("https://api.outfit-video.example/vk_app_api/resourcesURI", RequestSigner.sign(params, "vk.app.feedback", "0"), new ResponseCallback(this));
	}
	
	private void loadFeedbackList() {
		KJHttp kjh = new KJHttp();
		HashMap<String, String> params = new HashMap<String, String>();
		// No parameters are added before signing, and the whole list is requested with no paging.
		kjh.urlPost("https://api.outfit-video.example/vk_app_api/resourcesURI", RequestSigner.sign(params, "vk.app.feedbackList", "1"), new FeedbackHttpCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume. The first display therefore requests the list twice, once from
		// initViews in onCreateView and once here.
		loadFeedbackList();
	}
}
