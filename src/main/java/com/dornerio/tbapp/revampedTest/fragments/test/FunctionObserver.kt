/*
 * Adapts a Kotlin function into a LiveData Observer whose identity is taken from the function it
 * wraps.
 */
package com.dornerio.tbapp.revampedTest.fragments.test

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to the wrapped function
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function;
    }

    override fun onChanged(obj: T) {
        function(obj)
    }

    /**
     * Any Observer that is also a FunctionAdapter is equal when it wraps the same function, so a
     * new wrapper around an already registered function matches it.
     */
    override fun equals(other: Any?): Boolean {
        var result = false;
        if (other is Observer<*> && other is FunctionAdapter) {
            result = getFunctionDelegate() == other.functionDelegate;
        }
        return result
    }

    /**
     * Hashes the same delegate that equals compares, so equal wrappers give equal hash codes.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
