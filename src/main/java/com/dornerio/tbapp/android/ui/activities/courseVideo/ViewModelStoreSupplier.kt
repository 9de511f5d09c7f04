/*
 * Calls the wrapped supplier each time it is invoked and returns whatever owner it yields then.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
    private val supplier: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = supplier()
}
