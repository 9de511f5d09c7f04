/*
 * Wraps a one-argument function as a LiveData Observer that forwards each changed value to it.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.languageChange

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LanguageObserverWrapper(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(list: Any?) {
        function(list)
    }

    /**
     * Equality and hash both come from the wrapped function, so two wrappers around one function
     * count as the same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
