/*
 * Supplies CreationExtras for a ViewModel lookup, trying three sources in order: the caller's
 * producer, then the lazy owner's default extras, then CreationExtras.Empty.
 */
package com.dornerio.tbapp.allPayments.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * A producer that returns null falls through to the owner. Reading lazyOwner.value forces the
 * Lazy, and a value that is not a ViewModelStoreOwner throws on the hard cast.
 */
class CreationExtrasResolverCopy(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val lazyOwner: Lazy<*>
) : () -> CreationExtras by { extrasProducer?.invoke() ?: ((lazyOwner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
