/*
 * Mutable row model for a doubt class, extending ModuleItemViewType with scheduling and display
 * fields that start empty, false or null.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

@Keep
open class DoubtClassItemViewType : ModuleItemViewType() {
    var availableForDownload: Boolean = false
    var curTime: String? = null
    var date: String? = null
    var isClassRescheduled: Boolean = false
    var isCurrentEntity: Boolean = false
    var isDateVisible: Boolean = false
    var isOnDailyPlanPage: Boolean = false
    var isOnNextActivityPage: Boolean = false
    var isOnSelectPage: Boolean = false
    var isPrelaunch: Boolean = false
    var metaData: String? = null
    var newStartTime: String? = null
    var oldDate: String? = null
    /**
     * Starts as an empty string, unlike the other String? fields here, which start null.
     */
    var rescheduledInfo: String? = ""
    var sectionName: String? = null
    var shouldVisible: Boolean = false
    var startTime: String? = null
    var title: String? = null
    /**
     * Ignores context; a null title yields an empty string.
     */
    fun getTitle(context: android.content.Context): String = title.orEmpty()
}
