/*
 * Suspend callable returning repo.fetchUnAttemptedCourses for the exam id fixed at construction.
 */
package app.dashboard

internal class LiveCouchingCoroutine(
    private val repo: ExamScreenRepo,
    private val examId: String
) {
    suspend operator fun invoke() = repo.fetchUnAttemptedCourses(examId)
}
