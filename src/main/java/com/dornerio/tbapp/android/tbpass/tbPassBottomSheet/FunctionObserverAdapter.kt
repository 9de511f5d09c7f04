/*
 * Wraps a Kotlin lambda as a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers around the same lambda compare equal, for example when removing an
 * observer.
 */
package com.dornerio.tbapp.android.tbpass.tbPassBottomSheet

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function
  override fun onChanged(value: T) = function(value)
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> &&
      other is FunctionAdapter &&
      getFunctionDelegate() == other.getFunctionDelegate()
  }
  override fun hashCode() = getFunctionDelegate().hashCode()
}
