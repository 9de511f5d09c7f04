/*
 * Exposes a given ViewModelStoreOwner supplier as its own function, delegating every call to it.
 */
package com.dornerio.tbapp.allPayments.fragment

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(private val supplier: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner by supplier
