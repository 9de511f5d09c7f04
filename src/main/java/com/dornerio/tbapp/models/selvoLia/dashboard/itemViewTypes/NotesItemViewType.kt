/*
 * Mutable row model for notes, extending ModuleItemViewType. Most properties rename their
 * generated getter with a Field suffix so that the hand-written getDate(), isCurrentEntity() and
 * similar functions can take the plain JVM names without a signature clash; each such function
 * just returns its property.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

@Keep
open class NotesItemViewType : ModuleItemViewType() {
    var entityPos: Int = 0
    var isNonLiveLesson: Boolean = false
    @get:JvmName("getMetaDataField") var metaData: String? = null
    var sectionName: String? = null
    var shouldShowResumeText: Boolean = false
    var shouldWaitInAnimation: Boolean = false
    var title: String? = null
    /**
     * Defaults to null, which isExternal() returns unchanged, so callers must treat null apart
     * from true and false.
     */
    var isExternalFlag: Boolean? = null
    @get:JvmName("isCurrentEntityField") var isCurrentEntity: Boolean = false
    fun isExternal(): Boolean? = isExternalFlag
    fun isCurrentEntity(): Boolean = isCurrentEntity
    @get:JvmName("getDateField") var date: String? = null
    @get:JvmName("isDateVisibleField") var isDateVisible: Boolean = false
    @get:JvmName("isOnSelectPageField") var isOnSelectPage: Boolean = false
    @get:JvmName("getShouldVisibleField") var shouldVisible: Boolean = false
    @get:JvmName("isOnDailyPlanPageField") var isOnDailyPlanPage: Boolean = false
    @get:JvmName("isOnNextActivityPageField") var isOnNextActivityPage: Boolean = false
    fun getDate(): String? = date
    fun getMetaData(): String? = metaData
    fun isDateVisible(): Boolean = isDateVisible
    fun isOnSelectPage(): Boolean = isOnSelectPage
    fun getShouldVisible(): Boolean = shouldVisible
    fun isOnDailyPlanPage(): Boolean = isOnDailyPlanPage
    fun isOnNextActivityPage(): Boolean = isOnNextActivityPage
    /**
     * Ignores context; a null title yields an empty string.
     */
    fun getTitle(context: android.content.Context): String = title.orEmpty()
}
