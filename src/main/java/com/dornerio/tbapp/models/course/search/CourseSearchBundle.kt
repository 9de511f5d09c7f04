package com.dornerio.tbapp.models.course.search

import android.os.Parcelable
import com.dornerio.tbapp.models.moduleList.ModuleListBundle
import kotlinx.parcelize.Parcelize

/**
 * What the course search screen searches in: the course, the tab (section) a result list shows,
 * and the module list options to open results with.
 */
@Parcelize
data class CourseSearchBundle(
    var courseId: String? = null,
    var courseName: String? = null,
    @set:JvmName("assignSearchTab") var searchTab: String? = null,
    var moduleListBundle: ModuleListBundle? = null
) : Parcelable {
    fun setSearchTab(tab: String?) {
        searchTab = tab
    }
}
