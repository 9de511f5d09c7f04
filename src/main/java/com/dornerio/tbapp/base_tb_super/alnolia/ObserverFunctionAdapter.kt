/*
 * Lets a plain lambda serve as an androidx Observer by passing each changed value straight to the
 * function.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and the hash code follow the wrapped function, so two adapters around the same
     * lambda compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
