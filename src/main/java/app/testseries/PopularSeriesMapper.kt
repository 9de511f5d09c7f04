/*
 * Converts an exam-entity TestSeries into a PopularTestSeries by copying fields from its details
 * and filling every other constructor slot with null, false or zero.
 */
package app.testseries

import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries

fun TestSeries.toPopularTestSeries(): PopularTestSeries {
    // Arguments are positional, so their order must match the PopularTestSeries constructor
    // exactly.
    return PopularTestSeries(
        null,
        details.colourHex,
        null,
        details.description,
        null,
        null,
        null,
        details.freeTestCount,
        details.icon,
        details.id,
        null,
        details.name,
        details.paidTestCount,
        null,
        null,
        details.showSyllabus,
        null,
        details.languages,
        false,
        false,
        null,
        0
    )
}
