/*
 * Wraps two Retrofit services, one for saved lessons, videos and notes and one for saved
 * questions, in suspend functions that run each request on ioDispatcher, plus two RxJava Single
 * calls. Saved-question responses pass through mapSavedQuestions, which turns them into one flat
 * list mixing SavedSubjectQuestionDate month headers and SavedSubjectQuestionData rows. That
 * mapping keeps its progress in the public fields dateMap, dateItems, questionItems and index.
 * Pages of one list must therefore be requested in order starting at page 0, and any call that
 * maps as page 0 (search, subject list) resets that state for every caller. Chapter responses
 * become SavedQuestionChapters or SavedItemChapter entries with null counts, ids and titles
 * replaced by defaults.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.SavedItemsApi2
import app.api2.SavedQuestionApi
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.common.entity.SaveNotesEntityRequest
import com.dornerio.tbapp.models.common.entity.SaveVideoEntityRequest
import com.dornerio.tbapp.models.savedItems.SavedItemChapter
import com.dornerio.tbapp.models.savedItems.api.chapters.SubjectChaptersResponse
import com.dornerio.tbapp.models.savedQuestions.SaveQuestionResponseBody
import com.dornerio.tbapp.models.savedQuestions.SavedQuestionChapters
import com.dornerio.tbapp.models.savedQuestions.SavedQuestionsSubjectList
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionData
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionDate
import com.dornerio.tbapp.models.savedQuestions.api.GlobalConcept
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestion
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.models.savedQuestions.api.chapters.SubjectChapters
import com.dornerio.tbapp.models.savedQuestions.api.subject.SavedQuestionSubjects
import com.dornerio.tbapp.models.savedQuestions.api.subject.Subject
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.savedQuestions.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import io.reactivex.Single

class SavedItemsRepo : BaseRepo() {

    /**
     * Both services are created from the same BaseRepo Retrofit instance when the repo is
     * constructed.
     */
    private val savedQuestionApi = getRetrofit().create(SavedQuestionApi::class.java)
    private val savedItemsApi = getRetrofit().create(SavedItemsApi2::class.java)
    /**
     * Month labels already emitted per filter (subject id), so each month header appears once per
     * list even across pages.
     */
    var dateMap = hashMapOf<String, MutableList<String>>()
    /**
     * Running position of the next question across pages. Every returned question increments it,
     * including ones skipped because their qid is in qids, and page 0 resets it to zero.
     */
    var index = 0
    /**
     * The accumulated headers and rows returned by mapSavedQuestions. Page 0 replaces it with a
     * new list, and later pages append to it.
     */
    var dateItems = mutableListOf<Any>()
    /**
     * Questions from the responses, with titles trimmed by stripTrailingPipe; it is reset and
     * refilled the same way as dateItems.
     */
    var questionItems = mutableListOf<Any>()
    /**
     * Question ids that mapSavedQuestions leaves out of both questionItems and dateItems.
     */
    val qids = mutableListOf<String>()
    /** Saved-question counts by subject id, as the saved-questions screen last counted them. */
    var subjectQuestionCounts = hashMapOf<String, Int>()

    /**
     * The JSON text {"savedQuestions": {"data": 1}}, passed by getQuestionInParticularLanguage
     * with its request.
     */
    private val jsonObj = "{" +
            "\"savedQuestions\": {" + "\"data\": 1" + "}" +
            "}";

    /**
     * Each save and unsave call awaits an async child inside withContext, so the request runs on
     * ioDispatcher, the caller suspends until it finishes, and any exception from the API reaches
     * the caller. The unsave variants send only the id taken from the request object.
     */
    suspend fun saveNotesItem(request: SaveNotesEntityRequest) = withContext(ioDispatcher) {
        return@withContext async { savedItemsApi.saveNote(request) }.await()
    }

    suspend fun unSaveNotesItem(request: SaveNotesEntityRequest) = withContext(ioDispatcher) {
        return@withContext async { savedItemsApi.deleteSavedNote(request.noteId) }.await()
    }

    suspend fun saveVideoItem(request: SaveVideoEntityRequest) = withContext(ioDispatcher) {
        return@withContext async { savedItemsApi.saveVideo(request) }.await()
    }

    suspend fun unSaveVideoItem(request: SaveVideoEntityRequest) = withContext(ioDispatcher) {
        return@withContext async { savedItemsApi.deleteSavedVideo(request.videoId) }.await()
    }

    suspend fun saveItem(request: SaveEntityRequest) = withContext(ioDispatcher) {
        return@withContext async { savedItemsApi.saveLesson(request) }.await()
    }

    suspend fun unSaveItem(request: SaveEntityRequest) = withContext(ioDispatcher) {
        return@withContext async { savedItemsApi.deleteSavedLesson(request.lid) }.await()
    }

    /**
     * Fetches one page of saved questions for path and maps it with the accumulated state. Pass
     * pageIndex 0 for the first page, which clears earlier rows; title is copied into each row,
     * and the fifth API argument is always empty.
     */
    suspend fun getSubjectQuestionListData(path: String, filter: String, pageIndex: Int, perPage: Int, search: String, sort: String, title: String): List<Any?> {
        return withContext(ioDispatcher) {
            val response = async {
                savedQuestionApi.getSavedQuestionDetails(
                    path,
                    filter,
                    pageIndex,
                    perPage,
                    "",
                    search,
                    sort
                )
            }.await()

            mapSavedQuestions(
                response,
                filter,
                pageIndex,
                title
            )
        }

    }

    /**
     * Copies the questions as they are, with no qid filtering, title trimming or date headers.
     */
    private fun mapSavedQuestionList(question: SavedQuestion): List<Any> {
        val list = mutableListOf<Any>()
        question.data?.savedQuestions?.forEach {
            list.add(it)
        }
        return list
    }

    private fun mapSavedQuestions(
        savedQuestions: SavedQuestion,
        filter: String,
        pageIndex: Int,
        title: String
    ): MutableList<Any> {
        // Page 0 starts a fresh list. An existing date list for filter is emptied rather than
        // removed, so the key stays and the later else-if branch finds a non-null list.
        if (pageIndex == 0) {
            if (dateMap.containsKey(filter)) {
                dateMap[filter] = arrayListOf()
            }
            dateItems = mutableListOf()
            questionItems = mutableListOf()
            index = 0
        }

        // This first pass only fills questionItems. It writes the trimmed title back into the
        // response object, so the second pass already reads trimmed titles.
        savedQuestions.data?.savedQuestions?.let {
            it.forEach { response: SavedQuestionListData ->
                if (!qids.contains(response.qid)) {
                    response.run {
                        response.title?.let { response.title = stripTrailingPipe(it) }
                        questionItems.add(response)
                    }
                }
            }
        }
        savedQuestions.data?.let {
            it.savedQuestions?.let { questions ->
                var date = ""
                questions.forEach { response: SavedQuestionListData ->
                    index++
                    if (!qids.contains(response.qid)) {
                        response.updatedOn?.let {
                            // Server time is formatted as "MMM yyyy", so all questions saved in
                            // the same month share one header.
                            date = AppUtils.getReadableDateString(AppUtils.parseServerTime(it), "MMM yyyy")
                        }
                        // Add dateItem only if not already added previously
                        if (!dateMap.containsKey(filter) && filter.isNotEmpty()) {
                            val datesList = arrayListOf<String>()
                            datesList.add(date)
                            dateMap[filter] = datesList
                            dateItems.add(SavedSubjectQuestionDate(date))
                        } else if (filter.isNotEmpty() && !dateMap[filter]!!.contains(date)) {
                            dateItems.add(SavedSubjectQuestionDate(date))
                            val datesList = dateMap[filter]!!
                            datesList.add(date)
                            dateMap[filter] = datesList
                        }
                        val questionTitle = response.title.orEmpty()
                        val questionId = response.qid.orEmpty()
                        // Concept ids are the subject ids of the question's global concepts, with
                        // filter appended if it is absent; an empty filter appends "".
                        val concepts = arrayListOf<String>()
                        response.globalConcepts?.forEach { globalConcept: GlobalConcept ->
                            globalConcept.subject?.id?.let { conceptId ->
                                concepts.add(conceptId)
                            }

                        }
                        // Add filter (subject id) to the list of concepts for each question item
                        if (!concepts.contains(filter)) concepts.add(filter)
                        // A question with a null data value gets no row, though it still counted
                        // towards index and may already have added a header.
                        response.data?.value?.let {
                            val content = AppUtils.strip(it)
                            val cleanTitle = stripTrailingPipe(questionTitle)
                            dateItems.add(
                                SavedSubjectQuestionData(
                                    content,
                                    cleanTitle,
                                    questionId,
                                    concepts,
                                    title,
                                    index,
                                    response
                                )
                            )
                        }

                    }
                }
            }
        }
        // Returns the shared field itself, so later pages keep changing a list a caller already
        // holds.
        return dateItems
    }

    /**
     * Removes one trailing "| " only when the text is longer than two characters. For example,
     * "Algebra | " becomes "Algebra ", while "| " alone stays unchanged.
     */
    fun stripTrailingPipe(source: String): String {
        return if (source.length > 2 && source.subSequence(source.length - 2, source.length) == "| ") {
            source.subSequence(0, source.length - 2).toString()
        } else source
    }

    /**
     * Maps search results as page 0 with an empty title, so each search resets the accumulated
     * list state.
     */
    suspend fun getSearchQuestionResponse(filter: String, query: String): List<Any?> {
        return withContext(ioDispatcher) {
            val response = async {
                savedQuestionApi.searchSavedQuestions(
                    query,
                    filter
                )
            }.await()
            mapSavedQuestions(response, filter, 0, "")
        }

    }

    suspend fun getQuestionInParticularLanguage(language: String, ids: String): List<Any> {
        return withContext(ioDispatcher) {
            val response = async {
                savedQuestionApi.getSavedQuestionsByIds(
                    language, ids, jsonObj
                )
            }.await()
            mapSavedQuestionList(response)
        }
    }

    /**
     * Sends feedback for question qId, along with ids, through reactToQuestion and returns the
     * server's response body.
     */
    suspend fun postExpertReplyFeedback(
        qId: String,
        ids: String,
        feedback: String
    ): PostResponseBody {
        return withContext(ioDispatcher) {
            async {
                savedQuestionApi.reactToQuestion(qId, feedback, ids)
            }.await()
        }
    }

    /**
     * Removes the saved item [id] of [type] (a saved video, lesson, note or question) from the
     * student's saved items.
     */
    suspend fun removeSavedItem(id: String, type: String): PostResponseBody = withContext(ioDispatcher) {
        // Both the "saved_..." keys and the display names are accepted. Any other type string,
        // including unknown ones, is treated as a saved question.
        when (type) {
            "saved_video", "Video" -> savedItemsApi.deleteSavedVideo(id)
            "saved_lesson", "Lesson" -> savedItemsApi.deleteSavedLesson(id)
            "saved_notes", "Notes" -> savedItemsApi.deleteSavedNote(id)
            else -> savedQuestionApi.deleteSavedQuestion(PostResponseQuestionBody().apply { qids.add(id) })
        }
    }

    /**
     * Deletes the saved questions listed in the given body and returns the server's response.
     */
    suspend fun postRemoveSavedQuestionId(response: PostResponseQuestionBody): PostResponseBody {
        return withContext(ioDispatcher) {
            async {
                savedQuestionApi.deleteSavedQuestion(response)
            }.await()
        }
    }

    /**
     * The subject list and the first ten saved questions are requested in parallel, and both are
     * awaited before building; if either fails, the failure propagates from its await. key is the
     * question path, and offset goes in the last argument.
     */
    suspend fun getSavedQuestionsSubjects(key: String, offset: String): List<Any> {
        return withContext(ioDispatcher) {
            val subjectListDeferred = async { savedQuestionApi.getSavedQuestionSubjects() }
            val questionListDeferred = async {
                savedQuestionApi.getSavedQuestionDetails(
                    key,
                    "",
                    0,
                    10,
                    "",
                    "",
                    offset
                )
            }
            val subjectResponse = subjectListDeferred.await()
            val questionResponse = questionListDeferred.await()
            buildSubjectsList(subjectResponse, questionResponse)

        }
    }

    /**
     * The result holds one SavedQuestionsSubjectList if any subject has an id, then, when
     * questions are non-empty, a "recently saved" header built with false followed by the question
     * rows. Subjects with a null id are dropped, and a null count becomes 0.
     */
    private fun buildSubjectsList(
        subjectId: SavedQuestionSubjects,
        savedQuestions: SavedQuestion
    ): List<Any> {
        val subjectList = mutableListOf<Any>()
        val savedQuestionsSubjectList =
            SavedQuestionsSubjectList()
        savedQuestionsSubjectList.subjectList = ArrayList()
        subjectId.data?.subjects?.forEach { subject: Subject ->
            val id = subject.id
            if (id != null) {
                savedQuestionsSubjectList.subjectList.add(
                    com.dornerio.tbapp.models.savedQuestions.Subject(
                        subject.count?.toInt() ?: 0,
                        id,
                        subject.title.orEmpty()
                    )
                )
            }
        }

        savedQuestionsSubjectList.subjectList?.let { list ->
            if (list.isNotEmpty()) {
                subjectList.add(savedQuestionsSubjectList)
            }
        }
        savedQuestions.data?.let { data ->
            data.savedQuestions?.let { questionList ->
                if (questionList.isNotEmpty()) {
                    subjectList.add(
                        SavedSubjectQuestionDate(
                            BaseUiModule.application.getString(R.string.recently_saved),
                            false
                        )
                    )
                    // Mapping with page 0 and an empty filter resets the shared list state and
                    // yields rows without month headers.
                    subjectList.addAll(mapSavedQuestions(savedQuestions, "", 0, ""))
                }
            }

        }
        return subjectList
    }

    suspend fun getSubjectChapters(key: String): List<Any> {
        return withContext(ioDispatcher) {
            val response = async {
                savedQuestionApi.getSavedQuestionChapters(
                    key
                )
            }.await()
            mapSavedQuestionChapters(response)
        }
    }

    /**
     * Builds one SavedQuestionChapters per chapter, with count stored as a string; a null count
     * gives "0".
     */
    private fun mapSavedQuestionChapters(chapters: SubjectChapters): List<Any> {
        val chaptersList = mutableListOf<Any>()
        chapters.data?.chapter?.forEach {
            chaptersList.add(SavedQuestionChapters().also { item ->
                item.count = (it.count?.toInt() ?: 0).toString()
                item.id = it.id.orEmpty()
                item.title = it.title.orEmpty()
            })
        }
        return chaptersList
    }

    /**
     * Applies the same mapping to saved-item chapters, producing SavedItemChapter entries.
     */
    private fun mapItemChapters(response: SubjectChaptersResponse): List<Any> {
        val itemsList = mutableListOf<Any>()
        response.data?.chapters?.forEach {
            itemsList.add(SavedItemChapter().also { item ->
                item.count = (it.count?.toInt() ?: 0).toString()
                item.id = it.id.orEmpty()
                item.title = it.title.orEmpty()
            })
        }
        return itemsList
    }

    suspend fun getItemsSubjectChapters(key: String, selectors: String): List<Any?> {
        return withContext(ioDispatcher) {
            val response = async {
                savedItemsApi.getSavedLessonChapters(
                    key
                )
            }.await()
            mapItemChapters(response)
        }
    }

    /**
     * Wraps the single body in a one-element list, since saveQuestions takes a list. It returns
     * the Single without subscribing, so the request is made when the caller subscribes.
     */
    fun saveQuestionSingle(saveQuestionResponse: SaveQuestionResponseBody): Single<PostResponseBody> {
        val saveQuestionList = arrayListOf<SaveQuestionResponseBody?>()
        saveQuestionList.add(saveQuestionResponse)
        return savedQuestionApi.saveQuestions(
            saveQuestionList
        )
    }

    /**
     * Same request as postRemoveSavedQuestionId, but returned as an Rx Single that the caller must
     * subscribe to.
     */
    fun removeSavedQuestionSingle(response: PostResponseQuestionBody): Single<PostResponseBody> {
        return savedQuestionApi.deleteSavedQuestionCall(
            response
        )
    }
}
