/*
 * Mutable row model for a live class, extending ModuleItemViewType with schedule, attachment and
 * display fields; allAttachments and attachmentToShow are untyped.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

@Keep
open class LiveClassItemViewType : ModuleItemViewType() {
    var allAttachments: List<Any>? = null
    var attachmentToShow: Any? = null
    @JvmField var availableForDownload: Boolean = false
    var curTime: String? = null
    var date: String? = null
    var isAvailableForDownload: Boolean = false
    var isClassRescheduled: Boolean = false
    var isCurrentEntity: Boolean = false
    var isDateVisible: Boolean = false
    var isOnDailyPlanPage: Boolean = false
    var isOnNextActivityPage: Boolean = false
    var isOnSelectPage: Boolean = false
    var isPrelaunch: Boolean = false
    var lessonId: String = ""
    var metaData: String? = null
    var newStartTime: String? = null
    var oldDate: String? = null
    var parentId: String = ""
    var parentType: String = ""
    var rescheduledInfo: String? = ""
    var sectionName: String? = null
    var shouldVisible: Boolean = false
    var startTime: String? = null
    var title: String = ""
    @JvmField var fromNonCourse: Boolean = false
    fun setFromNonCourse(value: Boolean) { fromNonCourse = value }
    fun getTitle(context: android.content.Context): String = title.orEmpty()
}
