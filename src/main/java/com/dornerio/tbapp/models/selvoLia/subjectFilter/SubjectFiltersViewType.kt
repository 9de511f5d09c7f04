package com.dornerio.tbapp.models.selvoLia.subjectFilter

import androidx.annotation.Keep

/** The subject filter row of a course: its chips, and whether the course has any subject filter. */
@Keep
data class SubjectFiltersViewType(
    var subjectFilters: ArrayList<SubjectFilterItemViewType> = arrayListOf(),
    var filterPresent: Boolean = false
) {
    val isFilterPresent: Boolean
        get() = filterPresent
}
