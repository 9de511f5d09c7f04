/*
 * Fetches the user's classes from repo, sorted by last activity.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

internal class EnrolledClassesFetcher(
    private val bundle: SuperRequestBundle,
    private val repo: GalraVelDashboardRepo,
) {
    suspend operator fun invoke(): MyClassesResponse {
        // This is set on the passed bundle itself before the request, so the sort stays on that
        // instance for anyone who uses it later.
        bundle.toastSortBy = "lastActivity"
        return repo.getMyClasses(bundle)
    }
}
