/*
 * Fetches suggested items for one series section and branch by passing the constructor values
 * straight to the repository's suggested-items call.
 */
package analysis.ui

import com.dornerio.tbapp.models.testSeriesSections.models.Section

/**
 * Loads suggested tests for attempted state
 */
class AttemptedWelnoLorLoader(
    private val repo: SectionRepo,
    private val seriesId: String,
    private val section: Section,
    private val branchId: String
) {
    suspend fun load(): ArrayList<Any> =
        repo.continueSuggestedItems(seriesId, section, branchId)
}
