/*
 * Fetches exam categories from the repo; each invocation delegates to fetchExamCategories and
 * returns its response directly.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import kotlinx.coroutines.CoroutineScope

class ExamCategoriesDataFetcher(private val repo: TestSeriesRepo) {
    suspend operator fun invoke(scope: CoroutineScope): TestCategoryResponse {
        return repo.fetchExamCategories()
    }
}
