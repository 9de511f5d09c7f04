package com.dornerio.tbapp.repo.repositories

import app.api2.DoubtApi2
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.doubts.UploadImageResponse
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.reportDoubt.BlockDoubtUserBody
import com.dornerio.tbapp.models.reportDoubt.ReportDoubtResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.reportDoubt.data.models.request.ReportDoubtBody
import io.reactivex.Single
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * The actions on doubts, answers and comments: votes, the student's own doubt list, best
 * answers, deletion, review requests, reports and image upload. A request is null when the item
 * lacks the id it needs.
 */
class DoubtRepository : BaseRepo() {

    private val api: DoubtApi2 by lazy { retrofit.create(DoubtApi2::class.java) }

    private fun doubtRequest(item: DoubtItemViewType?, call: (String) -> Single<AppPostNetworkResponse>) =
        item?.id?.takeIf { it.isNotEmpty() }?.let(call)

    private fun answerRequest(
        item: DoubtItemViewType?,
        call: (String, String) -> Single<AppPostNetworkResponse>
    ): Single<AppPostNetworkResponse>? {
        val doubtId = item?.id?.takeIf { it.isNotEmpty() } ?: return null
        val answerId = item.answerId?.takeIf { it.isNotEmpty() } ?: return null
        return call(doubtId, answerId)
    }

    private fun commentRequest(item: DoubtItemViewType?, call: (String) -> Single<AppPostNetworkResponse>) =
        item?.commentId?.takeIf { it.isNotEmpty() }?.let(call)

    // region doubts
    fun upVoteDoubt(item: DoubtItemViewType?) = doubtRequest(item, api::upVoteDoubt)

    fun downVoteDoubt(item: DoubtItemViewType?) = doubtRequest(item, api::removeDoubtVote)

    /** Votes for a similar doubt. */
    fun flagDoubt(item: DoubtItemViewType?) = upVoteDoubt(item)

    /** Takes back the vote on a similar doubt. */
    fun lorbeFen(item: DoubtItemViewType?) = downVoteDoubt(item)

    fun addToMyDoubts(item: DoubtItemViewType?) = doubtRequest(item, api::addDoubt)

    fun removeFromMyDoubts(item: DoubtItemViewType?) = doubtRequest(item, api::removeDoubt)

    /** Adds a similar doubt to the student's doubts. */
    fun requestLorbeFen(item: DoubtItemViewType?) = addToMyDoubts(item)

    /** Removes a similar doubt from the student's doubts. */
    fun unvoteDoubt(item: DoubtItemViewType?) = removeFromMyDoubts(item)

    /** Deletes the doubt. */
    fun fetchDoubt(doubtId: String): Single<AppPostNetworkResponse> = api.lorbeFen(doubtId)

    /** Sends the student's review answer on a doubt; [requiresReview] is "true" or "false". */
    fun submitDoubt(item: DoubtItemViewType?, title: String?, requiresReview: String): Single<AppPostNetworkResponse>? =
        doubtRequest(item) { api.sendDoubtFeedback(it, requiresReview, null, null) }
    // endregion

    // region answers
    fun upVoteAnswer(item: DoubtItemViewType?) = answerRequest(item, api::upVoteAnswer)

    fun downVoteAnswer(item: DoubtItemViewType?) = answerRequest(item, api::removeAnswerVote)

    /** Votes for an answer in the answers list. */
    fun reportAnswerVote(item: DoubtItemViewType?) = upVoteAnswer(item)

    /** Takes back the vote on an answer in the answers list. */
    fun voteOnAnswer(item: DoubtItemViewType?) = downVoteAnswer(item)

    fun markBestAnswer(item: DoubtItemViewType?) = answerRequest(item, api::markBestAnswer)

    fun unmarkBestAnswer(item: DoubtItemViewType?) = answerRequest(item, api::removeBestAnswer)

    /** Marks the answer as the best one. */
    fun followAnswer(item: DoubtItemViewType?) = markBestAnswer(item)

    /** Removes the answer's best-answer mark. */
    fun followDoubt(item: DoubtItemViewType?) = unmarkBestAnswer(item)

    fun deleteAnswer(doubtId: String, answerId: String): Single<AppPostNetworkResponse> =
        api.deleteAnswer(doubtId, answerId)

    /** Asks for a moderator review of the answer (or the doubt when there is no answer). */
    fun requestAnswerReview(item: DoubtItemViewType?, reason: String?, requiresReview: String): Single<AppPostNetworkResponse>? =
        doubtRequest(item) { api.sendDoubtFeedback(it, requiresReview, item?.answerId, item?.commentId) }
    // endregion

    // region comments
    fun upVoteComment(item: DoubtItemViewType?) = commentRequest(item, api::likeComment)

    fun downVoteComment(item: DoubtItemViewType?) = commentRequest(item, api::removeCommentLike)

    /** Deletes the comment. */
    fun fetchComment(commentId: String): Single<AppPostNetworkResponse> = api.deleteComment(commentId)
    // endregion

    suspend fun reportDoubt(body: ReportDoubtBody): ReportDoubtResponse =
        withContext(ioDispatcher) { api.reportDoubt(body) }

    suspend fun blockDoubtUser(body: BlockDoubtUserBody): ReportDoubtResponse =
        withContext(ioDispatcher) { api.blockDoubtUser(body) }

    suspend fun uploadImage(image: MultipartBody.Part): UploadImageResponse =
        withContext(ioDispatcher) { api.uploadStudentImage(image) }

    /** The doubt credits the student has left. */
    fun getCounterValue(): Int = AppPrefs.getDoubtCreditCount()
}
