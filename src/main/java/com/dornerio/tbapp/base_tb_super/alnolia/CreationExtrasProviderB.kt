/*
 * Picks the CreationExtras to use. A non-null result from extrasProducer wins, otherwise the
 * owner's default extras are used when it offers them, and otherwise the result is empty.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProviderB(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // Reaching this line forces the lazy owner, which is skipped whenever the producer already
        // supplied extras.
        val vmOwner = owner.value
        return if (vmOwner is HasDefaultViewModelProviderFactory)
            vmOwner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
