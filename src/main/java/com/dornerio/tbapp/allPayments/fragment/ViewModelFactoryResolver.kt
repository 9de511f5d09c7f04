/*
 * Chooses the ViewModel factory: the lazy owner's default factory when the owner provides one,
 * otherwise the fragment's own default factory.
 */
package com.dornerio.tbapp.allPayments.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reading lazyOwner.value forces the Lazy, and a value that is not a ViewModelStoreOwner throws on
 * the hard cast.
 */
class ViewModelFactoryResolver(private val fragment: Fragment, private val lazyOwner: Lazy<*>) :
    () -> ViewModelProvider.Factory by { ((lazyOwner.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory }
