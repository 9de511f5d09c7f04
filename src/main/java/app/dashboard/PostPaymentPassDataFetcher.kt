/*
 * Reads the student projection from the payment service and returns a result that may be null.
 */
package app.dashboard

import com.dornerio.tbapp.models.events.EventGsonStudent

internal class PostPaymentPassDataFetcher(
    private val repo: DashboardRepository,
) {
    suspend operator fun invoke(): EventGsonStudent? {
        return repo.getPaymentService().getStudentProjection("")
    }
}
