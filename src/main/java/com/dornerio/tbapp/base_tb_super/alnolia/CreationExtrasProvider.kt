/*
 * Supplies CreationExtras for view model creation. The caller's producer comes first, then the
 * owner's default extras, then CreationExtras.Empty.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // The lazy owner is resolved only when there is no producer or the producer returns null.
        val vmOwner = owner.value
        return if (vmOwner is HasDefaultViewModelProviderFactory)
            vmOwner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
