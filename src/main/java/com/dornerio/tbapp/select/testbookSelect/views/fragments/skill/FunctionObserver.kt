package com.dornerio.tbapp.select.testbookSelect.views.fragments.skill

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] that forwards every change to the wrapped function.
 */
internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

  /**
   * Returns the wrapped function; equality and hashing are based on it.
   */
  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Each emitted value is passed straight through, including null when T allows it.
   */
  override fun onChanged(item: T) = function.invoke(item)

  /**
   * Two wrappers of the same function compare equal, so removing an observer with a fresh wrapper
   * still finds the registered one.
   */
  override fun equals(other: Any?): Boolean =
    other is Observer<*> &&
        other is FunctionAdapter &&
        getFunctionDelegate() == other.getFunctionDelegate()

  override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
