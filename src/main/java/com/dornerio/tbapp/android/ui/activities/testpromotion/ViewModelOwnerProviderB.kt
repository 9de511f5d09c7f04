/*
 * Wraps a producer as a Lambda returning its ViewModelStoreOwner, calling the producer again on
 * every invoke.
 */
package com.dornerio.tbapp.android.ui.activities.testpromotion

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelOwnerProviderB(private val ownerProvider: () -> ViewModelStoreOwner) :
    Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProvider()
}
