/*
 * Returns the host activity's ViewModelStore, so ViewModels kept in it are shared by the
 * activity's fragments.
 */
package com.dornerio.tbapp.select.velviRa

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provider for Activity's ViewModelStore
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
