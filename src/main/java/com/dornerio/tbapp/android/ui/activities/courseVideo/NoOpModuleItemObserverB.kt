/*
 * A module item view type observer whose onChanged ignores each value, so observing with it has no
 * effect.
 */
package com.dornerio.tbapp.android.ui.activities.courseVideo

import androidx.lifecycle.Observer
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

private object NoOpModuleItemObserverB : Observer<ModuleItemViewType> {
    override fun onChanged(t: ModuleItemViewType) {
        // no-op
    }
}
