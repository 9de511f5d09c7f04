package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.getLessons

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassDashboardGroupItem
import yl.c_2

/** Lessons of a day range, with the grouping tags to recommend beside them. */
@Keep
data class MasterclassLessonsResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("lessons") val lessons: List<MasterclassLessonItem>? = null,
        @field:c_2("groupingTags") val groupingTags: List<MasterclassDashboardGroupItem>? = null
    )
}
