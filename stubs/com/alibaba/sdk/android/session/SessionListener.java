// Stand-in for the trade SDK (account sign-in, not rebuilt): told of each new session.
package com.alibaba.sdk.android.session;

import com.alibaba.sdk.android.session.model.Session;

public interface SessionListener {
    void onStateChanged(Session session);
}
