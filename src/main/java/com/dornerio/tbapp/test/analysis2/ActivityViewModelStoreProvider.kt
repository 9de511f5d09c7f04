/*
 * Returns the hosting activity's ViewModelStore on each call; requireActivity throws while the
 * fragment is detached.
 */
package com.dornerio.tbapp.test.analysis2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
