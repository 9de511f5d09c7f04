/*
 * Wraps the doubt endpoints and keeps the state of two screens. One is the doubts list
 * (doubtItems), which a first page replaces and a later page extends. The other is a doubt's page
 * (pageItems): the doubt row, then each answer row followed by its comment rows. The item actions
 * return an RxJava Single, or null when the item lacks the id they need. The list and page methods
 * change the kept list and return a new ArrayList of it, so later changes don't show in a list
 * already returned. Answer and comment paging are tracked in loadedCount, hasMore, commentPages
 * and commentsFetched, which the page loads update.
 */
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
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.dnd.DoubtDescription
import com.dornerio.tbapp.models.dnd.tag.DorlaVia
import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.doubts.answer.DoubtAnswerResponse
import com.dornerio.tbapp.models.doubts.answer.PostAnswerResponse
import com.dornerio.tbapp.models.doubts.comments.PostCommentRequestBody
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.dornerio.tbapp.models.misc.DoubtsResponse
import com.dornerio.tbapp.models.myAnswer.MyAnswerResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import com.dornerio.tbapp.resource_module.R
import doubt.model.DoubtAttachments
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * The actions on doubts, answers and comments: votes, the student's own doubt list, best
 * answers, deletion, review requests, reports and image upload. A request is null when the item
 * lacks the id it needs.
 */
class DoubtRepository : BaseRepo() {

    /**
     * Created on first use from BaseRepo's retrofit, so no service is built until a request needs
     * one.
     */
    private val api: DoubtApi2 by lazy { retrofit.create(DoubtApi2::class.java) }
    /**
     * Used here only for formatRelativeTime on the rows' times.
     */
    private val similarDoubtsRepo by lazy { SimilarDoubtsRepo() }

    /**
     * Runs the call with the item's doubt id. A null item, a null id or an empty id returns null,
     * and no request is made.
     */
    private fun doubtRequest(item: DoubtItemViewType?, call: (String) -> Single<AppPostNetworkResponse>) =
        item?.id?.takeIf { it.isNotEmpty() }?.let(call)

    /**
     * Needs both ids. The first one that is null or empty returns null before anything is called,
     * and the ids are passed as doubt id, then answer id.
     */
    private fun answerRequest(
        item: DoubtItemViewType?,
        call: (String, String) -> Single<AppPostNetworkResponse>
    ): Single<AppPostNetworkResponse>? {
        val doubtId = item?.id?.takeIf { it.isNotEmpty() } ?: return null
        val answerId = item.answerId?.takeIf { it.isNotEmpty() } ?: return null
        return call(doubtId, answerId)
    }

    /**
     * Comment actions check and pass only the comment id, not the doubt or answer id.
     */
    private fun commentRequest(item: DoubtItemViewType?, call: (String) -> Single<AppPostNetworkResponse>) =
        item?.commentId?.takeIf { it.isNotEmpty() }?.let(call)

    // region doubts
    fun upVoteDoubt(item: DoubtItemViewType?) = doubtRequest(item, api::upVoteDoubt)

    fun downVoteDoubt(item: DoubtItemViewType?) = doubtRequest(item, api::removeDoubtVote)

    /** Votes for a similar doubt. */
    fun flagDoubt(item: DoubtItemViewType?) = upVoteDoubt(item)

    /** Takes back the vote on a similar doubt. */
    fun lorbeFen(item: DoubtItemViewType?) = downVoteDoubt(item)

    /**
     * Same id check as the votes, so an item without a doubt id sends nothing.
     */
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

    /**
     * Best-answer marking goes through answerRequest, so it needs the doubt id and the answer id
     * together.
     */
    fun markBestAnswer(item: DoubtItemViewType?) = answerRequest(item, api::markBestAnswer)

    fun unmarkBestAnswer(item: DoubtItemViewType?) = answerRequest(item, api::removeBestAnswer)

    /** Marks the answer as the best one. */
    fun followAnswer(item: DoubtItemViewType?) = markBestAnswer(item)

