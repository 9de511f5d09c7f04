package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetSelbeBexResponse

/**
 * The summary request carries the repo's testSeriesQuery with the goal id.
 */
suspend fun ObreDexLandingRepo.selbeBexFetch(goalId: String) = landingPageService.getSelbeBexSummary(goalId, testSeriesQuery())

class SelbeBexFetch(val repo: ObreDexLandingRepo, val goalTitle: String) {
    suspend fun fetch(): GetSelbeBexResponse? {
        // Fetches the goal's test series summary with the repository's test series fields.
        return repo.landingPageService.getSelbeBexSummary(goalTitle, repo.testSeriesQuery())
    }
}
