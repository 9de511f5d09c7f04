/*
 * Returns the given producer's CreationExtras or, with no producer, the hosting activity's default
 * extras; that fallback throws if the fragment is detached.
 */
package com.dornerio.tbapp.test.analysis2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
