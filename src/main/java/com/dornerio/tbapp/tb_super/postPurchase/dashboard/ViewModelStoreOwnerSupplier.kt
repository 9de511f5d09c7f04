/*
 * Wraps an owner producer as a Function0, calling it anew on every invoke without caching the
 * result.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
