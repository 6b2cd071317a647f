/*
 * Stand-in for Firebase Performance's Trace (see FirebasePerformance in this folder): it measures
 * the time between start() and stop() and logs it under the tag "FirebasePerformance".
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class Trace {
    private static final String TAG = "FirebasePerformance";

    private final String name;
    private long startMillis = -1;
    private long stopMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    /** Starts timing; a trace starts once. */
    public void start() {
        if (startMillis >= 0) {
            Log.w(TAG, "Trace '" + name + "' has already started, should not start again!");
            return;
        }
        startMillis = SystemClock.elapsedRealtime();
    }

    /** Stops timing and logs the duration; stopping a trace not started, or twice, is ignored. */
    public void stop() {
        if (startMillis < 0) {
            Log.w(TAG, "Trace '" + name + "' has not been started so unable to stop!");
            return;
        }
        if (stopMillis >= 0) {
            Log.w(TAG, "Trace '" + name + "' has already stopped, should not stop again!");
            return;
        }
        stopMillis = SystemClock.elapsedRealtime();
        Log.d(TAG, "Trace '" + name + "': " + (stopMillis - startMillis) + " ms");
    }
}
