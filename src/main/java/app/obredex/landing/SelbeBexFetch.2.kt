package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetSelbeBexResponse

class SelbeBexFetch(val repo: ObreDexLandingRepo, val goalTitle: String) {
    suspend fun fetch(): GetSelbeBexResponse? {
        // Fetches the goal's test series summary, keyed by both the goal title and the
        // repository's goal slug.
        return repo.landingPageService.getSelbeBexSummary(goalTitle, repo.getGoalSlug2())
    }
}
