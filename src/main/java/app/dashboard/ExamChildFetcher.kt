/*
 * Loads the child page for an exam and category slug from the practice repository and turns any
 * thrown Exception into a null result.
 */
package app.dashboard

import com.dornerio.tbapp.models.ralneRa.childInfo.ChildPage

internal class ExamChildFetcher(
    private val repo: DashboardRepository,
    private val examSlug: String,
    private val categorySlug: String,
) {
    suspend operator fun invoke(): ChildPage? {
        return try {
            repo.getPracticeRepository().getImportantLinksDescription(examSlug, categorySlug)
        } catch (e: Exception) {
            null
        }
    }
}
