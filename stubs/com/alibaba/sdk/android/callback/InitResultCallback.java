// Stand-in for the trade SDK (services not rebuilt): the init result.
package com.alibaba.sdk.android.callback;

public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
