/*
 * Supplies the ViewModelProvider.Factory: the lazily resolved owner's default factory when that
 * owner has one, otherwise the fragment's own default factory.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FactoryProvider(private val fragment: Fragment,private val lazy: Lazy<*>) : Function0<ViewModelProvider.Factory> {
    /**
     * Reading lazy.value resolves the owner; a value that is not a ViewModelStoreOwner throws
     * ClassCastException.
     */
    override fun invoke() =
        ((lazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
