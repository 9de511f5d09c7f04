/*
 * Resolves the lazy owner on first read and returns its ViewModelStore; a value that is not an
 * owner throws ClassCastException.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazy: Lazy<*>) : Function0<ViewModelStore> {
    override fun invoke() = (lazy.value as ViewModelStoreOwner).viewModelStore
}
