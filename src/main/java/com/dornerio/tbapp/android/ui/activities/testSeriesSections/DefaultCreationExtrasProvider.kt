/*
 * Supplies CreationExtras for a view model lookup. It prefers the optional producer and falls back
 * to the host activity's default extras.
 */
package com.dornerio.tbapp.android.ui.activities.testSeriesSections

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback is also used when a producer exists but returns null. requireActivity
        // throws if the fragment is not attached, so call this only while it is attached.
        val contextProvider = producer?.invoke()
        return if (contextProvider != null) {
            contextProvider
        } else {
            fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
