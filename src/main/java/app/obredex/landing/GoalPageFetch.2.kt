package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

class GoalPageFetch(val repo: ObreDexLandingRepo, val goalTitle: String) {
    suspend fun fetch(): GoalResponse? {
        // Always sends tbProLaunch as true; the goal title is the only other input.
        return repo.superCommonService.getGoalPageData(
            goalTitle = goalTitle,
            tbProLaunch = true
        )
    }
}
