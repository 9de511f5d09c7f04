/*
 * Builds the goal-selection screen model from four repository calls and combines their results
 * into one GoalSelectionUIModel. Three results are awaited only after all four calls have been
 * made, so their work is started before any waiting begins, while purchased goals are used as
 * returned.
 */
package tellania

import app.goal.state.AppPrefs
import app.obredex.landing.TellaNiaRepo
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalSelectionUIModel
import kotlin.coroutines.cancellation.CancellationException

/**
 *
 * Get v2 goals_selection page specific data
 *
 */

class GetV2GoalsSelectionDataUseCase(private val preLandingRepo: TellaNiaRepo) {
    /**
     * Returns null when any fetch or await fails (cancellation is rethrown); the exception is only printed, so callers see a
     * missing model rather than an error.
     */
    suspend fun loadGoalsSelectionData(goalTitle: String, isNotEnrolled: String): GoalSelectionUIModel? {
        try {
            val categoryGoalResponse = preLandingRepo.getGoals(goalCategoryTag = goalTitle, selectedCategory = isNotEnrolled)
            // The limit on recommended goals comes from remote config and is converted with toInt
            // before the call.
            val goalWithSubResponse =
                preLandingRepo.getGoalsCardWithSubDataAsync(isLorroZa = true, limit = RemoteConfigManager.getInstance().goalSelectionRecommendedGoalsLimit().toInt())
            val bannerResponse = preLandingRepo.getSaleBannersAsync("https://jarvis.example/app/banners/", AppPrefs.getUserId())
            val purchasedGoalsResponse = preLandingRepo.getPurchasedGoals()

            // Recommended goals stay null when that response or its data is null, with subscribed
            // cards removed, while allGoals falls back to an empty list.
            return GoalSelectionUIModel(
                saleBanners = bannerResponse.await(),
                purchasedGoals = purchasedGoalsResponse.filterNotNull(),
                recommendedGoals = goalWithSubResponse.await()?.data?.goalCards?.filterNot { it.isSubscribed() },
                allGoals = categoryGoalResponse.await()?.data?.categoryGoals ?: emptyList(),
            )
        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation from being turned into a null result.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }

        return null
    }
}
