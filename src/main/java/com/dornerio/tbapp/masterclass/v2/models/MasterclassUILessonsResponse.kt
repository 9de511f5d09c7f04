package com.dornerio.tbapp.masterclass.v2.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassDashboardGroupItem

/** Lessons mapped for the screens, with the grouping tags the server recommends beside them. */
@Keep
data class MasterclassUILessonsResponse(
    val lessons: List<MasterclassUILessonItem>? = null,
    val recommendedGroupingTags: List<MasterclassDashboardGroupItem>? = null
)
