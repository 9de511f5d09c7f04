/*
 * Adapts a Kotlin function into a LiveData Observer and forwards each emitted value to that
 * function.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: Function1<T?, Unit>
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function(value)

    /**
     * Two adapters count as equal when they wrap the same function, so any lookup that uses
     * equals, such as removing an observer, treats them as one.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
