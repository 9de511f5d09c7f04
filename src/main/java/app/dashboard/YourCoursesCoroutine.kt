/*
 * Fetches enrolled courses for one exam through repo.courseRepo(), passing the fixed
 * "NonCuratedTopic" value, repo.courseTag() and true, and may return null.
 */
package app.dashboard

import com.dornerio.tbapp.models.exam.enrolled.ExamEnrolledCoursesResponse

internal class YourCoursesCoroutine(
    private val repo: ExamScreenRepo,
    private val examId: String
) {
    suspend operator fun invoke(): ExamEnrolledCoursesResponse? {
        return repo.courseRepo().getExamEnrolledCourses(examId, "NonCuratedTopic", repo.courseTag(), true)
    }
}
