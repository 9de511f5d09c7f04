package com.dornerio.tbapp.android.ui.activities.testpromotion

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * LiveData observer for [Function1] that takes one parameter of type [Any?].
 * @param function The function to be invoked when the LiveData changes.
 */
internal class FunctionObserver(private val function: Function1<Any?, Unit>)
    : Observer<Any?>, FunctionAdapter {

    /**
     * Invoked when the observed LiveData changes.
     * @param value The new value of the LiveData.
     */
    override fun onChanged(value: Any?) = function.invoke(value)

    /**
     * Returns the hash code of the wrapped function.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    /**
     * Checks if the other object is an Observer and is equal to the wrapped function.
     * @param other The object to compare with.
     */
    override fun equals(other: Any?): Boolean {
        // Equality requires the other object to be both an Observer and a FunctionAdapter, so
        // observers wrapping the same function compare equal and LiveData treats them as one
        // registration.
        if (other !is Observer<*>) return false
        else if (other !is FunctionAdapter) return false
        // Compares wrapped functions, not wrapper instances; hashCode uses the same delegate so
        // equal observers hash alike.
        return functionDelegate == other.functionDelegate
    }

    /**
     * The wrapped function delegate.
     */
    override fun getFunctionDelegate(): Function<*> = function
}
