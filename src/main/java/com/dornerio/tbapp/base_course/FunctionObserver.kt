package com.dornerio.tbapp.base_course

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function into a LiveData Observer that calls the function with each changed
 * value, null included. Equality and hash code come from the wrapped function, so two wrappers of
 * the same function compare equal.
 */
internal class FunctionObserver<T>(private val function: Function1<T ?, Unit>) :
    Observer<T?>, FunctionAdapter {
    override fun onChanged(t: T?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>
                && other is FunctionAdapter
                && this.getFunctionDelegate() == (other.functionDelegate))
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

}
