package com.dornerio.tbapp.android.ui.activities.testpromotion

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Lambda function for obtaining a [ViewModelProvider.Factory] from a [ViewModelStoreOwner].
 * @param fragment The Fragment to which the ViewModel is attached.
 * @param owner Lazy initializer for a [ViewModelStoreOwner].
 */
class DefaultFactoryLambdaA(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0),
    () -> ViewModelProvider.Factory {

    /**
     * Attempts to obtain a [ViewModelProvider.Factory] from the owner's [ViewModelStoreOwner].
     * If the owner does not implement [HasDefaultViewModelProviderFactory] or has no factory,
     * it falls back to the default factory provided by the Fragment.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // The owner's factory wins when it provides one; otherwise the fragment's own default
        // factory is used, so a non-null factory is always returned whenever the fragment has one.
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
