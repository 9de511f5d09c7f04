/*
 * Fetches the user's target details from the dashboard service and returns them still wrapped in a
 * generic BaseResponse.
 */
package app.dashboard

import com.dornerio.tbapp.models.dashboard.userTargets.GetUserTargetsResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

class FetchUserTargets(private val repo: DashboardRepository) {
    suspend operator fun invoke(): BaseResponse<GetUserTargetsResponse> = repo.getDashboardService().getUserTargetDetailsData()
}
