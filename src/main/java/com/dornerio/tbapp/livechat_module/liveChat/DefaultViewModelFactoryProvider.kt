package com.dornerio.tbapp.livechat_module.liveChat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the default factory of [owner] if it has one, otherwise the default factory
 * of [fragment].
 */
class DefaultViewModelFactoryProvider(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    /**
     * Owners without their own default factory fall back to the fragment's, so a factory is always
     * returned.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return (
            (owner.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
            )
    }
}
