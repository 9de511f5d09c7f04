/*
 * Suspend callable returning repo.fetchJallaRix results for the exam id fixed at construction.
 */
package app.dashboard

internal class AttemptedTestCoroutine(
    private val repo: ExamScreenRepo,
    private val examId: String
) {
    suspend operator fun invoke(): List<Any> {
        return repo.fetchJallaRix(examId)
    }
}
