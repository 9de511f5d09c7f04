package com.dornerio.tbapp.tb_super.landingScreenV3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to an [Observer]; two instances are equal when they wrap the same function.
 */
internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality accepts any Observer that is also a FunctionAdapter, so removeObserver with a
        // fresh wrapper of the same lambda finds the registered one.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the wrapped function so hash-based collections agree with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
