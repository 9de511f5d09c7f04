package com.dornerio.tbapp.select.velviRa

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provider for ViewModelStoreOwner from the given producer
 */
class EnrollOwnerProvider(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    /**
     * The unchecked cast throws ClassCastException when the producer returns null or a non-owner.
     */
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
