/*
 * Holds the screen state for saved lessons that several views share: a paged list, a landing page
 * with a subject grid, a lesson list, search results and a local lessons list. Each is kept in
 * LiveData or a plain field and mirrored into ZalsaTixRepo. Fetches run in viewModelScope and
 * publish Loading, Success or Error wrappers. removeLesson drops one id from every collection,
 * remembers each removed item with its index, queues the id in lessonIds and sends the queue to
 * the server; restoreLesson inserts the remembered items back at those indices. Once
 * lastPageReached is set, fetchZalsaTix does nothing until resetState or resetPagination clears
 * it.
 */
package app.zalsatix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.savednotes.ZalsaTixRepo
import app.testpopup.TestPopupEventListener
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedLessonListData
import com.dornerio.tbapp.models.savedQuestions.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class ZalsaTixSharedViewModel(
    private val zalsaTixRepo: ZalsaTixRepo,
) : ViewModel(),
    TestPopupEventListener {
    /**
     * Size of the paged list after the latest removeLesson; only this class can change it.
     */
    var itemCount = 0
        private set
    var lessonListCount = 0
    private var questionListCount = 0
    var pageNumber = 0
    var lessonCount = 0
    /**
     * Fixed at zero, so searchLessons always asks for the first page.
     */
    val searchPage = 0
    val emptyState = MutableLiveData<Boolean>()
    var lessons = mutableListOf<Any>()
    val searchQuery = MutableLiveData<String>()
    /**
     * Page size for fetchZalsaTix; searches use searchPageSize instead.
     */
    val pageSize = 25
    /**
     * When true, fetchZalsaTix returns before any request; only resetState and resetPagination set
     * it back to false.
     */
    var lastPageReached = false

    val landingData = MutableLiveData<RequestResult<Any>>()
    val zalsaTixData = MutableLiveData<RequestResult<Any>>()

    var subjectId = ""
    var questionLanguage = ""
    var chapterIds: List<String> = mutableListOf()
    var subjectName = ""

    val paginationLoading = MutableLiveData<Boolean>()
    val refreshSignal = MutableLiveData<Boolean>()
    val removalDone = MutableLiveData(false)
    val lessonListEmpty = MutableLiveData<Boolean>()
    val lessonsEmpty = MutableLiveData<Boolean>()

    private val lessonRemovedFlag = MutableLiveData<Boolean>()
    /**
     * Each removed* holder keeps the removed item with the index it had, so restoreLesson can
     * insert it at the same place.
     */
    private val removedLesson = MutableLiveData<Pair<SavedItemData, Int>?>()
    /**
     * Outer index of the grid parent and inner index of the subject whose count removeLesson
     * lowered.
     */
    private val subjectPosition = MutableLiveData<Pair<Int, Int>?>()
    private val removedSubjectLesson = MutableLiveData<Pair<SavedItemData, Int>?>()
    private val removedListLesson = MutableLiveData<Pair<SavedLessonListData, Int>?>()
    private val removedSavedItem = MutableLiveData<Pair<SavedItemData, Int>>()
    /**
     * A null first element means there is nothing to restore into lessons.
     */
    private var lastRemovedLesson: Pair<SavedLessonListData?, Int> = Pair(null, 0)

    /**
     * Ids removed locally but not yet sent; removeLessonIdsListFromServer takes the whole list as
     * one batch.
     */
    var lessonIds = mutableListOf<String>()
    val removalSignal = MutableLiveData<Boolean>()
    val lessonListResult = MutableLiveData<RequestResult<Any>>()
    val removeErrorState = MutableLiveData<RequestResult<Any>>()
    private val toastMessage = MutableLiveData<String>()

    /**
     * Example: ["a", "b"] builds "a,b," and returns "a,b"; an empty list returns an empty string
     * without touching the builder.
     */
    private fun List<String>.joinWithCommas(): String =
        if (isNotEmpty()) {
            buildString {
                for (i in this@joinWithCommas) {
                    append("$i,")
                }
            }.let { it.substring(0, it.length - 1) }
        } else {
            ""
        }

    /**
     * Wraps what the repository holds right now; it starts no request.
     */
    private fun publishLessonList() {
        lessonListResult.value = RequestResult.Success(zalsaTixRepo.getLandingItems())
    }

    fun searchLessons(
        searchedString: String,
        subjectId: String,
    ) {
        viewModelScope.launch {
            try {
                val response =
                    zalsaTixRepo.getLessonsBySearch(subjectId, searchedString, searchPage, searchPageSize)
                // On failure searchResult gets an Error, so observers see either outcome.
                searchResult.value = (RequestResult.Success(response))
            } catch (exception: Exception) {
                exception.printStackTrace()
                searchResult.value = (RequestResult.Error(exception))
            }
        }
    }

    fun removeLesson(
        lessonId: String,
        subjectId: ArrayList<String>,
    ) {
        // Cleared first so a later restore cannot reinsert items from an earlier removal.
        removedLesson.value = null
        subjectPosition.value = null
        removedSubjectLesson.value = null
        removedListLesson.value = null

        lessonIds.add(lessonId)
        // The id is also added to the repository's saved-id list, which restoreLesson undoes.
        zalsaTixRepo.getSavedLessonIds().add(lessonId)
        lessonRemovedFlag.value = true

        val responseData = zalsaTixData.value
        val updated: MutableList<Any> = mutableListOf<Any>()

        if (responseData is RequestResult.Success<*>) {
            // The cast assumes the payload is a mutable list; items that are not SavedItemData are
            // always kept.
            val saved: MutableList<Any> = (responseData.data as MutableList<Any>)

            saved.forEachIndexed { i, lesson ->
                when {
                    // case 1: SavedItemData & matches → save reference, leave it out of the list
                    lesson is SavedItemData && lesson.id == lessonId -> {
                        removedLesson.value = lesson to i
                    }
                    // case 2: anything else → keep
                    else -> updated.add(lesson)
                }
            }

            // update repository
            zalsaTixRepo.setItems(updated as MutableList<Any?>)
        }

        // update LiveData
        zalsaTixData.value = RequestResult.Success(updated)
        // When zalsaTixData holds no Success, updated stays empty, so the list becomes an empty
        // Success and itemCount becomes 0.
        itemCount = updated.size

        val subjectData = landingData.value
        val landingItems: MutableList<Any> = mutableListOf<Any>()
        // A fresh grid parent collects the surviving subject items from every SubjectGridParent in
        // the landing list.
        val subjectGridParent = SubjectGridParent()
        subjectGridParent.subjectList = arrayListOf()

        if (subjectData is RequestResult.Success<*>) {
            val subjectDataList = (subjectData as RequestResult.Success<Any>).data
            (subjectDataList as MutableList<Any>).mapIndexed { outerIndex, landingItem ->
                if (landingItem is SubjectGridParent) {
                    landingItem.subjectList.mapIndexed { innerIndex, subjectItem ->
                        subjectItem as SubjectGridItem
                        // subjectId here is the list of subjects the lesson belongs to; every
                        // matching subject loses one from its count, which must be non-null or the
                        // !! throws.
                        if (subjectId.contains(subjectItem.id)) {
                            subjectItem.count = subjectItem.count!! - 1
                            subjectItem.subTitle =
                                zalsaTixRepo.formatLessonCount(subjectItem.count)
                            // Only the last matching position is kept, so restoreLesson raises the
                            // count of one subject.
                            subjectPosition.value = outerIndex to innerIndex
                        }
                        // Example: a count of 1 becomes 0 and the subject is left out of the grid;
                        // a null count is left out as well.
                        if ((subjectItem.count != null) && subjectItem.count!! > 0) {
                            subjectGridParent.subjectList.add(subjectItem)
                        }
                    }
                } else {
                    if (landingItem is SavedItemData) {
                        if (landingItem.id != lessonId) {
                            landingItems.add(landingItem)
                        } else {
                            removedSubjectLesson.value = landingItem to outerIndex
                        }
                    } else {
                        landingItems.add(landingItem)
                    }
                }
            }
            // The rebuilt grid always goes first, whatever index the original parent had.
            landingItems.add(0, subjectGridParent)
            landingData.value = RequestResult.Success(landingItems)
        }

        // remember which lesson is removed and where, so it can be restored there
        val finalItemsResult = lessonListResult.value
        val finalItems: MutableList<Any> = mutableListOf<Any>()
        if (finalItemsResult != null) {
            ((finalItemsResult as RequestResult.Success<Any>).data as MutableList<*>).mapIndexed { index, topic ->
                val lesson = topic as SavedLessonListData
                if (lesson.id == lessonId) {
                    removedListLesson.value = lesson to index
                } else {
                    finalItems.add(lesson)
                }
            }
            lessonListResult.value = RequestResult.Success(finalItems)
            // The filtered list replaces the repository's landing items and sets lessonListCount.
            zalsaTixRepo.setLandingItems(finalItems as MutableList<Any?>)
            lessonListCount = finalItems.size
        }

        val pageItems = searchResult.value
        val searchedItems: MutableList<Any> = mutableListOf<Any>()
        // Null items are dropped here, while matching SavedItemData is remembered with its index.
        if (pageItems is RequestResult.Success<*>) {
            ((pageItems as RequestResult.Success<Any>).data as MutableList<*>).mapIndexed { index, topic ->
                if (topic is SavedItemData) {
                    if (topic.id == lessonId) {
                        removedSavedItem.value = topic to index
                    } else {
                        searchedItems.add(topic)
                    }
                } else if (topic != null) {
                    searchedItems.add(topic)
                }
            }
            searchResult.value = RequestResult.Success(searchedItems)
            // When both lists are present, this write follows the one from the lesson list, so the
            // search items are what the repository keeps.
            zalsaTixRepo.setLandingItems(searchedItems as MutableList<Any?>)
            questionListCount = searchedItems.size
        }

        val remainingLessons: MutableList<Any> = mutableListOf<Any>()
        // Every entry must be a SavedLessonListData; each match lowers lessonCount by one.
        lessons.mapIndexed { index, lesson ->
            lesson as SavedLessonListData
            if (lesson.id == lessonId) {
                lastRemovedLesson = lesson to index
                lessonCount--
            } else {
                remainingLessons.add(lesson)
            }
        }
        lessons = remainingLessons

        // The queued ids are sent right away; restoreLesson sends nothing to the server.
        removeLessonIdsListFromServer()
    }

    fun removeLessonIdsListFromServer() {
        viewModelScope.launch {
            try {
                val body = PostResponseQuestionBody()
                // The batch keeps the current list object and lessonIds starts a new one, so ids
                // queued during the request go into the next batch.
                body.qids = lessonIds as ArrayList<String>
                lessonIds = mutableListOf()
                // An empty queue returns without any request.
                if (body.qids.isEmpty()) return@launch
                val response =
                    zalsaTixRepo
                        .postRemoveSavedLessonId(body)
                RequestResult.Success(response)
                // The counts kept by removeLesson decide which empty flags are raised after the
                // server accepts the batch.
                if (lessonCount == 0) lessonsEmpty.value = true
                if (lessonListCount == 0) lessonListEmpty.value = true
                "removeLessonIdsListFromServer: $itemCount = $lessonListCount = $lessonCount"
                // removalSignal fires only when removalDone holds true; this class only
                // initialises it to false.
                if (removalDone.value != null && removalDone.value == true) {
                    removalSignal.value = removalDone.value!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // The batch ids are not queued again, since lessonIds was already replaced.
                removeErrorState.value = (RequestResult.Error(e))
            }
        }
    }

    /**
     * Full reset: subject, language, name and the repository's date title map are cleared as well
     * as the paging state.
     */
    fun resetState() {
        subjectId = ""
        questionLanguage = ""
        chapterIds = mutableListOf()
        subjectName = ""
        lastPageReached = false
        zalsaTixRepo.setItems(mutableListOf())
        zalsaTixRepo.setLandingItems(mutableListOf())
        zalsaTixData.value = null
        pageNumber = 0
        zalsaTixRepo.setDateTitleMap(hashMapOf())
    }

    /**
     * Keeps subject, language and name, so reloadLessons can fetch the same subject again from
     * page zero.
     */
    fun resetPagination() {
        chapterIds = mutableListOf()
        zalsaTixRepo.setItems(mutableListOf())
        zalsaTixRepo.setLandingItems(mutableListOf())
        lastPageReached = false
        zalsaTixData.value = null
        pageNumber = 0
    }

    /**
     * This must follow a removeLesson: it takes the last queued id from lessonIds, and leaves the
     * queue alone when it is empty, for example after the batch was already sent.
     */
    fun restoreLesson() {
        val result = zalsaTixData.value
        // Works only when a removed item was remembered; inserting at its index shifts later items
        // one place right.
        if (result is RequestResult.Success<*> && removedLesson.value != null) {
            var topicList = result.data as MutableList<Any>
            topicList.add(removedLesson.value!!.second, removedLesson.value!!.first)
            zalsaTixRepo.setItems(topicList as MutableList<Any?>)
            zalsaTixData.value = (RequestResult.Success(topicList))
        }

        val topicListResult = landingData.value
        var list: MutableList<Any> = mutableListOf()
        if (topicListResult is RequestResult.Success<*>) {
            list = topicListResult.data as MutableList<Any>
            val pos = subjectPosition.value
            // Adds one back to the count of the subject recorded in subjectPosition; the item at
            // the outer index must be a SubjectGridParent.
            if (pos != null) {
                list
                    .get(pos.first)
                    .let { landingItem ->
                        (landingItem as SubjectGridParent)
                            .subjectList[pos.second]
                            .let { it.count = it.count!! + 1 }
                    }
            }

            // The remembered landing lesson goes back at its old outer index.
            removedSubjectLesson.value?.let { pair -> list.add(pair.second, pair.first) }
            landingData.value = (RequestResult.Success(list))
        }

        val mainListResult = lessonListResult.value
        if (mainListResult is RequestResult.Success<*> && removedListLesson.value != null) {
            val mainList = mainListResult.data as MutableList<Any>
            // This list is the object held by lessonListResult, changed in place and copied to the
            // repository.
            mainList.add(removedListLesson.value!!.second, removedListLesson.value!!.first)
            zalsaTixRepo.setLandingItems(mainList as MutableList<Any?>)
        }

        // lessonCount goes back up and the lesson returns to its old index in lessons.
        lastRemovedLesson.first?.let {
            lessonCount++
            lessons.add(lastRemovedLesson.second, it)
        }
        lastRemovedLesson = Pair(null, 0)

        // Drops the last queued id from the repository's saved-id list.
        lessonIds.lastOrNull()?.let { zalsaTixRepo.getSavedLessonIds().remove(it) }
        removedLesson.value = null
        subjectPosition.value = null
        removedSubjectLesson.value = null
        removedListLesson.value = null
        lessons = mutableListOf()
        if (lessonIds.isNotEmpty()) lessonIds.removeAt(lessonIds.lastIndex)
    }

    /**
     * Declared below the functions that use it; it is still initialised with the object, before
     * any of them can run.
     */
    val searchResult = MutableLiveData<RequestResult<Any>>()
    val searchPageSize = 20

    fun fetchZalsaTix(
        quesLang: String,
        subjectId: String,
        chapterIds: List<String>,
        subjectName: String,
    ) {
        viewModelScope.launch {
            try {
                // Only the first page shows Loading and stores the subject parameters used by
                // reloadLessons.
                if (pageNumber == 0) {
                    if (!lastPageReached) zalsaTixData.value = (RequestResult.Loading(""))
                    this@ZalsaTixSharedViewModel.subjectId = subjectId
                    this@ZalsaTixSharedViewModel.questionLanguage = quesLang
                    this@ZalsaTixSharedViewModel.subjectName = subjectName
                }
                if (lastPageReached) return@launch
                // Later pages raise paginationLoading instead of replacing the list with Loading.
                if (pageNumber != 0) paginationLoading.value = true
                this@ZalsaTixSharedViewModel.chapterIds = chapterIds

                val res =
                    zalsaTixRepo.getLessonListData(
                        quesLang,
                        subjectId,
                        pageNumber,
                        pageSize,
                        chapterIds.joinWithCommas(),
                        subjectName,
                    )

                zalsaTixData.value = RequestResult.Success(res)
                paginationLoading.value = false
                publishLessonList()

                // Example: on page 0 with getLessonIndex returning 1, pageNumber becomes 1; if the
                // next call still returns 1, lastPageReached is set.
                if (pageNumber == zalsaTixRepo.getLessonIndex()) lastPageReached = true else {
                    pageNumber = zalsaTixRepo.getLessonIndex()
                }
                // lessonListCount takes the page number here, not a list size.
                lessonListCount = pageNumber
            } catch (e: Exception) {
                e.printStackTrace()
                zalsaTixData.value = (RequestResult.Error(e))
                paginationLoading.value = false
            }
        }
    }

    /**
     * Does not wait for the response; fetchZalsaTix calls publishLessonList again once its result
     * is stored.
     */
    fun reloadLessons() {
        fetchZalsaTix(questionLanguage, subjectId, chapterIds, subjectName)
        publishLessonList()
    }

    fun loadLandingPage() {
        viewModelScope.launch {
            try {
                landingData.value = (RequestResult.Loading(""))
                val data = zalsaTixRepo.getLandingPageData()
                landingData.value = RequestResult.Success(data)
                // The repository index decides whether the lesson list is published; zero leaves
                // lessonListResult and lessons as they were.
                lessonCount = zalsaTixRepo.getLessonIndex()
                if (lessonCount > 0) {
                    val list = (zalsaTixRepo.getLandingItems() as MutableList<Any>)
                    lessonListResult.value = RequestResult.Success(list)
                    lessons = zalsaTixRepo.getLandingItems() as MutableList<Any>
                }
            } catch (e: Exception) {
                e.printStackTrace()
                landingData.value = (RequestResult.Error(e))
            }
        }
    }

    override fun onPopupAction(chapterId: String) {
    }

    /**
     * Each popup shown sets refreshSignal to true, even if it already was.
     */
    override fun onPopupShown() {
        refreshSignal.value = true
    }
}
