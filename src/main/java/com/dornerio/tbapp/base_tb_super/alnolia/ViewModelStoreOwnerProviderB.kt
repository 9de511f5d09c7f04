/*
 * Reads the viewModelStore from the lazy owner, which is resolved only when this is first invoked.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProviderB(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
