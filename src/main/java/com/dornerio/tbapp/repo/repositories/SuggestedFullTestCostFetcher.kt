package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SuggestedFullTestCostFetcher(private val series: TestSeries) {
    suspend operator fun invoke(): CourseResponse? {
        // A fresh ProductsRepo is built per call; the request runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            ProductsRepo()
                .fetchCourse(series.details.id)
                .blockingGet()
        }
    }
}
