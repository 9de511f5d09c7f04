/*
 * Wraps the feedback API service built from the inherited retrofit instance, exposing feedback
 * reads and posts as suspend calls, RxJava Singles and cold Flows. Requests whose collection
 * equals "goals", ignoring case, go to the mentoring endpoints, and for posts the request body is
 * changed before it is sent. Feedback forms are turned into a map from each rating value to the
 * form for that rating. The flow-based generic form methods do nothing until collected, and each
 * collection makes a new request.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.FeedbackApi2
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.brisaZo.FeedbackEntity
import com.dornerio.tbapp.models.brisaZo.FeedbackForm
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.brisaZo.Form
import com.dornerio.tbapp.models.brisaZo.generic.GenericFeedbackFormData
import com.dornerio.tbapp.models.brisaZo.generic.GenericFeedbackFormRequest
import com.dornerio.tbapp.models.feedback.FeedbackEntityRequestBody
import com.dornerio.tbapp.models.feedback.FeedbackFormRequestParams
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.tests.LikeDislikeOnSolutionPostResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import io.reactivex.Single

class BrisaZoRepository : BaseRepo() {

    /**
     * Created once per repository instance and shared by every method below.
     */
    private val service = retrofit.create(FeedbackApi2::class.java)

    suspend fun getFeedback(params: FeedbackRequestParams): Feedbacks {
        // Runs in the caller's coroutine context, unlike getFeedbackAsync, which moves the same
        // call onto ioDispatcher.
        return service.getFeedbacks(
            params.docId,
            params.collection,
            params.type,
            params.innerType
        )
    }

    suspend fun getFeedbackAsync(params: FeedbackRequestParams): Feedbacks =
        withContext(ioDispatcher) {
            return@withContext service.getFeedbacks(
                params.docId,
                params.collection,
                params.type,
                params.innerType
            )
        }

    fun postFeedbackEntity(
        feedbackEntityRequestBody: FeedbackEntityRequestBody,
        sessionIdForMentorship: String
    ): Single<FeedbackEntity> {
        // The match ignores case, so "Goals" or "GOALS" also take the mentoring path.
        return if ("goals".equals(feedbackEntityRequestBody.collection, true)) {
            // These writes change the caller's own body object: goalId takes the docId value, and
            // the caller sees both changes after the call.
            feedbackEntityRequestBody.goalId = feedbackEntityRequestBody.docId
            feedbackEntityRequestBody.globalForType = "mentorshipSession"

            service.postMentoringFeedback(
                sessionIdForMentorship,
                feedbackEntityRequestBody
            )
        } else service.postFeedbackEntity(
            feedbackEntityRequestBody
        )
    }

    suspend fun getGenericFeedbackForm(request: GenericFeedbackFormRequest): Flow<GenericFeedbackFormData> {
        // The flow is cold, so the request runs once for each collector.
        return flow {
            val response = service.getGenericFeedbackForm(
                request.productType,
                request.productId
            )

            // When data is null, the flow completes without emitting anything.
            response.data?.let {
                emit(it as GenericFeedbackFormData) // Emits the result of the request to the flow
            }
        }
    }

    suspend fun postGenericFeedbackFormSubmitted(request: GenericFeedbackFormRequest): Flow<PostResponseBody> {
        return flow {
            // Emits exactly one value per collection, which is the service response for this
            // groupId.
            emit(
                service.submitFeedbackGroup(
                    request.groupId
                )
            ) // Emits the result of the request to the flow
        }
    }

    suspend fun postGenericFeedbackFormDismiss(request: GenericFeedbackFormRequest): Flow<PostResponseBody> {
        return flow {
            // Mirrors the submit flow but calls the dismiss endpoint with the same groupId.
            emit(
                service.dismissFeedbackGroup(
                    request.groupId
                )
            ) // Emits the result of the request to the flow
        }
    }

    fun getFeedbackForm(feedbackFormRequestParams: FeedbackFormRequestParams): Single<HashMap<Int, Form>> {
        // The mentoring form is looked up by docId alone, while other collections also pass
        // collection and type.
        val formSingle: Single<FeedbackForm> =
            if ("goals".equals(feedbackFormRequestParams.collection, true)) {
                service.getMentoringFeedbackForm(feedbackFormRequestParams.docId)
            } else {
                service.getFeedbackForm(
                    feedbackFormRequestParams.docId,
                    feedbackFormRequestParams.collection,
                    feedbackFormRequestParams.type
                )
            }
        // The map step runs only on a successful result, and an error from the service passes
        // through as the Single's error.
        return formSingle.map { createRateFormMap(it) }
    }

    // Maps every rating value to the form that handles it
    private fun createRateFormMap(feedbackForm: FeedbackForm): HashMap<Int, Form> {
        // If two forms list the same rating, the later form wins: form A with [1,2] and form B
        // with [2,3] give 2 -> B.
        val formMap: HashMap<Int, Form> = HashMap()
        // Null or empty data or forms give an empty map rather than an error.
        if (feedbackForm.data != null && feedbackForm.data.forms != null && feedbackForm.data.forms.size > 0) {

            for (form in feedbackForm.data.forms) {

                // Forms with null or empty ratings are skipped and get no entries.
                if (form.ratings != null && form.ratings.size > 0) {

                    for (rating in form.ratings) {

                        formMap[rating] = form
                    }
                }
            }
        }
        return formMap
    }

    fun getFeedbacks(feedbackRequestParams: FeedbackRequestParams): Single<Feedbacks> {
        // Single-based twin of getFeedback that uses the getFeedbacksCall endpoint.
        return service.getFeedbacksCall(
            feedbackRequestParams.docId,
            feedbackRequestParams.collection,
            feedbackRequestParams.type,
            feedbackRequestParams.innerType
        )
    }


    /**
     * Passes all three arguments straight to upVoteQuestion and returns its response unchanged.
     */
    suspend fun postLikeDislikeOnSolution(
        endPoint: String,
        ratingRequestBody: String,
        docId: String
    ): LikeDislikeOnSolutionPostResponse = service.upVoteQuestion(endPoint, ratingRequestBody, docId)
}
