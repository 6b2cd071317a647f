/*
 * Adapts a Kotlin function to a LiveData Observer, forwarding every value to it and basing
 * equality and hash on the wrapped function, so two wrappers around the same function compare
 * equal.
 */
package com.briberel.android

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class MainActivitySamObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override val functionDelegate: Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFun = functionDelegate
        // Anything that is not both an Observer and a FunctionAdapter yields null, which never
        // equals the non-null delegate.
        val thatFun = (other as? Observer<in String>)?.let {
            (other as? FunctionAdapter)?.functionDelegate
        }

        return thisFun == thatFun
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
