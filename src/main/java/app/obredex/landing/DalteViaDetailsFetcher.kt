package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails

class DalteViaDetailsFetcher(
    private val stats: TagStats,
    private val repo: GalraVelCourseRepo,
    private val response: SyriLinResponse,
) {
    suspend fun fetch(): DalteViaDetails? {
        // A TagStats without an id yields null and makes no repository call, so callers must
        // handle a missing result.
        val id = stats.id ?: return null
        // Passes the landing response's goal, this tag's id and the repository's selected course
        // language.
        return repo.getAllCourseData(
            response.className,
            id,
            courseLanguage = repo.selectedCourseId,
        )
    }
}
