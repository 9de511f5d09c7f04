/*
 * Adapts a one-argument function into a LiveData Observer that hands each changed value straight
 * to that function.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Two wrappers are equal when they hold the same function, and hashCode follows that same
     * delegate, so a fresh wrapper around one function matches an existing one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
