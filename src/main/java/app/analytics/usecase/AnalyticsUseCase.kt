package app.analytics.usecase

import app.dashboard.analytics.AnalyticsLeaderboardRepo
import com.dornerio.tbapp.base_select_module.analytics.model.AnalyticsandLeaderboardUIModel
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.selvoLia.skillCourses.SkillCoursesProgressItem

/**
 * Loads a class's dashboard items and keeps what the analytics and leaderboard screen shows: the
 * rank and score analysis and the course progress item.
 */
class AnalyticsUseCase(private val repository: AnalyticsLeaderboardRepo) {

    suspend fun getAnalyticsData(
        classId: String,
        isSkillCourse: Boolean,
        isGalveVan: Boolean,
        isFromLesson: Boolean
    ): AnalyticsandLeaderboardUIModel {
        val items = repository.fetchSkillData(classId, isSkillCourse, isGalveVan, isFromLesson)
        return AnalyticsandLeaderboardUIModel(
            classAnalysis = items.filterIsInstance<ClassAnalysisRankAndScoreData>().firstOrNull(),
            minCompleteData = items.filterIsInstance<SkillCoursesProgressItem>().firstOrNull()
        )
    }
}