    /** Removes the answer's best-answer mark. */
    fun followDoubt(item: DoubtItemViewType?) = unmarkBestAnswer(item)

    /**
     * Takes the ids as given, with none of the null or empty checks of the item-based answer
     * actions.
     */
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

    /**
     * Runs on ioDispatcher like reportDoubt, and answers with the same response type.
     */
    suspend fun blockDoubtUser(body: BlockDoubtUserBody): ReportDoubtResponse =
        withContext(ioDispatcher) { api.blockDoubtUser(body) }

    /**
     * The image goes as one multipart part and is sent on ioDispatcher.
     */
    suspend fun uploadImage(image: MultipartBody.Part): UploadImageResponse =
        withContext(ioDispatcher) { api.uploadStudentImage(image) }

    /** The doubt credits the student has left. */
    fun getCounterValue(): Int = AppPrefs.getDoubtCreditCount()

    // region lists: the doubts list, a doubt's page (doubt, answers, comments) and the add screens
    val apiService: DoubtApi2 get() = api
    /**
     * Internal, so code elsewhere in the module can reach it through this repository. It is
     * created on first use.
     */
    internal val subjectFilterRepo by lazy { SubjectFilterRepo() }
    /**
     * A getter that hands back the DoubtCredits object, which reads the credit count from the
     * preferences.
     */
    internal val doubtDao get() = DoubtCredits

    var examFilter: String = ""
    var statusFilter: String = ""
    /** Answers already loaded on the doubt page; the next page starts here. */
    var loadedCount: Int = 0
    /**
     * Answer page size. A page at least this long sets hasMore in mapAnswers.
     */
    var pageSize: Int = 10
    var answerSortOrder: String = ""
    /**
     * Comment page size. It is used both for the skip of an answer's next comment page and to
     * decide when that answer's comments are all fetched.
     */
    var commentPageSize: Int = 10
    var commentSortOrder: String = ""

    /**
     * Per answer id, the number of comment pages loaded so far. An absent id counts as 0.
     */
    private val commentPages = HashMap<String, Int>()
    /**
     * Per answer id, set to true once a comment page comes back shorter than commentPageSize.
     */
    private val commentsFetched = HashMap<String, Boolean>()
    /**
     * Set by mapAnswers from the size of the last answer page.
     */
    private var hasMore = false
    /**
     * The doubt page's rows in display order. getComment relies on each answer's comments directly
     * following it.
     */
    private var pageItems = ArrayList<Any>()
    /**
     * The doubts list rows, kept so single rows can be replaced, added or removed without
     * reloading.
     */
    private var doubtItems = ArrayList<DoubtItemViewType>()
    /**
     * The subject filters last fetched or passed to buildDoubtDetail. It stays null until one of
     * those runs.
     */
    private var subjects: LinkedHashMap<String, SubjectFilter>? = null

    /**
     * The skip for an answer's next comment page: pages loaded times page size. For example, 2
     * pages of 10 give 20, and an answer with no pages gives 0.
     */
    fun commentPageFor(answerId: String): Int = (commentPages[answerId] ?: 0) * commentPageSize

    fun getUserId(): String = AppPrefs.getUserId()

    /** The course whose doubts were listed last; empty outside a course. */
    fun getCourseId(): String = courseId

    /**
     * Set by fetchDoubtItems: the entity id when the list is for a product, else empty.
     */
    private var courseId: String = ""

    fun getHasMore(): Boolean = hasMore

    /**
     * Returns the map itself behind the read-only Map type, so it keeps changing as getComment
     * loads more pages.
     */
    fun getCommentsFetchedMap(): Map<String, Boolean> = commentsFetched

    /**
     * False both when filters were never loaded and when the loaded map is empty.
     */
    fun hasSubjects(): Boolean = !subjects.isNullOrEmpty()

    /**
     * Tags without an id are dropped, so the result can be shorter than the input.
     */
    fun mapTags(tags: ArrayList<DorlaVia>): List<String> = tags.mapNotNull { it.id }

