/*
 * Reads the ViewModelStore of the owner held by the lazy at call time, so the owner is only
 * resolved on first use.
 */
package com.dornerio.tbapp.android.selvoLia.studyPlan.subjectwise

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val viewModelLazy: Lazy<*>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        val viewModelStore = (viewModelLazy.value as ViewModelStoreOwner).viewModelStore
        return viewModelStore
    }
}
