/*
 * Returns the ViewModelStore of a lazily resolved owner, so the owner is looked up only when the
 * store is first requested.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
