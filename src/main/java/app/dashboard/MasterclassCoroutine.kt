/*
 * Suspend callable returning repo.fetchMasterclassLessons for the exam id fixed at construction.
 */
package app.dashboard

internal class MasterclassCoroutine(
    private val repo: ExamScreenRepo,
    private val examId: String
) {
    suspend operator fun invoke() = repo.fetchMasterclassLessons(examId)
}
