/*
 * Holds the two optional results the analytics screen shows: class rank-and-score data and
 * skill-course progress, both null by default.
 */
package com.dornerio.tbapp.base_select_module.analytics.model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem

@Keep
data class AnalyticsandLeaderboardUIModel(
    val classAnalysis: ClassAnalysisRankAndScoreData? = null,
    val minCompleteData: SkillCoursesProgressItem? = null
)
