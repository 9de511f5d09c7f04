/*
 * Wraps a one-argument function as a lifecycle Observer whose identity is that function.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each value to a Kotlin function.
internal class FunctionObserver(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, and
     * hashCode follows the same delegate to keep the equals contract.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
