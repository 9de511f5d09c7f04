/*
 * Returns the ViewModelStore of the lazily supplied owner, resolving that owner on the first call.
 */
package com.dornerio.tbapp.test.analysis2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
