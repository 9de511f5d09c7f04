/*
 * Supplies ViewModel creation extras: the given provider's result when one is set, otherwise the
 * hosting activity's default extras.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProvider: Function0<CreationExtras>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras = extrasProvider?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
