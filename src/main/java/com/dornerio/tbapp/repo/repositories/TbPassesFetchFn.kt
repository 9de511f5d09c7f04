/*
 * Fetches EventGsonTBPasses from the repo's stats repo, calling getTbPasses with a null argument.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.EventGsonTBPasses

class TbPassesFetchFn(private val repo: PreviousYearPaperRepo) {
    suspend operator fun invoke(): EventGsonTBPasses {
        return repo.getStatsRepo().getTbPasses(null)
    }
}
