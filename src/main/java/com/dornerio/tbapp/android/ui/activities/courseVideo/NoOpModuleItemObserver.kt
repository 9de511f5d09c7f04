/*
 * An observer of module item view types that discards every value, so observing through it
 * triggers nothing.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.lifecycle.Observer
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

private object NoOpModuleItemObserver : Observer<ModuleItemViewType> {
    override fun onChanged(t: ModuleItemViewType) {
        // no-op
    }
}
