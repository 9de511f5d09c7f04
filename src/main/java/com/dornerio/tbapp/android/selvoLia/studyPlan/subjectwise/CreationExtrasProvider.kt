/*
 * Supplies CreationExtras lazily: the explicit producer's result wins, otherwise the owner's
 * default extras, otherwise CreationExtras.Empty.
 */
package com.dornerio.tbapp.android.selvoLia.studyPlan.subjectwise

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: Function0<*>?,
    private val viewModelLazy: Lazy<*>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The result is cast, so the producer must return CreationExtras or null; a missing
        // producer falls through.
        var creationExtras = extrasProducer?.invoke() as CreationExtras?
        if (creationExtras != null) {
            return creationExtras
        }
        // Reading the lazy may run its initializer, and its value must be a ViewModelStoreOwner.
        val ownerProducer = viewModelLazy.value as ViewModelStoreOwner
        creationExtras = if (ownerProducer is HasDefaultViewModelProviderFactory) {
            ownerProducer.defaultViewModelCreationExtras
        } else {
            null
        }
        return creationExtras ?: CreationExtras.Empty
    }
}
