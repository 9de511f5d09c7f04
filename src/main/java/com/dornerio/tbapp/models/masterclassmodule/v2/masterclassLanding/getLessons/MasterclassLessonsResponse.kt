/*
 * The envelope of a lessons call: success, false when absent, and optional data holding lesson
 * items alongside grouping tags from the dashboard model.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.getLessons

import androidx.annotation.Keep
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassDashboardGroupItem
import com.google.gson.annotations.SerializedName

/** Lessons of a day range, with the grouping tags to recommend beside them. */
@Keep
data class MasterclassLessonsResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * Both lists are nullable, so callers must treat a missing key and an empty array as separate
     * cases.
     */
    @Keep
    data class Data(
        @field:SerializedName("lessons") val lessons: List<MasterclassLessonItem>? = null,
        @field:SerializedName("groupingTags") val groupingTags: List<MasterclassDashboardGroupItem>? = null
    )
}
