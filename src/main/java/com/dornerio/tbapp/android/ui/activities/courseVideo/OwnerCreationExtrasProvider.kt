/*
 * Resolves creation extras in order: the given provider's result, then the owner's default extras
 * if it has a default factory, and finally empty extras.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
    private val extrasProvider: Function0<CreationExtras>?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    /**
     * Reading owner.value here creates the lazy owner on the first call.
     */
    override fun invoke(): CreationExtras =
        extrasProvider?.invoke() ?: (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
