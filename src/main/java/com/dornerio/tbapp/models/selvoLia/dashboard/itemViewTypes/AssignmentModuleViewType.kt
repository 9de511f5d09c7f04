/*
 * Mutable row model for an assignment module, extending ModuleItemViewType. Every field starts at
 * null, false, 0 or 0f and is filled by whoever builds the row; deadline is a Boolean flag, not a
 * date.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

@Keep
open class AssignmentModuleViewType : ModuleItemViewType() {
    var assignmentStatus: String? = null
    var deadline: Boolean = false
    var isCurrentEntity: Boolean = false
    var isExpired: Boolean = false
    var isMajor: Boolean = false
    var isOnDailyPlanPage: Boolean = false
    var isOnNextActivityPage: Boolean = false
    var marks: Float = 0f
    var name: String? = null
    var sectionName: String? = null
    var title: String? = null
    var totalMarks: Int = 0
}
