/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which the
 * build's repository does not serve. Traces are timed locally and their durations logged; nothing
 * is uploaded. Only the members the app calls are declared.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private FirebasePerformance() {
    }

    /** Creates a trace with the given name and starts it. */
    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }
}
