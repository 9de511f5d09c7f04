/*
 * Mutable row model for a lesson, extending ModuleItemViewType; lessonResponse can carry a
 * LessonResponse and is null until set.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

@Keep
open class LessonItemViewType : ModuleItemViewType() {
    var isCurrentEntity: Boolean = false
    var isOnDailyPlanPage: Boolean = false
    var isOnNextActivityPage: Boolean = false
    var isOnSelectPage: Boolean = false
    var metaData: String? = null
    var oldDate: String? = null
    /**
     * Starts empty rather than null, unlike metaData, oldDate and sectionName.
     */
    var rescheduledInfo: String? = ""
    var sectionName: String? = null
    var shouldVisible: Boolean = false
    var title: String = ""
    var lessonResponse: LessonResponse? = null
    /**
     * Returns title as is; context is not read, and title is never null.
     */
    fun getTitle(context: android.content.Context): String = title
}
