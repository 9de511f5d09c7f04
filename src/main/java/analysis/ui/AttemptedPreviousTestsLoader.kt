/*
 * Fetches the previously submitted items for one series section and branch by passing its fixed
 * constructor values to the repository.
 */
package analysis.ui

import com.dornerio.tbapp.models.testSeriesSections.models.Section

/**
 * Loads user's previously submitted tests for attempted state
 */
class AttemptedPreviousTestsLoader(
    private val repo: SectionRepo,
    private val seriesId: String,
    private val section: Section,
    private val branchId: String
) {
    suspend fun load(): ArrayList<Any> =
        repo.continuePreviouslySubmittedItems(seriesId, section, branchId)
}
