/*
 * Maps the lesson progress JSON with Gson names: a success flag and server time around Data, which
 * holds the completed module ids, two counts and one LessonSummary per lesson. Every field is
 * nullable with a null default, so any absent key reads as null. The nested LessonSummary is its
 * own type, separate from the demo package's LessonSummary.
 */
package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.modulesList.LastActivity
import com.dornerio.tbapp.models.selvoLia.ClassProgressModuleList
import com.google.gson.annotations.SerializedName

/** The student's progress through the activities of a lesson. */
@Keep
data class GetLessonProgress(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null,
    @field:SerializedName("curTime") val curTime: String? = null
) {
    /**
     * modulesCount and modulesCompleted arrive as separate values; nothing here ties them to
     * completedModules.size.
     */
    @Keep
    data class Data(
        @field:SerializedName("completedModules") val completedModules: List<String>? = null,
        @field:SerializedName("modulesCount") val modulesCount: Int? = null,
        @field:SerializedName("modulesCompleted") val modulesCompleted: Int? = null,
        @field:SerializedName("lessonSummary") val lessonSummary: List<LessonSummary>? = null
    )

    /** A lesson's progress: the progress of its modules and the last module opened. */
    @Keep
    data class LessonSummary(
        @field:SerializedName("_id") val _id: String? = null,
        @field:SerializedName("modules") val modules: List<ClassProgressModuleList.Module>? = null,
        @field:SerializedName("lastActivity") val lastActivity: LastActivity? = null,
        @field:SerializedName("sid") val sid: String? = null
    )
}
