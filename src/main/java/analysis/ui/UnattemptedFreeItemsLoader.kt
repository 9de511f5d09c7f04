/*
 * Fetches one page of free items for a section's subsection through the repository. The skip and
 * limit window and the branch are fixed at construction, so each page needs a new instance.
 */
package analysis.ui

import com.dornerio.tbapp.models.testSeriesSections.models.Section
import com.dornerio.tbapp.models.testSeriesSections.models.Subsection

/**
 * Loads free items for unattempted state
 */
class UnattemptedFreeItemsLoader(
    private val repo: SectionRepo,
    private val seriesId: String,
    private val section: Section,
    private val subsection: Subsection,
    private val skip: Int,
    private val limit: Int,
    private val branchId: String
) {
    suspend fun load(): ArrayList<Any> =
        repo.continueSectionFreeItems(seriesId, section, subsection, skip, limit, branchId)
}
