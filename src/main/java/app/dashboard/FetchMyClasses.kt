/*
 * Gets the classes list from the repository's live coaching repository, not from the dashboard
 * service like the other fetchers.
 */
package app.dashboard

import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

class FetchMyClasses(private val repo: DashboardRepository) {
    suspend operator fun invoke(): MyClassesResponse {
        return repo.liveCoachingRepository.getMyClasses()
    }
}
