/*
 * Returns the host activity's default ViewModel factory, read anew on each call; requireActivity
 * throws when the fragment is detached.
 */
package com.dornerio.tbapp.select.velviRa

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Provider for Activity's ViewModel Factory
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
