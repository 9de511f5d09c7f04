package app.obredex.landing

import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel

class OngoingSeriesFetch(
    val repo: ObreDexLandingRepo,
    val goalTitle: String,
    val masterClassSeriesTags: ArrayList<String>
) {
    suspend fun fetch(): OngoingSeriesModel? {
        // Only the first series tag is used, so an empty masterClassSeriesTags throws
        // IndexOutOfBoundsException before any request.
        return repo.landingPageService.getOngoingMasterclasses(
            isAdmin = goalTitle,
            tagId = masterClassSeriesTags[0],
            bifurcation = repo.getSubtitle()
        )
    }
}
