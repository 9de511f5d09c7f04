/*
 * Supplies creation extras for a view model whose store owner is resolved lazily.
 */
package com.dornerio.tbapp.tb_super.landingScreenV2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Because the elvis chain short-circuits, owner.value is resolved only when no producer is
     * given.
     */
    override fun invoke(): CreationExtras {
        // Falls back to the owner's default extras, then to empty extras
        return producer?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
