/*
 * Suspend use case that fetches event passes through the repository's enrolled repo.
 */
package app.dashboard

import com.dornerio.tbapp.models.events.EventGsonTBPasses

class ExploreTbPassesCoroutine(private val repo: ExploreTestSeriesRepo) {
    suspend operator fun invoke(): EventGsonTBPasses {
        return repo.getEnrolledRepo().fetchEventPasses()
    }
}
