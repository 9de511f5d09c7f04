/*
 * Fetches quick action button data from the dashboard service on each invocation and returns its
 * wrapped response.
 */
package app.dashboard

import com.dornerio.tbapp.models.dashboard.qab.QABResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

class QuickActionButtonsFetcher(
    private val dashboardRepository: DashboardRepository
) {
    suspend operator fun invoke(): BaseResponse<QABResponse> {
        return dashboardRepository.getDashboardService().getQab()
    }
}
