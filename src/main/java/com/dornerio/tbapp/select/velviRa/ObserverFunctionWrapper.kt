/*
 * Lets a plain function act as a LiveData Observer. Equality and hashing go through that function,
 * so two wrappers around the same function count as one observer.
 */
package com.dornerio.tbapp.select.velviRa

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wrapper that adapts a function to a LiveData Observer
 */
internal class ObserverFunctionWrapper(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
