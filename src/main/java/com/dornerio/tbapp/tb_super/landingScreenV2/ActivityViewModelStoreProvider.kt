/*
 * Yields the host activity's view-model store, scoping view models to the activity, and throws
 * before attachment.
 */
package com.dornerio.tbapp.tb_super.landingScreenV2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
