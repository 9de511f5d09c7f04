package sectionmodels

import com.dornerio.tbapp.models.testSeriesSections.TestSeriesSectionsResponses

/** A test series section's rows, with the test series responses they were built from. */
data class SectionsResult(
    val items: ArrayList<Any>,
    val responses: TestSeriesSectionsResponses? = null
)
