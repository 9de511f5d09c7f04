/*
 * Casts whatever the wrapped provider returns to a ViewModelStoreOwner, and throws when the call
 * is made if the result is null or not an owner.
 */
package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider() as ViewModelStoreOwner
    }
}
