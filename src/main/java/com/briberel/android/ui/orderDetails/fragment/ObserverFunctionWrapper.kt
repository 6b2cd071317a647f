/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value; equality and hashing
 * follow the wrapped function, so wrappers of the same lambda are interchangeable, e.g. for
 * removeObserver.
 */
package com.briberel.android.ui.orderDetails.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