    /**
     * Passes the arguments in the endpoint's order, which puts filter and level before courseId,
     * unlike this method's parameter order.
     */
    suspend fun fetchDoubts(
        subject: String, tag: String, page: Int, limit: Int, sort: String, userId: String,
        courseId: String, filter: String, level: String, search: String
    ): DoubtsResponse = api.getAllGlobalDoubts(subject, tag, page, limit, sort, userId, filter, level, courseId, search)

    suspend fun getStudentsDoubtCreditCount(): Int = StudentsDoubtCreditCountSuspendLambda(this)()

    /**
     * Keeps the fetched filters in subjects, so hasSubjects turns true when any came back.
     */
    suspend fun fetchSubjectFiltersIfProduct(productId: String): LinkedHashMap<String, SubjectFilter> =
        SubjectFiltersCoroutine(this, productId).invoke().also { subjects = it }

    /**
     * Same endpoint as getAllMasterDoubts, but with the given subject ids in place of "".
     */
    suspend fun getAllUserDoubts(
        subjectIds: String, entityType: String, entityId: String, skip: Int, limit: Int, lid: String, tagFilter: String
    ): DoubtsResponse = api.getMyDoubts(entityType, entityId, skip, limit, subjectIds, lid, tagFilter, "")

    suspend fun getAltMasterAllDoubts(entityType: String, entityId: String, skip: Int, limit: Int, lid: String): DoubtsResponse =
        api.getDoubts(entityType, entityId, skip, limit, "", lid)

    suspend fun getAllMasterDoubts(
        entityType: String, entityId: String, skip: Int, limit: Int, lid: String, tagFilter: String
    ): DoubtsResponse = api.getMyDoubts(entityType, entityId, skip, limit, "", lid, tagFilter, "")

    /**
     * Same endpoint as getGlobalAllDoubt, but it passes "all_doubts_page" where that one passes
     * "".
     */
    suspend fun getMasterAllDoubts(
        entityType: String, entityId: String, skip: Int, limit: Int, lid: String, goalIds: String,
        subjectIds: String, tagFilter: String
    ): DoubtsResponse = api.getAllGlobalDoubts(entityType, entityId, skip, limit, subjectIds, lid, tagFilter, "all_doubts_page", goalIds = goalIds)

    suspend fun getGlobalAllDoubt(
        entityType: String, entityId: String, skip: Int, limit: Int, lid: String, goalIds: String,
        subjectIds: String, tagFilter: String
    ): DoubtsResponse = api.getAllGlobalDoubts(entityType, entityId, skip, limit, subjectIds, lid, tagFilter, "", goalIds = goalIds)

    suspend fun getMyAnswer(type: String, entityId: String, skip: Int, limit: Int, lid: String): MyAnswerResponse =
        MyAnswerSuspendLambda(this, type, entityId, skip, limit, lid)()

    /** One page of the doubts list; a page after the first is added to the list kept so far. */
    suspend fun fetchDoubtItems(
        entityType: String, entityId: String, pageType: String, skip: Int, limit: Int, subjectFilter: String,
        sortOrder: String, type: String, doubtType: String, goalId: String
    ): List<DoubtItemViewType> = withContext(ioDispatcher) {
        // Set before the request, so getCourseId reflects this call even when the request fails.
        courseId = if (entityType == "product") entityId else ""
        // coroutineScope hands the helper a scope whose child coroutines must all finish before
        // page is returned. A failure in one of them cancels the others and is thrown here.
        val page = coroutineScope {
            GetAllDoubtsCoroutine(
                pageType, entityType, this@DoubtRepository, subjectFilter, entityId, skip, limit,
                sortOrder, type, goalId, doubtType
            ).invoke(this)
        }
        // Skip 0 starts the list over, and any other skip appends. Pages must therefore come in
        // order, for example skip 0, then 10, then 20; a repeated page would add its rows twice.
        if (skip == 0) doubtItems = ArrayList(page) else doubtItems.addAll(page)
        page
    }

