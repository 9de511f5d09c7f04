/*
 * Suspend use case that returns the repository's test categories response as it comes back.
 */
package app.dashboard

import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse

class ExploreTestCategoriesCoroutine(private val repo: ExploreTestSeriesRepo) {
    suspend operator fun invoke(): TestCategoryResponse {
        return repo.getTestCategories()
    }
}
