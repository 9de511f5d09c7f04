/*
 * Reads the selected course language once, then makes two requests in sequence, for the enrolled
 * courses and for the course catalogue, both on the same tag id and language. Each result is
 * mapped into PerticularSuperCoursesDetails, but from different response shapes: the catalogue
 * rows keep most fields under classProperties. No exception is caught here, so a failure in any
 * repo call propagates to the caller and no state is returned.
 */
package courserepo

import app.obredex.landing.GalraVelCourseRepo
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.courseDetail.models.CourseDataUiState

/**
 * The courses of a goal's course group ([classId]), or of one of its sub-tags ([subClassId]) when
 * given, in the selected course language: the enrolled ones and the others. [languageId] is the
 * position of the chosen filter tab, handed back as the state's tab index.
 */
class CourseFilterRepo(private val repo: GalraVelCourseRepo) {

    suspend fun getFilteredCourses(
        goalId: String?,
        classId: String?,
        subClassId: String?,
        languageId: Int
    ): CourseDataUiState {
        val goal = goalId.orEmpty()
        // A null or blank subClassId falls back to classId. For example, subClassId "" with
        // classId "c1" gives "c1", and both null give "".
        val tagId = subClassId?.takeIf { it.isNotBlank() } ?: classId.orEmpty()
        // Read once so that both requests use the same language id.
        val courseLanguage = repo.getSelectedLanguage().id
        // A null response, data or classes gives null rather than an empty list; null entries are
        // dropped before mapping.
        val enrolled = repo.getEnrolledCourseData(goal, tagId, courseLanguage)?.data?.classes
            ?.filterNotNull()?.map { value ->
                PerticularSuperCoursesDetails().apply {
                    id = value.id
                    titles = value.titles
                    courseBadge = value.courseBadge.orEmpty()
                    courseLogo = value.courseLogo
                    totalModules = value.totalModules
                    completedModules = value.completedModules
                    // Every course from this call is marked enrolled and not unenrolled, whatever
                    // the response says.
                    enroll = true
                    unenroll = false
                    // The name of the first instructor, or null when the list is null or empty.
                    teacherName = value.instructors?.getOrNull(0)?.name
                    classType = value.classType?.type ?: ""
                    courseCardBadgeDetails = value.courseCardBadgeDetails
                    // Trimmed tag titles joined by single spaces. For example, " Hindi" and
                    // "English " give "Hindi English"; a null title adds an empty entry, and a
                    // null list gives "".
                    language = value.languagesTags?.joinToString(" ") { (it.title ?: "").trim() } ?: ""
                }
            }
        val others = repo.getAllCourseData(goal, tagId, false, 10, courseLanguage)?.data?.classes
            ?.filterNotNull()?.map { value ->
                PerticularSuperCoursesDetails().apply {
                    id = value._id
                    titles = value.titles
                    // The badge is "liveBatch" only when showIxbeVexTag is exactly true; false or
                    // null gives "".
                    courseBadge = if (value.classProperties?.showIxbeVexTag == true) "liveBatch" else ""
                    courseLogo = value.courseLogo
                    totalModules = value.totalModules
                    completedModules = value.completedModules
                    // Unlike the enrolled list, the enroll and unenroll flags here come from the
                    // response itself.
                    enroll = value.enrolled
                    unenroll = value.unEnrolled
                    videoModule = value.videoModules
                    teacherName = value.classProperties?.instructors?.getOrNull(0)?.name
                    classType = value.classProperties?.classType?.type ?: ""
                    courseCardBadgeDetails = value.classProperties?.courseCardBadgeDetails
                    language = value.classProperties?.languagesTags
                        ?.joinToString(" ") { (it.title ?: "").trim() } ?: ""
                }
            }
        // tabValue is the raw subClassId, so it can be null or blank even when tagId fell back to
        // classId.
        return CourseDataUiState(
            enrolledCourseData = enrolled,
            unEnrolledCourseData = others,
            isLoading = false,
            tabIndex = languageId,
            tabValue = subClassId
        )
    }
}
