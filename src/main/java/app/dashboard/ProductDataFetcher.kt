/*
 * Fetches product numbers from the dashboard service each time the instance is invoked and returns
 * them unchanged.
 */
package app.dashboard

import com.dornerio.tbapp.models.dashboard.ProductNumbers

class ProductDataFetcher(
    private val dashboardRepository: DashboardRepository
) {
    suspend operator fun invoke(): ProductNumbers {
        return dashboardRepository.getDashboardService().getProductNumbers()
    }
}
