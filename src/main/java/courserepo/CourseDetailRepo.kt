package courserepo

import app.obredex.landing.GalraVelCourseRepo
import com.dornerio.tbapp.models.testSeries.examCategories.TitleCountDescriptionTypeFilter
import model.GalraVelCourseDetailUiModel

/**
 * The detail page of one course group (tag) of a goal: the group's sub-tags as filters with
 * [customTagId]'s selected, and whether the student is enrolled in a course of the group.
 */
class CourseDetailRepo(private val repo: GalraVelCourseRepo) {

    suspend fun getCourseDetail(
        goalId: String,
        courseTagId: String,
        customTagId: String
    ): GalraVelCourseDetailUiModel {
        val courseTag = repo.fetchTagsDataForGoalId(goalId)?.data?.classes
            ?.firstOrNull { it.id == courseTagId }
        val filters = courseTag?.customTags.orEmpty().map {
            TitleCountDescriptionTypeFilter(it.title, it.id, it.id == customTagId, it.count ?: 0, "Courses")
        }
        val tabIndex = filters.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        val enrolled = repo.getEnrolledCourseData(goalId, courseTagId, repo.getSelectedLanguage().id)
            ?.data?.classes
        return GalraVelCourseDetailUiModel(
            tagStats = filters,
            indexChanged = tabIndex != 0,
            tabIndex = tabIndex,
            isEnrolled = !enrolled.isNullOrEmpty(),
            languageId = tabIndex
        )
    }
}
