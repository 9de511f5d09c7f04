/*
 * Fetches the goal's feedback questions from the super common service.
 */
package app.obredex.landing

suspend fun ObreDexLandingRepo.goalFeedbackFetch(goalId: String) = superCommonService.getGoalFeedbackQuestions(goalId)
