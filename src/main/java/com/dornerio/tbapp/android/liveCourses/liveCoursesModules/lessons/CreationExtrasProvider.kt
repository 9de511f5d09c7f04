/*
 * Supplies the CreationExtras for creating a ViewModel, using the caller's producer when one is
 * given and otherwise the owner's defaults.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner Lazy is read only when no producer was given, and an owner without a default
        // factory yields empty extras.
        return extrasProducer?.invoke() ?: run {
            val owner = this.owner.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
