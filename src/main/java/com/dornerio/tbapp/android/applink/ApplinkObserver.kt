/*
 * Turns a Kotlin lambda into a LiveData Observer that passes each value to it.
 */
package com.dornerio.tbapp.android.applink

import androidx.lifecycle.Observer

class ApplinkObserver<T: Any?>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
