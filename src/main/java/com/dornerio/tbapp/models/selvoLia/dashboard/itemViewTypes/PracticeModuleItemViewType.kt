/*
 * Holds the display state of one practice item in a module list as mutable fields that callers set
 * after the no-argument constructor runs. Fields start at empty strings, false, 0 or null.
 * getTitle resolves an empty title through a Context. Several properties are reachable both
 * through renamed JVM getters and through explicit methods of the usual getter names.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import android.content.Context
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.resource_module.R

class PracticeModuleItemViewType() : ModuleItemViewType(){
    var title: String = ""
    var sectionName: String? = null
    var isReminderSet: Boolean= false
    var isAttempted: Boolean= false
    var isPracticeEmpty: Boolean=false
    /** Position of the practice inside its lesson, from 0. */
    var entityPos: Int = 0
    var isNonLiveLesson: Boolean = false
    var isPrelaunch: Boolean = false
    var shouldShowResumeText: Boolean = false
    var shouldWaitInAnimation: Boolean = false
    /** The lesson holding the practice and the series (parent) of that lesson, for its reminder. */
    var lessonId: String = ""
    var parentId: String = ""
    /** Number of questions in the practice. */
    var qCount: Int = 0

    /**
     * Returns title unless it is empty. An empty title, which is the default, yields the
     * video_lecture string resource from the given Context, so an item whose title was never set
     * still shows text.
     */
    fun getTitle(context: Context):String{
        return if(title.isEmpty()){
            context.getString(R.string.video_lecture)
        }else{
            title
        }
    }
    @get:JvmName("getDateField") var date: String? = null
    @get:JvmName("getMetaDataField") var metaData: String? = null
    @get:JvmName("isDateVisibleField") var isDateVisible: Boolean = false
    @get:JvmName("isOnSelectPageField") var isOnSelectPage: Boolean = false
    @get:JvmName("getShouldVisibleField") var shouldVisible: Boolean = false
    @get:JvmName("isOnDailyPlanPageField") var isOnDailyPlanPage: Boolean = false
    @get:JvmName("isOnNextActivityPageField") var isOnNextActivityPage: Boolean = false
    @get:JvmName("getStartTimeField") var startTime: String? = null
    @get:JvmName("getCurTimeField") var curTime: String? = null
    /**
     * These explicit accessors return the same backing values, giving Java callers the
     * conventional getter names.
     */
    fun getDate(): String? = date
    fun getMetaData(): String? = metaData
    fun isDateVisible(): Boolean = isDateVisible
    fun isOnSelectPage(): Boolean = isOnSelectPage
    fun getShouldVisible(): Boolean = shouldVisible
    fun isOnDailyPlanPage(): Boolean = isOnDailyPlanPage
    fun isOnNextActivityPage(): Boolean = isOnNextActivityPage
    fun getStartTime(): String? = startTime
    fun getCurTime(): String? = curTime
    /**
     * Follows the same renamed-getter pattern as the fields above.
     */
    @get:JvmName("isCurrentEntityField") var isCurrentEntity: Boolean = false
    fun isCurrentEntity(): Boolean = isCurrentEntity
}
