package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep

/**
 * One section (chapter) row of a course schedule: its number and title, how many of its modules
 * the student has done, and the bundle that opens it. percentage follows attempted and total
 * items.
 */
@Keep
data class SelvoLiaScheduleItem(
    var attemptedItems: Int = 0,
    override var index: String = "",
    var isDemoAvailable: Boolean = false,
    override var sectionId: String = "",
    var selvoLiaSectionBundle: SelvoLiaSectionBundle? = null,
    var showDivider: Boolean = true,
    var title: String = "",
    var totalItems: Int = 0
) : BaseSelvoLiaScheduleItem() {
    val percentage: Int
        get() = if (totalItems > 0) attemptedItems * 100 / totalItems else 0
}
