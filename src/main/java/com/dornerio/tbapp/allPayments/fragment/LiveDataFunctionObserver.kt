/*
 * Adapts a plain function into a LiveData Observer that forwards each emitted value to it.
 * Equality and hashing follow the wrapped function, so two adapters around the same function count
 * as one observer.
 */
package com.dornerio.tbapp.allPayments.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataFunctionObserver(private val function: (Any?) -> Unit) : FunctionAdapter, Observer<Any?> {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Any Observer that also exposes a function delegate can match, including other adapter
     * classes, as long as their delegates are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false

        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
