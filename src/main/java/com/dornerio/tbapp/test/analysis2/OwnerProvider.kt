/*
 * Returns whatever ViewModelStoreOwner the given producer yields, asking it afresh on each call.
 */
package com.dornerio.tbapp.test.analysis2

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
