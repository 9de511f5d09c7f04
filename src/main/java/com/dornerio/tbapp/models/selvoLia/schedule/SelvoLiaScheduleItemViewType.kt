/*
 * Bundles one schedule view's section rows, its subject filter chips and whether a filter is
 * present.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType

@Keep
data class SelvoLiaScheduleItemViewType(
    var sectionList: MutableList<SelvoLiaScheduleItem> = arrayListOf(),
    var filterList: List<SubjectFilterItemViewType> = emptyList(),
    @get:JvmName("isFilterPresentField") var isFilterPresent: Boolean = false
) {
    /**
     * Returns the same flag. The property's JVM getter is renamed isFilterPresentField so that
     * this method's signature does not clash with it.
     */
    fun isFilterPresent(): Boolean = isFilterPresent
}
