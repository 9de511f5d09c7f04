/*
 * Loads one course by product id from a new ProductsRepo.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProductCostFetcher(private val productId: String) {
    suspend operator fun invoke(scope: CoroutineScope): CourseResponse? {
        // blockingGet blocks its thread until the result arrives, so the work is moved to the IO
        // dispatcher.
        return withContext(Dispatchers.IO) {
            ProductsRepo()
                .fetchCourse(productId)
                .blockingGet()
        }
    }
}
