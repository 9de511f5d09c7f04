/*
 * Picks the ViewModelProvider.Factory for a ViewModel request. It uses the lazily resolved owner's
 * default factory when the owner implements HasDefaultViewModelProviderFactory, and the fragment's
 * own default factory otherwise.
 */
package com.dornerio.tbapp.tb_super.landingScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ObreDexLandingFragmentFactoryProducer(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading lazy.value here resolves the owner on the first invoke, not when this object is
        // constructed.
        return lazy.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
    }
}