    /** Doubts for the dashboard's doubt section of a goal (e.g. the mains answers). */
    suspend fun getDoubts(tab: String, searchText: String, sortBy: String, goalId: String): List<DoubtItemViewType>? =
        withContext(ioDispatcher) {
            val response = DashboardDoubtsCoroutine(this@DoubtRepository, tab, searchText, "", sortBy).invoke()
            // Every row gets the goal id and the dashboard flag. Only the mainsAnswer tab sets
            // fromMainsAnswerWriting.
            mapDoubtsResponse(response, null, "all_doubts_page", "", getCounterValue()).onEach {
                it.goalId = goalId
                it.fromGalraVelDashboard = true
                it.fromMainsAnswerWriting = tab == "mainsAnswer"
            }
        }

    fun mapDoubtsResponse(
        response: DoubtsResponse?, filters: Map<String, SubjectFilter>?, pageType: String,
        subjectId: String, creditCount: Int
    ): List<DoubtItemViewType> {
        // No response or no doubts gives an empty list.
        val doubts = response?.data?.doubts ?: return emptyList()
        return doubts.mapIndexed { i, item ->
            item.toViewType("doubt", pageType).also {
                // A doubt's own subject id is used first, and subjectId only for doubts without
                // one. No filters leaves subjectFilter null.
                it.subjectFilter = filters?.get(item.subjectId ?: subjectId)
                it.studentsDoubtCreditCount = creditCount
                // A list of one doubt marks it both first and last.
                it.firstElement = i == 0
                it.lastElement = i == doubts.lastIndex
            }
        }
    }

    fun mapMyAnswers(
        response: MyAnswerResponse?, filters: Map<String, SubjectFilter>?, pageType: String, subjectId: String
    ): List<DoubtItemViewType> {
        val doubts = response?.data?.doubts ?: return emptyList()
        return doubts.map { item ->
            item.toViewType("my_answer", pageType).also {
                it.subjectFilter = filters?.get(item.subjectId ?: subjectId)
                val answer = item.myAnswer
                it.myAnswerCount = item.myAnswersCount
                it.myAnswerId = answer?.id
                it.myAnswerOn = answer?.on?.let { on -> similarDoubtsRepo.formatRelativeTime(on) }
                it.myAnswerDetails = answer?.details
                it.myAnswerUser = answer?.user
                // Deletable only when the answer's author is the signed-in user, and reportable
                // exactly when not deletable. An answer with no user is therefore reportable.
                it.myAnswercanBeDeleted = answer?.user?.id == AppPrefs.getUserId()
                it.myAnswercanBeReported = !it.myAnswercanBeDeleted
            }
        }
    }

    fun replaceDoubtItem(item: DoubtItemViewType): List<DoubtItemViewType> {
        // Matched by doubt id. A doubt that isn't in the list leaves the list unchanged.
        val i = doubtItems.indexOfFirst { it.id == item.id }
        if (i >= 0) doubtItems[i] = item
        return ArrayList(doubtItems)
    }

    fun prependDoubtItem(item: DoubtItemViewType): List<DoubtItemViewType> {
        // Any earlier copy is removed first, so the doubt appears once, at the top.
        doubtItems.removeAll { it.id == item.id }
        doubtItems.add(0, item)
        return ArrayList(doubtItems)
    }

    fun removeDoubt(doubtId: String, pageType: String): List<DoubtItemViewType> {
        // Removes rows by doubt id. An empty pageType argument, or a row with no pageType, matches
        // any page; otherwise the page types must be equal.
        doubtItems.removeAll { it.id == doubtId && (pageType.isEmpty() || it.pageType == null || it.pageType == pageType) }
        return ArrayList(doubtItems)
    }

    fun removeDoubtItem(item: DoubtItemViewType): List<DoubtItemViewType> {
        doubtItems.removeAll { it.id == item.id }
        return ArrayList(doubtItems)
    }

