package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep

@Keep
data class SelvoLiaScheduleItem(
    val attemptedItems: Int = 0,
    var index: Int = 0,
    val isDemoAvailable: Boolean = false,
    val percentage: Int = 0,
    val sectionId: String = "",
    var selvoLiaSectionBundle: SelvoLiaSectionBundle? = null,
    var showDivider: Boolean = false,
    val title: String = "",
    val totalItems: Int = 0
)
