package com.dornerio.tbapp.android.ui.activities.testpromotion

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Lambda function for obtaining a [ViewModelStoreOwner] from a producer function.
 * @param ownerProvider Function to provide a [ViewModelStoreOwner] when needed.
 */
class ViewModelOwnerProviderA(
    private val ownerProvider: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0),
    () -> ViewModelStoreOwner {

    /**
     * Invokes the [ownerProvider] function to obtain a [ViewModelStoreOwner].
     */
    override fun invoke(): ViewModelStoreOwner = ownerProvider()
}
