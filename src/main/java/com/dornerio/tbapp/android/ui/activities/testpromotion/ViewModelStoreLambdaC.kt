/*
 * Returns the owner's ViewModelStore; the first call resolves the Lazy owner, and later calls
 * reuse that same owner.
 */
package com.dornerio.tbapp.android.ui.activities.testpromotion

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambdaC(private val owner: Lazy<ViewModelStoreOwner>) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
