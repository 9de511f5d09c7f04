/*
 * Holds recommendations grouped by kind under data.items: premium classes and classes as courses,
 * entities, test series and quizzes. Each list is null when absent, while data and items default
 * to empty instances.
 */
package com.dornerio.tbapp.models.tests.recommend

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

@Keep
data class RecommendResponse(
    val curTime: String? = null,
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val items: Items = Items()
    )

    /**
     * quizzes is an ArrayList, unlike the other lists.
     */
    @Keep
    data class Items(
        val premiumClasses: List<Course>? = null,
        val classes: List<Course>? = null,
        val entities: List<Entity>? = null,
        val testSeriesList: List<TestSeries>? = null,
        val quizzes: ArrayList<TestSeriesSectionTest>? = null
    )
}
