package tellania

import app.goal.state.AppPrefs
import app.obredex.landing.TellaNiaRepo
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalSelectionUIModel

/**
 *
 * Get v2 goals_selection page specific data
 *
 */

class GetV2GoalsSelectionDataUseCase(private val preLandingRepo: TellaNiaRepo) {
    /**
     * Returns null when any fetch or await throws; the exception is only printed, so callers see a
     * missing model rather than an error.
     */
    suspend fun loadGoalsSelectionData(goalTitle: String, isNotEnrolled: String): GoalSelectionUIModel? {
        try {
            // All four requests are started before any await, so they can run concurrently;
            // awaiting each one right after its call would serialise them.
            val categoryGoalResponse = preLandingRepo.getCategoryGoals(goalTitle = goalTitle, isNotEnrolled = isNotEnrolled, forV2 = true)
            val goalWithSubResponse =
                preLandingRepo.getRecommendedGoals(sync = true, fetchCount = RemoteConfigManager.getInstance().goalSelectionRecommendedGoalsLimit().toInt())
            val bannerResponse = preLandingRepo.getSaleBanners("https://jarvis.example/app/banners/", AppPrefs.getUserId())
            val purchasedGoalsResponse = preLandingRepo.getPurchasedGoals()

            return GoalSelectionUIModel(
                bannerList = bannerResponse.await(),
                subscribedGoal = purchasedGoalsResponse.filterNotNull(),
                recommendedGoals = goalWithSubResponse.await()?.data?.goalCards?.filterNot { it.isSubscribed },
                categoryGoal = categoryGoalResponse.await()?.data?.categoryGoals ?: emptyList(),
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }
}
