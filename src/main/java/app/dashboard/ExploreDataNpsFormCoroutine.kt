/*
 * Fetches an NPS feedback form as a suspend function with no arguments, through the explore
 * repository.
 */
package app.dashboard

import com.dornerio.tbapp.models.nps.NPSFeedbackForm

class ExploreDataNpsFormCoroutine(private val exploreTestSeriesRepo: ExploreTestSeriesRepo):
    suspend () -> NPSFeedbackForm {
    override suspend fun invoke(): NPSFeedbackForm {
        // The form key is fixed, so every call asks for the same form.
        return ExploreTestSeriesRepo.getExploreRepo(exploreTestSeriesRepo).getNPSFeedbackForm("npsPass")
    }
}