    /**
     * The doubt's page: the doubt, then its answers. The first call loads the doubt and the first
     * answers; later calls add the next page of answers while getHasMore() is true.
     */
    suspend fun fetchDoubtsPage(topicId: String?, doubtId: String, openDoubt: Boolean): ArrayList<Any> =
        withContext(ioDispatcher) {
            // A full reload happens when nothing is held or loadedCount is 0. It replaces all
            // rows, comments included. Otherwise the next answer page is appended only while
            // hasMore is true, and with no more answers the held rows are returned unchanged.
            if (pageItems.isEmpty() || loadedCount == 0) {
                pageItems = coroutineScope { GetDoubtCoroutine(topicId, this@DoubtRepository, openDoubt, doubtId).invoke(this) }
            } else if (hasMore) {
                val answers = DoubtAnswersCoroutine(this@DoubtRepository, doubtId).invoke()
                // New answer rows take the tags of the doubt row at the head of the page.
                pageItems.addAll(mapAnswers(answers, doubtId, openDoubt, (pageItems.firstOrNull() as? DoubtItemViewType)?.tags))
            }
            ArrayList(pageItems)
        }

    fun buildDoubtDetail(
        doubt: DoubtResponse, filters: LinkedHashMap<String, SubjectFilter>?, answers: DoubtAnswerResponse,
        fromExamScreen: Boolean
    ): ArrayList<Any> {
        // A null filters argument keeps the filters already held.
        subjects = filters ?: subjects
        val items = ArrayList<Any>()
        val doubtItem = doubt.data?.doubt
        doubtItem?.let {
            items.add(it.toViewType("doubt", "doubt_page").also { item ->
                item.subjectFilter = filters?.get(it.subjectId ?: "")
                item.isFromExamScreen = fromExamScreen
                item.studentsDoubtCreditCount = getCounterValue()
            })
        }
        // The answers are mapped even when there is no doubt; they then get "" as their doubt id
        // and null as the doubt's tags.
        items.addAll(mapAnswers(answers, doubtItem?.id ?: "", fromExamScreen, (items.firstOrNull() as? DoubtItemViewType)?.tags))
        return items
    }

    private fun mapAnswers(answers: DoubtAnswerResponse, doubtId: String, fromExamScreen: Boolean, doubtTags: String?): List<DoubtItemViewType> {
        val list = answers.data?.answers.orEmpty()
        // Grows by each page, for example two pages of 10 leave it at 20.
        loadedCount += list.size
        // A full page, for example 10 of 10, sets hasMore, and a shorter one clears it. When the
        // answers total an exact multiple of pageSize, one more load comes back empty before
        // hasMore turns false.
        hasMore = list.size >= pageSize
        return list.map { answer ->
            answer.toViewType("answers", "doubt_page").also {
                // An answer row holds the doubt's id in id and its own id in answerId.
                it.id = doubtId
                // An answer row carries its doubt's tags, as it carries its id ("" for a doubt without tags).
                it.tags = doubtTags.orEmpty()
                it.answerId = answer.id
                it.isBestAnswer = answer.isBestAnswer == true
                it.isFromExamScreen = fromExamScreen
            }
        }
    }

    /** Loads the next comments of an answer and puts them right after the answer and its earlier comments. */
    suspend fun getComment(answerId: String): ArrayList<Any> = withContext(ioDispatcher) {
        val response = GetCommentCoroutine(this@DoubtRepository, answerId).invoke()
        val comments = response.data?.comments.orEmpty()
        // The page is counted before its size is checked, so commentPageFor moves to the next skip
        // even when this page was the last.
        commentPages[answerId] = (commentPages[answerId] ?: 0) + 1
        // A short page, for example 4 of 10, marks this answer's comments as all fetched.
        if (comments.size < commentPageSize) commentsFetched[answerId] = true
        // When the answer isn't on the page, the counters still advance but no rows are added.
        val answerIndex = pageItems.indexOfFirst { it is DoubtItemViewType && it.type == "answers" && it.answerId == answerId }
        if (answerIndex >= 0) {
            val answer = pageItems[answerIndex] as DoubtItemViewType
            answer.allCommentsFetched = commentsFetched[answerId] == true
            var insertAt = answerIndex + 1
            // Steps past this answer's comment rows already shown, so the new page goes after the
            // earlier comments and before the next answer.
            while (insertAt < pageItems.size && (pageItems[insertAt] as? DoubtItemViewType)?.let { it.type == "comment" && it.answerId == answerId } == true) insertAt++
            pageItems.addAll(insertAt, comments.map { comment ->
                comment.toViewType("comment", "doubt_page").also {
                    // Comment rows carry their answer's doubt id and answer id, which lets
                    // removeAnswerItems and updateItemInList match them.
                    it.id = answer.id
                    it.answerId = answerId
                    it.commentId = comment.id
                }
            })
        }
        ArrayList(pageItems)
    }

