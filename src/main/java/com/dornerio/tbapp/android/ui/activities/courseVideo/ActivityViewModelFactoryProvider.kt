/*
 * Returns the default ViewModel factory of the activity hosting the fragment; requireActivity
 * throws if the fragment is not attached.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
