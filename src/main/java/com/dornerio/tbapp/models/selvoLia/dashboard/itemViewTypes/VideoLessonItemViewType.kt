/*
 * Mutable row model for a video lesson, extending ModuleItemViewType. As in the other row types,
 * Field-suffixed getter names free the plain names for hand-written functions that return the same
 * properties.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import android.content.Context
import androidx.annotation.Keep
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

@Keep
open class VideoLessonItemViewType : ModuleItemViewType() {
    var availableForDownload: Boolean = false
    var duration: String = ""
    var entityPos: Int = 0
    /**
     * A String property named getTitle, separate from title and from getTitle(context); its getter
     * is renamed getTitleField to stay distinct.
     */
    @get:JvmName("getTitleField") var getTitle: String = ""
    var isCurrentEntity: Boolean = false
    var isNonLiveLesson: Boolean = false
    var isPrelaunch: Boolean = false
    var sectionName: String? = null
    var shouldShowResumeText: Boolean = false
    var shouldWaitInAnimation: Boolean = false
    var thumbnail: String? = null
    var title: String = ""
    var watchProgress: Int = 0
    /**
     * Falls back to the video_lecture string resource only when title is empty; for example, title
     * "" gives that resource's text, while title "Intro" gives "Intro".
     */
    fun getTitle(context: android.content.Context): String = title.ifEmpty { context.getString(com.dornerio.tbapp.resource_module.R.string.video_lecture) }
    @get:JvmName("getDateField") var date: String? = null
    @get:JvmName("getMetaDataField") var metaData: String? = null
    @get:JvmName("isOnSelectPageField") var isOnSelectPage: Boolean = false
    @get:JvmName("getShouldVisibleField") var shouldVisible: Boolean = false
    @get:JvmName("isOnDailyPlanPageField") var isOnDailyPlanPage: Boolean = false
    @get:JvmName("isOnNextActivityPageField") var isOnNextActivityPage: Boolean = false
    fun getDate(): String? = date
    fun getMetaData(): String? = metaData
    fun isOnSelectPage(): Boolean = isOnSelectPage
    fun getShouldVisible(): Boolean = shouldVisible
    fun isOnDailyPlanPage(): Boolean = isOnDailyPlanPage
    fun isOnNextActivityPage(): Boolean = isOnNextActivityPage
}
