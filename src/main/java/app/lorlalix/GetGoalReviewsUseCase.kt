/*
 * Converts the repository's paged goal-review stream into ActionResult values. fetchGoalReviews
 * wraps the repository flow in a cold flow, and the private emitter maps each NetworkResult it
 * receives onto the outer collector.
 */
package app.lorlalix

import app.obredex.landing.GoalReviewsRepo
import com.dornerio.tbapp.models.common.ActionResult
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.reviews.GoalReviews
import com.dornerio.tbapp.network.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class GetGoalReviewsUseCase {

    private val repository = GoalReviewsRepo()

    suspend fun fetchGoalReviews(
        goalTitle: String,
        page:Int,
        limit:Int
    ): Flow<ActionResult<GoalReviews>> = flow {
        // Because flow {} is cold, the repository is only called when the returned flow is
        // collected, and each upstream item passes through the emitter.
        repository.getGoalReviews(goalTitle,page,limit).collect(GoalReviewsEmitter(this))
    }

    private class GoalReviewsEmitter(private val collector: FlowCollector<ActionResult<GoalReviews>>) :
        FlowCollector<NetworkResult<BaseResponse<GoalReviews>>> {
        override suspend fun emit(value: NetworkResult<BaseResponse<GoalReviews>>) {
            when (value) {
                is NetworkResult.Success -> {
                    val responseBody = value.data
                    responseBody.data?.let {
                        // Success needs both the success flag and non-null studentReviews;
                        // otherwise the same error as a network failure is emitted, so callers
                        // cannot tell the cases apart by message.
                        if (responseBody.success && it.studentReviews != null) {
                            collector.emit(ActionResult.Success(responseBody.data!!))
                        } else {
                            collector.emit(ActionResult.Error(true, "Goal Reviews null"))
                        }
                    } ?: kotlin.run {
                        collector.emit(ActionResult.Error(true, "Goal Reviews null"))
                    }
                }
                else -> {
                    // Any NetworkResult other than Success ends here with the same error.
                    collector.emit(ActionResult.Error(true, "Goal Reviews null"))
                }
            }
        }
    }
}