    /** Marks the given answer as the doubt's best answer, and no other. */
    fun updateBestAnswer(type: DoubtItemViewType): ArrayList<Any> {
        // Only answer rows and the doubt row change. Passing an item whose isBestAnswer is false
        // clears every answer's mark and bestAnswerExists.
        pageItems.filterIsInstance<DoubtItemViewType>().forEach {
            when (it.type) {
                "answers" -> it.isBestAnswer = it.answerId == type.answerId && type.isBestAnswer
                "doubt" -> it.bestAnswerExists = type.isBestAnswer
            }
        }
        return ArrayList(pageItems)
    }

    /** Drops a deleted answer with its comments, or a deleted comment. */
    fun removeAnswerItems(bundle: LorbeFenBundle): ArrayList<Any> {
        // With no commentId, the bundle names an answer, and every row with that answerId goes:
        // the answer and its comments. Otherwise only the rows with that commentId go. The null
        // check keeps a null answerId from matching rows without one.
        pageItems.removeAll {
            it is DoubtItemViewType && if (bundle.commentId.isNullOrEmpty()) it.answerId != null && it.answerId == bundle.answerId
            else it.commentId == bundle.commentId
        }
        return ArrayList(pageItems)
    }

    /** Puts the changed item in place of the one with the same doubt, answer and comment ids. */
    fun updateItemInList(type: DoubtItemViewType): ArrayList<Any> {
        // All four keys must match, so a comment is found only with its type, doubt id, answer id
        // and comment id.
        val i = pageItems.indexOfFirst {
            it is DoubtItemViewType && it.type == type.type && it.id == type.id && it.answerId == type.answerId && it.commentId == type.commentId
        }
        if (i >= 0) pageItems[i] = type
        return ArrayList(pageItems)
    }

    /** The add-answer screen: the doubt, then the text box and the images. */
    suspend fun getAddAnswer(doubtId: String, isAnswer: Boolean): ArrayList<Any?> = withContext(ioDispatcher) {
        val doubt = AddAnswerSuspendLambda(this@DoubtRepository, doubtId)()
        // Typed Any? because the doubt may be null. toViewType still builds a row then, with its
        // data fields null.
        arrayListOf<Any?>(
            doubt.data?.doubt.toViewType(if (isAnswer) "answer" else "doubt", "add_answer_page"),
            DoubtDescription("", R.string.answer_to_this_doubt),
            DoubtAttachments()
        )
    }

    /** The add-comment screen: the answer commented on, then the text box and the images. */
    suspend fun getAddComment(doubtId: String, answerId: String, isFromExamScreen: Boolean): ArrayList<Any> =
        withContext(ioDispatcher) {
            val answer = AddCommentSuspendLambda(this@DoubtRepository, doubtId, answerId)()
            arrayListOf(
                answer.data?.doubt.toViewType("answer", "add_comment_page").also {
                    it.id = doubtId
                    it.answerId = answerId
                    it.isFromExamScreen = isFromExamScreen
                },
                DoubtDescription("", R.string.comment_on_this_answer),
                DoubtAttachments()
            )
        }

    suspend fun postAnswer(doubtId: String, items: ArrayList<*>, text: Any?, goalId: String): PostAnswerResponse =
        withContext(ioDispatcher) { PostAnswerCall(items, goalId, text, this@DoubtRepository, doubtId).call() }

    suspend fun postComment(items: ArrayList<*>, text: Any?): PostCommentResponse =
        withContext(ioDispatcher) { PostCommentCall(items, text, this@DoubtRepository).call() }

