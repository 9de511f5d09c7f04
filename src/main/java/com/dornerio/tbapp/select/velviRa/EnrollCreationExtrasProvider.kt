/*
 * Picks CreationExtras in this order: the given provider, then the owner's defaults if the owner
 * offers them, then CreationExtras.Empty.
 */
package com.dornerio.tbapp.select.velviRa

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provider for CreationExtras based on the owner's state
 */
class EnrollCreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Reading owner.value resolves the lazy owner on the first call.
     */
    override fun invoke(): CreationExtras = extrasProvider?.invoke()
        ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
