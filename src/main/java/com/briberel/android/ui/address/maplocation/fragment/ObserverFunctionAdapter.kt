/*
 * Wraps a one-argument function as a LiveData Observer whose onChanged passes each emitted value
 * straight to that function.
 */
package com.briberel.android.ui.address.maplocation.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

/*
* Adapts a function to androidx.lifecycle.Observer; equality and hash code follow the wrapped function.
*/
internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Two adapters are equal when they wrap equal functions, so a new adapter around the same
     * function matches a registered observer in equality-based lookups such as removal.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
