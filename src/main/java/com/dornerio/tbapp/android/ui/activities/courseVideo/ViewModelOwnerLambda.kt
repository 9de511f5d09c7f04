/*
 * Wraps a producer of the view model store owner as a zero-argument function that reruns the
 * producer on every call, with no caching.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelOwnerLambda(private val producer: Function0<ViewModelStoreOwner>) : Lambda<ViewModelStoreOwner>(0),
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return producer.invoke()
    }
}
