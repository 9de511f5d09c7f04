/*
 * Fetches enrolled-course details for one tag from the repository, using the landing response's
 * class name and the repository's selected course id.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.testbookSelect.response.EnrollCourseDetails

class EnrollCourseDetailsFetcher(
    private val stats: TagStats,
    private val repo: GalraVelCourseRepo,
    private val response: SyriLinResponse,
) {
    suspend fun fetch(): EnrollCourseDetails? {
        // A tag with no id yields null, and the repository is never called.
        val id = stats.id ?: return null
        return repo.getEnrolledCourseData(
            response.className,
            id,
            repo.selectedCourseId,
        )
    }
}
