/*
 * Shows FeedbackFragment in the feedback frame.
 */
package com.vallarex.app.activity;

import android.os.Bundle;

import com.vallarex.app.chuanda.R;
import com.vallarex.app.fragment.FeedbackFragment;

/**
 * Hosts FeedbackFragment.
 */
public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // On re-creation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.feedback_frame, new FeedbackFragment()).commit();
        }
    }
}
