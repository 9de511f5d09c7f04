/*
 * Forwards to the given producer on each call, so the owner it returns is not cached here.
 */
package com.dornerio.tbapp.tb_super.landingScreenV2

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val producer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke()
    }
}
