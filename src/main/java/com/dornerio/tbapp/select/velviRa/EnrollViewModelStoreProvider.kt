/*
 * Returns the ViewModelStore of the lazily resolved owner, and the first call resolves that owner.
 */
package com.dornerio.tbapp.select.velviRa

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provider for ViewModelStore based on owner
 */
class EnrollViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
