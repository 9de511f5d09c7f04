/*
 * Posts a like/dislike vote on a solution through BrisaZoRepository. postLikeDislikeFeedback runs
 * postFeedback on the ioDispatcher inherited from BaseRepo and returns the response, or throws the
 * same exception, to the suspended caller.
 */
package unnamed

import com.dornerio.tbapp.models.tests.LikeDislikeOnSolutionPostResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CytaNoQuestionRepo : BaseRepo() {
    private val repository = BrisaZoRepository()

    suspend fun postLikeDislikeFeedback(questionId: String, state: String, language: String):
            LikeDislikeOnSolutionPostResponse {
        return withContext(ioDispatcher) {
            async {
                postFeedback(questionId, state, language)
            }.await()
        }
    }

    /**
     * Runs on whatever context the caller uses; callers wanting the IO switch go through
     * postLikeDislikeFeedback instead.
     */
    suspend fun postFeedback(
        questionId: String,
        state: String,
        language: String
    ) = repository.postLikeDislikeOnSolution(questionId, state, language)
}
