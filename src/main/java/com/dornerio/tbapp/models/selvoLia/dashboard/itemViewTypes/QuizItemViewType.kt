/*
 * Mutable row model for a quiz, extending ModuleItemViewType. Each property whose getter is
 * renamed with a Field suffix is mirrored by a hand-written function under the plain Java getter
 * name, which returns the same value; the rename is what keeps the two from clashing on the JVM.
 */
package com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.viewType.ModuleItemViewType

@Keep
open class QuizItemViewType : ModuleItemViewType() {
    var isAttempted: Boolean = false
    var isPrelaunch: Boolean = false
    var metaData: String? = null
    var sectionName: String? = null
    var title: String? = null
    @get:JvmName("isCurrentEntityField") var isCurrentEntity: Boolean = false
    fun isCurrentEntity(): Boolean = isCurrentEntity
    @get:JvmName("getDateField") var date: String? = null
    @get:JvmName("isOnSelectPageField") var isOnSelectPage: Boolean = false
    @get:JvmName("getShouldVisibleField") var shouldVisible: Boolean = false
    @get:JvmName("isOnDailyPlanPageField") var isOnDailyPlanPage: Boolean = false
    @get:JvmName("isOnNextActivityPageField") var isOnNextActivityPage: Boolean = false
    fun getDate(): String? = date
    fun isOnSelectPage(): Boolean = isOnSelectPage
    fun getShouldVisible(): Boolean = shouldVisible
    fun isOnDailyPlanPage(): Boolean = isOnDailyPlanPage
    fun isOnNextActivityPage(): Boolean = isOnNextActivityPage
    /**
     * Ignores context; a null title yields an empty string.
     */
    fun getTitle(context: android.content.Context): String = title.orEmpty()
}
