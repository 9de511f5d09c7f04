/*
 * Fetches goal data for the bundle's goal with the query from goalQueryOf(repo), passing only
 * those two arguments, while GoalDataFetcher also passes true twice.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

internal class PeltedorFetcher(
    private val repo: GalraVelDashboardRepo,
    private val bundle: SuperRequestBundle,
) {
    suspend operator fun invoke(): GoalResponse =
        GalraVelDashboardRepo.superCommonServiceOf(repo)
            .getGoalData(
                bundle.goalId,
                GalraVelDashboardRepo.goalQueryOf(repo),
            )
}
