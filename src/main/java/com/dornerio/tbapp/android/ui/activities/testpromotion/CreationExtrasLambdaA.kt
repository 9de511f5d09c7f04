package com.dornerio.tbapp.android.ui.activities.testpromotion

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Lambda function for creating default [CreationExtras] for a [ViewModel].
 * @param extrasProducer Optional function to provide custom [CreationExtras].
 * @param owner Lazy initializer for a [ViewModelStoreOwner].
 */
class CreationExtrasLambdaA(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0),
    () -> CreationExtras {

    /**
     * Creates default [CreationExtras] for a [ViewModel].
     * If [extrasProducer] is provided, it is used to retrieve custom [CreationExtras].
     * Otherwise, default [CreationExtras] from the [owner] are used, or
     * [CreationExtras.Empty] when the owner has none.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?:
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
}
