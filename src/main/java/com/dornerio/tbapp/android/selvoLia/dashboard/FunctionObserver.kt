/*
 * Adapts a plain lambda to a LiveData Observer that forwards each value to it. Equality and hash
 * come from the wrapped function, so any Observer that is also a FunctionAdapter around the same
 * function counts as equal.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) :
        Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = function

        override fun onChanged(value: Any?) = function.invoke(value)

        override fun equals(other: Any?): Boolean =
            when {
                other is Observer<*> && other is FunctionAdapter -> {
                    functionDelegate == other.functionDelegate
                }
                else -> {
                    false
                }
            }

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }
    }
