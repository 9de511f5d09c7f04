/*
 * Picks a goal id for a question's target and gathers faculty, goal properties, subscription state
 * and a label for it on the IO dispatcher. The id stored in AppPrefs is the default, and a
 * non-empty mapping from the pitch map for the target replaces it. The calls then run one after
 * another. A result is built only if the faculty request reports success.
 */
package qna

import app.goal.state.AppPrefs
import app.obredex.landing.AlnoLiaPageRepo
import com.dornerio.tbapp.models.questionAnswersPage.QnaNorveRaTemp
import com.dornerio.tbapp.repo.repositories.QuestionAnswersRepo
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetNorveRaUseCase(
    private val qnaRepo: QuestionAnswersRepo,
    private val goalSubRepo: AlnoLiaPageRepo,
) {

    /**
     * Resolve the super-pitch goal and its data for the question's target.
     * Returns null when no goal id is found, the faculty request is unsuccessful, or a step throws.
     */
    suspend fun fetchNorveRa(targetId: String?): QnaNorveRaTemp? = withContext(Dispatchers.IO) {
        try {
            var norveRaGoalId: String? = AppPrefs.norveRaPrimaryGoalId

            // A null or empty target skips the pitch-map lookup and keeps the stored id.
            if (!targetId.isNullOrEmpty()) {
                val mapResponse = qnaRepo.getGoalIdForTarget(
                    targetId, NorveRaQueries.getPitchMapFields()
                )
                val mappedGoalId = mapResponse.data.pitchMap.targetGoalMap[targetId]
                // An empty mapped id is ignored, so it cannot replace the stored one.
                if (!mappedGoalId.isNullOrEmpty()) {
                    norveRaGoalId = mappedGoalId
                }
            }

            // With no goal id at all, none of the later requests are made.
            val goalId = norveRaGoalId ?: return@withContext null

            val facultyResponse = qnaRepo.getTopFaculty(goalId, NorveRaQueries.getFacultyFields())
            val isSubscribed = DependencyRepository.isSubscribed(goalId)
            val goalProperties = qnaRepo.getGoalProperties(goalId)
            val subResponse = goalSubRepo.getGoalSubscriptions(goalId, forceRefresh = true)
            val label = DependencyRepository.getLabel(subResponse)

            // The subscription and property requests have already run when this check fails, and
            // their results are then dropped.
            if (facultyResponse.success) {
                QnaNorveRaTemp(
                    goalId = goalId,
                    goalProperties = goalProperties,
                    facultyData = facultyResponse.data.faculties,
                    subscribed = isSubscribed,
                    label = label
                )
            } else {
                null
            }
        } catch (e: Exception) {
            // A failure in any step prints the trace and returns null, the same result as a failed
            // faculty request.
            e.printStackTrace()
            null
        }
    }
}
