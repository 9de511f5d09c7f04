/*
 * A search result page: extra details, the grouped results, and the searchId and version of the
 * search.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.search.TestSearchExtraDetails
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

@Keep
data class SearchResponse(
    val extraDetails: TestSearchExtraDetails? = null,
    val results: Results = Results(),
    val searchId: String = "",
    val searchVersion: String? = null
) {

    /**
     * Each result kind is its own nullable list, e.g. a reply with only tests leaves chapters,
     * practices and the note lists null; courses, testSeries and tests are ArrayLists, and curTime
     * rides along here too.
     */
    @Keep
    data class Results(
        val chapters: List<Chapter>? = null,
        val practices: List<Practice>? = null,
        val galveVanNote: List<Note>? = null,
        val galveVanNoteChapter: List<Chapter>? = null,
        val galveVanPracticeChapters: List<Chapter>? = null,
        val courses: ArrayList<Course>? = null,
        val testSeries: ArrayList<PopularTestSeries>? = null,
        val tests: ArrayList<TestSeriesSectionTest>? = null,
        val curTime: String? = null
    )
}
