/*
 * Fetches a goal's promotion state, which comes from the repo's getGoalSaleBanner call for that
 * goal title.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.goalpage.GoalPromotionStateResponse

class GoalPromotionStateFetch(val repo: ObreDexLandingRepo, val goalTitle: String) {

    suspend fun fetch(): GoalPromotionStateResponse? {
        return repo.superCommonService.getGoalSaleBanner(goalTitle)
    }
}
