package com.briberel.android.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 *
 * An update is delivered only after an explicit call to setValue(), and only once.
 */
class SingleLiveEvent<T> : MutableLiveData<T>()

{
    /**
     * Set by every setValue and cleared by the first observer that consumes it. With several
     * observers, only one receives each update.
     */
    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Observe the internal MutableLiveData
        super.observe(
            owner,
            Observer { t ->
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        )
    }

    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }
}
