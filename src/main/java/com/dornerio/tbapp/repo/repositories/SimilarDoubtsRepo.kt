/*
 * Fetches a posted or existing doubt together with similar doubts and questions from two Retrofit
 * services and turns them into mixed lists of view items for a feed. createDraftDoubt posts a
 * doubt and replaces its search results in place with mapped items, marking the first and last
 * entries and bumping per-type counters that getDoubtCount and getQuestionCount read back.
 * getDoubtAndSimilarDoubts runs its two requests concurrently on ioDispatcher, then builds a list
 * of the original doubt, the top match under one heading and the rest under another. Helpers shape
 * each DoubtsItem into a DoubtItemViewType with tag text, a relative time label and ownership
 * flags.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.DoubtApi
import app.api2.DoubtApi2
import app.goal.state.AppPrefs
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.FeedbackBody
import com.dornerio.tbapp.models.doubts.FeedbackResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.models.doubts.similarDoubts.SimilarDoubtsResponse
import com.dornerio.tbapp.models.misc.DorlaVia
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.dornerio.tbapp.models.misc.User
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SimilarDoubtsRepo : BaseRepo() {

    private val similarDoubtsApi: DoubtApi = retrofit.create(DoubtApi::class.java)

    /**
     * These counters only grow: every createDraftDoubt call on this instance adds to them and
     * nothing in this class resets them.
     */
    private var doubtCount = 0
    private var questionCount = 0

    private val doubtApi = retrofit.create(DoubtApi2::class.java)
    private val questionType = "question"
    private val doubtType = "doubt"

    suspend fun createDraftDoubt(postDoubtBody: PostDoubtBody) =
        withContext(ioDispatcher) {
            val similarDoubtRequest = async {
                similarDoubtsApi.postDoubt(postDoubtBody)
            }

            mapSimilarDoubts(similarDoubtRequest.await())
        }

    suspend fun getDoubtAndSimilarDoubts(
        courseId: String,
        doubtId: String
    ): ArrayList<Any> =
        withContext(ioDispatcher) {
            // Both requests start before either is awaited, so they run in parallel; an exception
            // from either one fails the whole withContext block.
            val doubtRequest = async {
                doubtApi.getDoubt(doubtId)
            }

            val similarDoubtRequest = async {
                similarDoubtsApi.getSimilarDoubts(doubtId)
            }

            buildFeedItems(doubtRequest.await(), similarDoubtRequest.await())
        }

    private fun mapSimilarDoubts(similarDoubtsResponse: BaseResponse<DraftDoubtResponse>) =
        similarDoubtsResponse.apply {
            // The safe calls skip the assignment when data or searchResult is null; otherwise the
            // list is replaced by the mapped view items rather than the original entries.
            data?.searchResult?.doubtsAndQuestions =
                mapDoubtsAndQuestions(similarDoubtsResponse.data?.searchResult?.doubtsAndQuestions) as MutableList<SimilarDoubtsResponse.DoubtAndQuestions>
        }

    private fun mapDoubtsAndQuestions(list: List<SimilarDoubtsResponse.DoubtAndQuestions>?): List<Any>? {
        val feedItems = mutableListOf<Any>()
        // The first and last flags are set on both the doubt and the question of an entry,
        // whatever its type. For three entries, index 0 is first, index 2 is last and index 1 is
        // neither. With a single entry, only the last flags are set, because the lastIndex check
        // wins. Entries of any other type get flags but are not added or counted.
        list?.forEachIndexed { i, item ->
            if (i == list.lastIndex) {
                item.doubt.isLastElement = true
                item.question.lastElement = true
            } else if (i == 0) {
                item.doubt.isFirstElement = true
                item.question.firstElement = true
            }
            if (item.type == doubtType) {
                doubtCount++
                item.doubt.score = item.score
                feedItems.add(item.doubt.toDoubtItemViewType())
            } else if (item.type == questionType) {
                questionCount++
                item.question.score = item.score
                feedItems.add(item.question)
            }

        }
        return feedItems
    }

    private fun buildFeedItems(
        originalDoubtResponseBody: DoubtResponse,
        similarDoubtResponse: BaseResponse<DraftDoubtResponse>?
    ): ArrayList<Any> {
        val feedItems = ArrayList<Any>()
        val additionalFeedItems = ArrayList<Any>()

        // The original doubt always comes first and is the only item built with the similar-doubt
        // flag set to true.
        feedItems.add(originalDoubtResponseBody.data?.doubt.toDoubtItemViewType(true))

        // Only index 0 goes under the top heading; the second heading is added lazily, so a
        // one-result response has none. For results [d1, q1, d2] the list becomes original, top
        // heading, d1, other heading, q1, d2.
        similarDoubtResponse?.data?.searchResult?.doubtsAndQuestions?.forEachIndexed { i, item ->
            if (i == 0) {
                feedItems.add(HeadingItemViewType(R.string.top_similar_doubts))
                if (item.type == doubtType) {
                    feedItems.add(item.doubt.toDoubtItemViewType())
                } else if (item.type == questionType) {
                    item.question.score = item.score
                    feedItems.add(item.question)
                }
            } else {
                if (additionalFeedItems.isEmpty()) {
                    additionalFeedItems.add(HeadingItemViewType(R.string.other_suggested_doubts))
                }
                if (item.type == doubtType) {
                    additionalFeedItems.add(item.doubt.toDoubtItemViewType())
                } else if (item.type == questionType) {
                    item.question.score = item.score
                    additionalFeedItems.add(item.question)
                }
            }

        }
        feedItems.addAll(additionalFeedItems)

        return feedItems
    }

    /**
     * This is a member extension that accepts a null receiver; a null item still yields a view
     * type, with its fields null or false.
     */
    fun DoubtsItem?.toDoubtItemViewType(isSimilarDoubt: Boolean = false) = DoubtItemViewType().also {
        it.entityType = this?.entityType
        it.similarDoubt = isSimilarDoubt
        it.answered = this?.answered
        it.upVotes = this?.upVotes
        it.subjectId = this?.subjectId
        it.upvoted = this?.liked
        it.solved = this?.isSolved
        it.details = this?.details
        it.answersCount = this?.answersCount
        it.id = this?.id
        it.entityId = this?.entityId
        it.user = this?.user
        it.myDoubt = isCurrentUser(this?.user)
        it.addedToMyDoubt = this?.addedToMyDoubt
        it.requiresReview = this?.requiresReview
        it.bestAnswerExists = this?.bestAnswerExists
        // The moderator flag is true only when modStatus is exactly "answered".
        it.moderatorAns = this?.modStatus == "answered"
        it.pageType = "all_doubts_page"
        it.on = formatRelativeTime(this?.on).toString()
        // Deletable and reportable are opposites, both decided by comparing the author id with the
        // stored user id.
        it.canBeDeleted = this?.user?.id == AppPrefs.userId
        it.canBeReported = this?.user?.id != AppPrefs.userId
        it.tags = buildTagsText(this?.dorlaVia)
        it.dorlaVia = firstTag(this?.dorlaVia)
        it.firstElement = this?.isFirstElement ?: false
        it.lastElement = this?.isLastElement ?: false
        it.score = this?.score
    }

    private fun buildTagsText(tags: ArrayList<DorlaVia>?): String {
        tags ?: return ""
        // With two tags, the subject-typed one leads. For instance, topic "algebra" and subject
        // "maths" give "Maths > Algebra". If tags[0] is not a subject, tags[1] is placed first.
        // Three or more tags give an empty string.
        return when (tags.size) {
            0 -> ""
            1 -> tags[0].name?.capitalizeFirst() ?: ""
            2 -> {
                val first = if (tags[0].type == "subject") tags[0] else tags[1]
                val second = if (tags[0].type == "subject") tags[1] else tags[0]
                "${first.name?.capitalizeFirst()} > ${second.name?.capitalizeFirst()}"
            }
            else -> ""
        }
    }

    private fun firstTag(tags: ArrayList<DorlaVia>?): DorlaVia? {
        tags ?: return null
        return if (tags.isNullOrEmpty()) null else tags[0]
    }

    // Elapsed time since the given server timestamp, e.g. "• 3h".
    fun formatRelativeTime(createdAt: String?): String {
        val date = createdAt?.let { AppUtils.parseServerTime(it) }
        val givenTimeMillis = date?.time
        val current = System.currentTimeMillis()
        // A null or unparseable timestamp produces a blank label.
        givenTimeMillis ?: return ""
        // Each unit is truncated from the epoch on its own, so differences compare boundary counts
        // rather than elapsed time. For example, created at 10:50 and now 12:10 gives 2 hours
        // against 80 minutes, which passes the hour check and yields "2h". Days use UTC day
        // boundaries.
        val startHours = TimeUnit.MILLISECONDS.toHours(givenTimeMillis)
        val startMinutes = TimeUnit.MILLISECONDS.toMinutes(givenTimeMillis)
        val startSeconds = TimeUnit.MILLISECONDS.toSeconds(givenTimeMillis)
        val startDays = TimeUnit.MILLISECONDS.toDays(givenTimeMillis)

        val endHours = TimeUnit.MILLISECONDS.toHours(current)
        val endMinutes = TimeUnit.MILLISECONDS.toMinutes(current)
        val endSeconds = TimeUnit.MILLISECONDS.toSeconds(current)
        val endDays = TimeUnit.MILLISECONDS.toDays(current)

        val value = when {
            endDays != startDays && (endHours - startHours) > 23 -> {
                "${endDays - startDays}d"
            }
            endHours != startHours && (endMinutes - startMinutes) > 59 -> {
                "${endHours - startHours}h"
            }
            endMinutes != startMinutes && (endSeconds - startSeconds) > 59 -> {
                "${endMinutes - startMinutes}m"
            }
            // abs covers a timestamp slightly ahead of the device clock within the same minute;
            // the same second gives an empty value.
            endSeconds != startSeconds -> {
                "${abs(endSeconds - startSeconds)}s"
            }
            else -> ""
        }

        // The bullet is always prefixed once a timestamp parses, so an empty value still returns
        // the bullet and a space.
        return "\u2022 $value"
    }

    private fun isCurrentUser(user: User?): Boolean {
        // A null user is never treated as the current user.
        return if (user != null) user.id.equals(AppPrefs.userId) else false
    }

    suspend fun postReview(
        id: String,
        isSatisfied: String,
        reason: String,
        score: String
    ): FeedbackResponse {
        return withContext(ioDispatcher) {
            // FeedbackBody takes reason, satisfaction and score in that order, which differs from
            // this method's parameter order.
            val feedbackBody = FeedbackBody(reason, isSatisfied, score)

            val feedbackRequest = async {
                similarDoubtsApi.postDoubtFeedback(
                    id,
                    feedbackBody
                )
            }
            feedbackRequest.await()
        }
    }

    suspend fun setDoubtGoalData(doubtGoalBundle: DoubtGoalBundle) {
        withContext(ioDispatcher) {
            // Stores the bundle in AppPrefs off the main thread.
            AppPrefs.setDoubtGoalData(doubtGoalBundle)
        }
    }

    fun getDoubtCount() = doubtCount

    fun getQuestionCount() = questionCount


    fun String.capitalizeFirst(): String {
        // Only strings longer than one character are changed: "maths" becomes "Maths", but "a"
        // stays "a".
        if (this.length > 1)
            return this.substring(0, 1).uppercase() + this.substring(1)
        return this
    }
}
