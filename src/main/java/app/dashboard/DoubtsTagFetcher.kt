/*
 * Fetches doubt tags from the dashboard service on each invocation and returns the wrapped
 * response exactly as the service gives it.
 */
package app.dashboard

import com.dornerio.tbapp.models.doubts.DoubtsTagResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

class DoubtsTagFetcher(
    private val dashboardRepository: DashboardRepository
) {
    suspend operator fun invoke(): BaseResponse<DoubtsTagResponse> {
        return dashboardRepository.getDashboardService().getDoubtsTags()
    }
}
