/*
 * Runnable that calls StartActivity.locateDevice when it runs.
 */
package com.vallarex.app.activity;

class StartRoutineRunnable implements Runnable {
    final StartActivity activity;

    StartRoutineRunnable(StartActivity startActivity) {
        this.activity = startActivity;
    }
    @Override
    public void run() {
        this.activity.locateDevice();
    }
}
