/*
 * Supplies view-model creation extras from the given producer, or else from the host activity.
 */
package com.dornerio.tbapp.tb_super.landingScreenV2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not yet attached.
        return producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
