/*
 * Returns the caller's CreationExtras when a provider was given, otherwise the host activity's
 * default extras.
 */
package com.dornerio.tbapp.select.velviRa

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Provider for Activity's CreationExtras
 */
class ActivityCreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * requireActivity throws if the fragment is detached, so invoke only while attached.
     */
    override fun invoke(): CreationExtras = extrasProvider?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
