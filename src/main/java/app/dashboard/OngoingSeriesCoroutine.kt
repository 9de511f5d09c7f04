/*
 * Fetches ongoing series through the repo; a null exam id skips the call and returns null.
 */
package app.dashboard

internal class OngoingSeriesCoroutine(
    private val examId: String?,
    private val repo: ExamScreenRepo
) {
    suspend operator fun invoke() = examId?.let { repo.fetchOngoingSeries(it) }
}
