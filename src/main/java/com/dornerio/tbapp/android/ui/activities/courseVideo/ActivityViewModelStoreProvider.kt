/*
 * Gives the hosting activity's ViewModelStore, so ViewModels fetched through it are scoped to the
 * activity, not the fragment.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
