/*
 * Returns the store of a lazily resolved owner, which is created on the first invocation and
 * reused afterward.
 */
package com.dornerio.tbapp.tb_super.landingScreenV2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
