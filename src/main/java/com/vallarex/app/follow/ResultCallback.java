/*
 * Receives one final outcome from the follow and love request retry chains.
 */
package com.vallarex.app.follow;

public interface ResultCallback {
    void onResult(boolean success);
}
