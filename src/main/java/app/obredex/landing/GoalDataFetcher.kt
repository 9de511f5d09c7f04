package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle

internal class GoalDataFetcher(
    private val repo: GalraVelDashboardRepo,
    private val bundle: SuperRequestBundle,
) {
    /**
     * Uses the same goalQueryOf(repo) query as PeltedorFetcher, and always passes true for
     * includeIntercomPriority and purchased.
     */
    suspend operator fun invoke(): GoalResponse =
        GalraVelDashboardRepo.superCommonServiceOf(repo)
            .getGoalData(
                bundle.goalId,
                GalraVelDashboardRepo.goalQueryOf(repo),
                true,
                true,
            )
}
