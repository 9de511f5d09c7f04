/*
 * Supplies CreationExtras from the given producer if one exists; with a null producer it falls
 * back to requireActivity's default extras, so the fragment must be attached.
 */
package com.dornerio.tbapp.tb_super.postPurchase.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        (extrasProducer?.invoke()) ?: fragment.requireActivity().defaultViewModelCreationExtras
}
