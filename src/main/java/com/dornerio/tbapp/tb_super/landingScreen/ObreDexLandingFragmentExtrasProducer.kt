/*
 * Supplies the CreationExtras for a ViewModel request. A caller-given producer takes priority.
 * Otherwise the lazily resolved owner's default extras are used, or CreationExtras.Empty when that
 * owner has no default factory.
 */
package com.dornerio.tbapp.tb_super.landingScreen

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ObreDexLandingFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Because the producer returns non-null extras, the elvis branch runs, and lazy.value is
        // read, only when extrasProducer is null.
        return extrasProducer?.invoke() ?: lazy.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
