package com.briberel.android.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

/**
 * Reports a view's first draw once: onDrawingStart during that draw, then onDrawingFinish right
 * after it. Registration happens in init, so creating the object through the companion is enough.
 */
class FirstDrawListener private constructor(
    private val view: View,
    private val firstDrawCallback: OnFirstDrawCallback,
) :
    ViewTreeObserver.OnDrawListener
{
    private var onDrawInvoked: Boolean = false
    private val mainHandler: Handler

    init {
        mainHandler = Handler(Looper.getMainLooper())
        registerFirstDrawListener()
    }

    /*
     * Sets an OnDrawListener if attachedToWindow, otherwise adds
     * an OnAttachStateChangeListener.
     */
    private fun registerFirstDrawListener() {
        // If the view is not attached yet, adding the draw listener waits until it is.
        if (view.viewTreeObserver.isAlive && view.isAttachedToWindow) {
            view.viewTreeObserver.addOnDrawListener(this)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (view.viewTreeObserver.isAlive) {
                        view.viewTreeObserver.addOnDrawListener(this@FirstDrawListener)
                    }
                    // The attach listener removes itself, so a later re-attach does not add the
                    // draw listener again.
                    view.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    override fun onDraw() {
        // onDraw keeps firing on every frame until the listener is removed; this flag limits the
        // callbacks to one.
        if (!onDrawInvoked) {
            onDrawInvoked = true
            firstDrawCallback.onDrawingStart()

            // Placed at the front of the queue, so it is executed right after the first draw
            // but before possible other posts.
            mainHandler.postAtFrontOfQueue(Runnable { firstDrawCallback.onDrawingFinish() })

            // Removes this listener from the ViewTreeObserver once the first draw is finished.
            mainHandler.post(Runnable {
                // Removal is posted because ViewTreeObserver throws if a draw listener is removed
                // inside onDraw.
                if (view.viewTreeObserver.isAlive) {
                    view.viewTreeObserver.removeOnDrawListener(this)
                }
            })
        }
    }

    /**
     * The callback that informs about the view's first draw.
     */
    interface OnFirstDrawCallback {
        fun onDrawingStart()
        fun onDrawingFinish()
    }

    companion object {
        fun registerFirstDrawListener(view: View, firstDrawCallback: OnFirstDrawCallback) : FirstDrawListener{
            return FirstDrawListener(view, firstDrawCallback)
        }
    }
}
