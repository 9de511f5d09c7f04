/*
 * Fetches the feedback questions for one goal title through the repo's shared service and returns
 * that response unchanged.
 */
package app.obredex.landing

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.response.GetGoalFeedbackQuestionsResponse

class GoalFeedbackQuestionsFetch(val repo: ObreDexLandingRepo, val goalTitle: String) {

    suspend fun fetch(): GetGoalFeedbackQuestionsResponse? {
        return repo.superCommonService.getGoalFeedbackQuestions(goalTitle)
    }
}