    /** A moderator's reply on an answer, posted as a comment. */
    suspend fun postReply(text: String, answerId: String): PostCommentResponse = withContext(ioDispatcher) {
        // Built from the answer id and "answer", with the text set afterwards on its details.
        val body = PostCommentRequestBody(answerId, "answer")
        body.details.text = text
        api.postComment(body)
    }

    suspend fun patchDoubt(doubtId: String, tags: ArrayList<DorlaVia>, bundle: DoubtGoalBundle?): DoubtResponse =
        withContext(ioDispatcher) { PatchDoubtCall(this@DoubtRepository, tags, bundle, doubtId).call() }

    /**
     * Only writes the preferences, but still moves the write off the caller's thread.
     */
    suspend fun updateDoubtGoal(bundle: DoubtGoalBundle) = withContext(ioDispatcher) { AppPrefs.setDoubtGoalData(bundle) }

    /** The first doubt asked on a test analysis, as a doubt row. */
    fun buildAnalysisDoubtItem(response: DoubtsResponseOnAnalysis, pageType: String): DoubtItemViewType {
        // Only the first doubt is used. No doubts gives a row with a null id and user, and myDoubt
        // false.
        val doubt = response.data?.doubts?.firstOrNull()
        return DoubtItemViewType().also {
            it.id = doubt?.id
            it.type = "doubt"
            it.pageType = pageType
            it.user = doubt?.user
            // Prefers a tag of type subject, else the first tag.
            it.dorlaVia = doubt?.tags?.firstOrNull { tag -> tag?.type == "subject" } ?: doubt?.tags?.firstOrNull()
            // Tag names joined with " > ", for example Maths and Algebra give "Maths > Algebra".
            // The result is null when the doubt has no tags list.
            it.tags = doubt?.tags?.mapNotNull { tag -> tag?.name }?.joinToString(" > ")
            it.myDoubt = doubt?.user?.id == AppPrefs.getUserId()
        }
    }

    /**
     * A null receiver gives a row with only type and pageType set, null data fields and myDoubt
     * false, so it can be reported but not deleted.
     */
    private fun DoubtsItem?.toViewType(type: String, pageType: String) = DoubtItemViewType().also {
        it.type = type
        it.pageType = pageType
        it.id = this?.id
        it.entityId = this?.entityId
        it.entityType = this?.entityType
        it.subjectId = this?.subjectId
        it.details = this?.details
        it.user = this?.user
        // The rows show the time since the doubt was asked ("• 3d"), as SimilarDoubtsRepo builds it.
        it.on = this?.on?.let { on -> similarDoubtsRepo.formatRelativeTime(on) }
        it.upVotes = this?.upVotes
        it.upvoted = this?.liked
        it.answered = this?.answered
        it.solved = this?.isSolved
        it.answersCount = this?.answersCount
        it.commentsCount = this?.commentsCount
        it.addedToMyDoubt = this?.addedToMyDoubt
        it.requiresReview = this?.requiresReview
        it.bestAnswerExists = this?.bestAnswerExists
        it.moderatorAns = this?.modStatus == "answered"
        it.dorlaVia = this?.dorlaVia?.firstOrNull()
        it.tags = this?.dorlaVia?.mapNotNull { tag -> tag.name }?.joinToString(" > ")
        it.score = this?.score
        // The null check keeps a doubt with no user id from counting as the student's own.
        it.myDoubt = this?.user?.id != null && this.user?.id == AppPrefs.getUserId()
        // Own doubts can be deleted, and any other doubt only reported.
        it.canBeDeleted = it.myDoubt
        it.canBeReported = !it.myDoubt
    }
    // endregion
}

/** The doubt list helpers call the repository by this name. */
typealias DoubtsRepo = DoubtRepository

/** The doubt credits the student has left, as kept in the preferences. */
internal object DoubtCredits {
    /**
     * Suspend only in its signature: it reads the preference directly, without switching threads.
     */
    suspend fun studentsDoubtCreditCount(): Int = AppPrefs.getDoubtCreditCount()
}
