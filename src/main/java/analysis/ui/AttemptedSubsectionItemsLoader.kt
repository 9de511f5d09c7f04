/*
 * Fetches one page of subsection items through the repository. The skip and limit window is fixed
 * at construction, so each page needs its own instance.
 */
package analysis.ui

import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection

/**
 * Loads subsection items for attempted state
 */
class AttemptedSubsectionItemsLoader(
    private val repo: SectionRepo,
    private val isAttempted: Boolean,
    private val seriesId: String,
    private val section: Section,
    private val subsection: Subsection,
    private val skip: Int,
    private val limit: Int,
    private val branchId: String
) {
    /**
     * isAttempted is forwarded as the caller gave it, not forced to true.
     */
    suspend fun load(): ArrayList<Any> =
        repo.continueSubsectionItems(
            isAttempted,
            seriesId,
            section,
            subsection,
            skip,
            limit,
            branchId
        )
}
