// Stand-in for the trade SDK (account sign-in, not rebuilt): the sign-out result.
package com.alibaba.sdk.android.login.callback;

public interface LogoutCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
