package com.dornerio.tbapp.livechat_module.liveChat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the lazily resolved [owner].
 */
class ViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    /**
     * Reading the lazy here resolves the owner only when the store is first needed.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
