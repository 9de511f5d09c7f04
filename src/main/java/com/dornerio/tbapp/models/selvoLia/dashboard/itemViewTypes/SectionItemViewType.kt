/*
 * Section header row: a ModuleItemViewType with a title, empty by default.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

@Keep
open class SectionItemViewType : ModuleItemViewType() {
    var title: String = ""
}
