/*
 * Fetches toast classes from the wallet service, using the query that the repository builds.
 */
package app.dashboard

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

internal class PostPaymentSelectDataFetcher(
    private val repo: DashboardRepository,
) {
    suspend operator fun invoke(): MyClassesResponse {
        return repo.getWalletService()!!.getToastClasses(repo.getToastClassesQuery())
    }
}
