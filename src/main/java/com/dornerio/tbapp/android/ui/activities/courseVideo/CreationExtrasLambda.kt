/*
 * Resolves CreationExtras for a lazily obtained view model owner. A supplied initializer wins when
 * it returns non-null; otherwise the owner's default extras are used, or CreationExtras.Empty when
 * the owner offers no defaults.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasLambda(
    private val initializer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = initializer?.invoke()
        if (extras != null) {
            return extras
        }
        val extrasPayload = ownerDelegate.value
        val payload = (extrasPayload as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        return payload ?: CreationExtras.Empty
    }
}
