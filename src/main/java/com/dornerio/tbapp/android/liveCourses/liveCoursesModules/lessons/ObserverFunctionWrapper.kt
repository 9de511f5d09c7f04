/*
 * Adapts a Kotlin function into a lifecycle Observer whose identity follows the wrapped function.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionWrapper(private val function: Function1<*, Unit>) :
    Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate() = function

    override fun onChanged(value: Any) = (function as (Any) -> Unit).invoke(value)
    override fun equals(other: Any?): Boolean {
        // Any Observer exposing an equal function delegate counts as equal, and hashCode below
        // uses the same delegate so the two stay consistent.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
