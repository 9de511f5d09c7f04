/*
 * Returns the view model store of the lazily resolved owner, so view models kept there share that
 * owner's store.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
