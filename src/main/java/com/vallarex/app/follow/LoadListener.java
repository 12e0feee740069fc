/*
 * Two callbacks for a load: onDone with no result, and onResult with a success flag.
 */
package com.vallarex.app.follow;

public interface LoadListener {
    void onDone();

    void onResult(boolean success);
}
