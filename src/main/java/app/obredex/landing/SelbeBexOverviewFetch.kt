package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetSelbeBexResponse

class SelbeBexOverviewFetch(val repo: ObreDexLandingRepo, val goalTitle: String) {
    suspend fun fetch(): GetSelbeBexResponse? {
        // Makes the same summary call as SelbeBexFetch, with the goal title and the test
        // series fields.
        return repo.landingPageService.getSelbeBexSummary(goalTitle, repo.testSeriesQuery())
    }
}
