/*
 * Returns the host activity's ViewModelStore, so view models obtained through it are shared across
 * that activity's fragments. It throws if the fragment is detached.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val fragment: Fragment) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
