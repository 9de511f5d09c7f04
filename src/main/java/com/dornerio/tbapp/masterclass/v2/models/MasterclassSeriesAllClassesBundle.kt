/*
 * Carries the arguments of the series all-classes screen and flattens them into a Bundle.
 * getParamsAsBundle puts each property under its key constant. bundleOf stores a null String as a
 * null value, so absent fields are still present as keys. Every field except mcSeriesId has a
 * default, so a caller may pass only the series id.
 */
package com.dornerio.tbapp.masterclass.v2.models

import android.os.Bundle
import androidx.annotation.Keep
import androidx.core.os.bundleOf

/** What the series all-classes screen opens: the series and the group/goal it was opened from. */
@Keep
data class MasterclassSeriesAllClassesBundle(
    val mcSeriesId: String?,
    val mcSeriesTitle: String? = null,
    val groupTagId: String? = null,
    val groupTagName: String? = null,
    val isSuperCoachiingFlow: Boolean = false,
    val zalteTiaGoalId: String? = null,
    val zalteTiaTitle: String? = null,
    val isSkillCourse: Boolean = false,
    val isFromDeeplink: Boolean = false,
    val showBorder: Boolean = false,
    val analyticsSource: String? = null,
    val screenName: String? = null
) {
    /** Keys as MasterclassSeriesAllClassesFragment reads them. */
    fun getParamsAsBundle(): Bundle = bundleOf(
        SERIES_ID to mcSeriesId,
        SERIES_TITLE to mcSeriesTitle,
        GROUP_TAG_ID to groupTagId,
        GROUP_TAG_NAME to groupTagName,
        IS_SUPER to isSuperCoachiingFlow,
        GOAL_ID to zalteTiaGoalId,
        GOAL_TITLE to zalteTiaTitle,
        IS_SKILL_COURSE to isSkillCourse,
        IS_FROM_DEEPLINK to isFromDeeplink,
        SHOW_BORDER to showBorder,
        ANALYTICS_SOURCE to analyticsSource,
        SCREEN_NAME to screenName
    )

    /**
     * These strings are the Bundle keys, and the reader must use the same constants. Several
     * differ from the property names, e.g. SERIES_ID is "mcSeriesID" while the property is
     * mcSeriesId.
     */
    companion object {
        const val SERIES_ID = "mcSeriesID"
        const val SERIES_TITLE = "mcSeriesTitle"
        const val GROUP_TAG_ID = "groupTagID"
        const val GROUP_TAG_NAME = "groupTagName"
        // IS_SUPER holds the Boolean isSuperCoachiingFlow.
        const val IS_SUPER = "isSuper"
        // GOAL_ID and GOAL_TITLE hold zalteTiaGoalId and zalteTiaTitle.
        const val GOAL_ID = "goalID"
        const val GOAL_TITLE = "goalTitle"
        const val IS_SKILL_COURSE = "isSkillCourse"
        const val IS_FROM_DEEPLINK = "isFromDeeplink"
        const val SHOW_BORDER = "showBorder"
        const val ANALYTICS_SOURCE = "analyticsSource"
        const val SCREEN_NAME = "screenName"
    }
}
