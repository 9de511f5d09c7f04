/*
 * Adapts an untyped producer to return a ViewModelStoreOwner, casting each result, so a non-owner
 * result throws.
 */
package com.dornerio.tbapp.android.selvoLia.studyPlan.subjectwise

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
    private val provider: Function0<*>
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
