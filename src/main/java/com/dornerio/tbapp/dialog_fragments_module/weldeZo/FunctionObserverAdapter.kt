/*
 * Wraps a Kotlin (T) -> Unit function as a lifecycle Observer that forwards each onChanged value
 * to it.
 */
package com.dornerio.tbapp.dialog_fragments_module.weldeZo

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T): Unit = function.invoke(t)

    override fun equals(other: Any?): Boolean {
        // Equality and hash go by the wrapped function, so two adapters around one function match.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
