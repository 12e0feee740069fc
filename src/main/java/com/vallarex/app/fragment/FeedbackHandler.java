/*
 * Updates FeedbackFragment after feedback is sent, acting only on message 0. It shows a thank-you
 * toast and leaves the empty view. It then builds a Question from the current input text and puts
 * it first in the fragment's questions. It creates the adapter if there is none, otherwise it
 * notifies the existing one, and it clears the input last. The input must still hold the sent text
 * when the message arrives, because the question is read from it here.
 */
package com.vallarex.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.vallarex.app.community.FeedbackAdapter;
import com.vallarex.app.follow.ToastUtil;
import com.vallarex.service.store.db.Question;

import java.util.ArrayList;

class FeedbackHandler extends Handler {
    final FeedbackFragment fragment;

    FeedbackHandler(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                ToastUtil.getInstance(fragment.activity).showBottomWithIcon("非常感谢您的反馈我们会尽量解决您的问题");
                fragment.showEmpty(false);
                Question question = new Question();
                question.setAsk(fragment.inputEdit.getText().toString());
                // questions can be null after FeedbackHttpCallback stores a failed parse, so it is
                // recreated before use.
                if (fragment.questions == null) {
                    fragment.questions = new ArrayList<Question>();
                }
                if (fragment.adapter == null) {
                    // Copy, clear, then add the new question followed by the old ones, so [A, B]
                    // becomes [new, A, B]. The list object stays the same, so an adapter built
                    // over it still sees the change.
                    if (fragment.questions.size() > 0) {
                        ArrayList<Question> tempQuestions = new ArrayList<Question>();
                        tempQuestions.addAll(fragment.questions);
                        fragment.questions.clear();
                        fragment.questions.add(question);
                        fragment.questions.addAll(tempQuestions);
                    } else {
                        fragment.questions.add(question);
                    }
                    // With no adapter the list has never been shown, so one is built over the
                    // questions and attached.
                    fragment.adapter = new FeedbackAdapter(fragment.activity, fragment.questions);
                    fragment.feedbackList.setAdapter(fragment.adapter);
                } else {
                    if (fragment.questions.size() > 0) {
                        ArrayList<Question> tempQuestions = new ArrayList<Question>();
                        tempQuestions.addAll(fragment.questions);
                        fragment.questions.clear();
                        fragment.questions.add(question);
                        fragment.questions.addAll(tempQuestions);
                    } else {
                        fragment.questions.add(question);
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
                // Cleared only after the question text has been read from it above.
                fragment.inputEdit.setText("");
                break;
            default:
                break;
        }
    }
}
