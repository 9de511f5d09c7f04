/*
 * Picks the ViewModelProvider.Factory for a ViewModel: the owner's default factory when the owner
 * offers one, otherwise the fragment's own default factory.
 */
package com.dornerio.tbapp.android.ui.activities.testpromotion

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class DefaultFactoryLambdaB(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
): Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The as? cast yields null for owners without HasDefaultViewModelProviderFactory, so those
        // owners fall through to the fragment's factory.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
