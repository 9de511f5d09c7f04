/*
 * Chooses the ViewModel factory for the enroll screen: the owner's default factory when the owner
 * supplies one, otherwise the fragment's own default factory.
 */
package com.dornerio.tbapp.select.velviRa

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provider for ViewModel Factory based on owner and fragment
 */
class EnrollViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the lazy owner, and the safe cast gives null for owners
        // without a default factory.
        val ownerFactory = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return ownerFactory ?: fragment.defaultViewModelProviderFactory
    }
}
