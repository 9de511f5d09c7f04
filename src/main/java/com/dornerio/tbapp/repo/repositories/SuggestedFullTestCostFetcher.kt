package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries

class SuggestedFullTestCostFetcher(private val series: TestSeries) {
    suspend operator fun invoke(): CourseResponse? {
        // A fresh ProductsRepo is built per call; execute runs the request on the calling thread.
        return ProductsRepo()
            .fetchCourse(series.details.id)
            .blockingGet()
    }
}
