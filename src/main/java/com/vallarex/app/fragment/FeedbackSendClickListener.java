/*
 * Checks the feedback input before sending it through FeedbackFragment.submitFeedback. Empty or
 * whitespace-only text shows a short toast and sends nothing, and otherwise the untrimmed text is
 * sent.
 */
package com.vallarex.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class FeedbackSendClickListener implements View.OnClickListener {
    final FeedbackFragment fragment;

    FeedbackSendClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The trimmed test catches whitespace-only input such as three spaces, which the first
        // test lets through.
        if (TextUtils.isEmpty(fragment.inputEdit.getText().toString()) || TextUtils
                .isEmpty(fragment.inputEdit.getText().toString().trim())) {
            Toast.makeText(fragment.activity, "输入內容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.submitFeedback(fragment.inputEdit.getText().toString());
    }
}
