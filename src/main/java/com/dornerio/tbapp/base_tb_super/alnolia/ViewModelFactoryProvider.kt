/*
 * Chooses the ViewModelProvider.Factory. It uses the owner's default factory when the owner has
 * one, and otherwise the fragment's own default factory. Reading owner.value forces the lazy owner
 * on the first call.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val vmOwner = owner.value
        return if (vmOwner is HasDefaultViewModelProviderFactory)
            vmOwner.defaultViewModelProviderFactory
        else
            fragment.defaultViewModelProviderFactory
    }
}
