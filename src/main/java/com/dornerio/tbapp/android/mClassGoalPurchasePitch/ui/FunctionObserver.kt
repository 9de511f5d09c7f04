/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value to it. Through
 * FunctionAdapter, equality and hashCode both come from the wrapped function, so two wrappers of
 * the same function are equal and hash alike.
 */
package com.dornerio.tbapp.android.mClassGoalPurchasePitch.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (T: Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(t: Any?) {
        function(t)
    }

    // Observers wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
