/*
 * Stops the given Firebase Performance trace when the first draw finishes, so the trace covers
 * loading until that draw; the start of drawing is ignored.
 */
package com.briberel.android

import com.google.firebase.perf.metrics.Trace
import com.briberel.android.utils.FirstDrawListener

class SetupTracingDrawCallback(private val viewLoadTrace: Trace) :
    FirstDrawListener.OnFirstDrawCallback {
    override fun onDrawingStart() {
    }

    override fun onDrawingFinish() {
        viewLoadTrace.stop()
    }
}
