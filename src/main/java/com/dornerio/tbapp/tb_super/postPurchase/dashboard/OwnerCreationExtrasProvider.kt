/*
 * Resolves CreationExtras in three tiers: the producer's result, then the lazily fetched owner's
 * defaults, then CreationExtras.Empty.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // Reading owner.value may create the owner on first use, and an owner without a default
        // factory yields Empty.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
