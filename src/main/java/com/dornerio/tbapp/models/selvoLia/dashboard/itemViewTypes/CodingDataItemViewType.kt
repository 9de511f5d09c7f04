/*
 * Mutable row model for a coding module, extending ModuleItemViewType with display fields.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

@Keep
open class CodingDataItemViewType : ModuleItemViewType() {
    var entityPos: Int = 0
    var isNonLiveLesson: Boolean = false
    var metaData: String? = null
    var sectionName: String? = null
    var shouldShowResumeText: Boolean = false
    var shouldWaitInAnimation: Boolean = false
    var title: String? = null

    /**
     * Ignores context and returns title, or an empty string when title is null.
     */
    fun getTitle(context: android.content.Context): String = title.orEmpty()
}
