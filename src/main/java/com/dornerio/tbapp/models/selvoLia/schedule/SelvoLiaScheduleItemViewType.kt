package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep

@Keep
data class SelvoLiaScheduleItemViewType(
    var sectionList: ArrayList<SelvoLiaScheduleItem> = arrayListOf(),
    val filterList: List<Any> = emptyList(),
    @get:JvmName("isFilterPresentField") var isFilterPresent: Boolean = false
) {
    fun isFilterPresent(): Boolean = isFilterPresent
}
