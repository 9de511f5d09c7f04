/*
 * Returns the host activity's ViewModelStore, sharing ViewModels at activity scope;
 * requireActivity throws if the fragment is detached.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class RequireActivityStoreSupplier(
    private val fragment: Fragment
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
