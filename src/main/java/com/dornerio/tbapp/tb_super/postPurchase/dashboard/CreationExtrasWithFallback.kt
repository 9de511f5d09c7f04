/*
 * Yields ViewModel CreationExtras: the producer's result when a producer was passed, otherwise the
 * host activity's defaults, which requires the fragment to be attached.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasWithFallback(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        (extrasProducer?.invoke()) ?: fragment.requireActivity().defaultViewModelCreationExtras
}
