/*
 * Picks the creation extras for a view model: the producer's extras if a producer is given,
 * otherwise the lazily resolved owner's default extras, otherwise CreationExtras.Empty.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?,private val lazy: Lazy<*>) : () -> CreationExtras {
    override fun invoke() = (extrasProducer?.invoke() ?: ((lazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelCreationExtras) ?: CreationExtras.Empty
}
