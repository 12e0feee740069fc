/*
 * Lists feedback questions, with each row showing the user's question and, if present, the answer.
 * Each row is inflated fresh, and each of its two sections is hidden when its text is empty, so a
 * question with no reply shows only the question block.
 */
package com.vallarex.app.community;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallarex.app.chuanda.R;
import com.vallarex.service.store.db.Question;

import java.util.ArrayList;

public class FeedbackAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Holds the caller's list itself, not a copy.
	 */
	private ArrayList<Question> questions;

	public FeedbackAdapter(Context context, ArrayList<Question> questions) {
		this.context = context;
		this.questions = questions;
	}

	/**
	 * Together with isEnabled returning false for every position, this makes rows ignore taps and
	 * show no selection.
	 */
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	/**
	 * The id is just the index, so ids change when the list changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(R.layout.feedback_adapter, null);

		// TextUtils.isEmpty treats both null and "" as empty, so either one hides the section.
		if (TextUtils.isEmpty(questions.get(position).getAsk())) {
			convertView.findViewById(R.id.first).setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.first).setVisibility(View.VISIBLE);
			TextView textView = (TextView)convertView.findViewById(R.id.messagedetail_row_text);
			textView.setText(questions.get(position).getAsk());
		}

		if (TextUtils.isEmpty(questions.get(position).getAnswer())) {
			convertView.findViewById(R.id.second).setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.second).setVisibility(View.VISIBLE);
			TextView textView = (TextView)convertView.findViewById(R.id.messagedetail_row_answer);
			textView.setText(questions.get(position).getAnswer());
		}

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

}
