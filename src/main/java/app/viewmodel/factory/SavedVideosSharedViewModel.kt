/*
 * Keeps the state behind the saved-videos screens and exposes it as LiveData, mostly wrapped in
 * RequestResult. Loads go through the repository: the landing page, the saved list in offset-based
 * pages and the search results each publish Loading, Success or Error. Removing a video filters it
 * out of every list it appears in, records its old positions for undo, and adds its id to
 * videoIdHistory and repository.excludedIds. The collected ids are then posted to the server as
 * one batch. restoreRemovedVideo only works if it is called after a removal, because it reinserts
 * the item at the recorded positions and then clears those records.
 */
package app.viewmodel.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedEntityListData
import com.dornerio.tbapp.models.savedQuestions.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.network.RequestResult

import app.repo.savednotes.SavedVideosRepo
import app.testpopup.TestPopupEventListener

import kotlinx.coroutines.launch

//Shared view model for saved videos
class SavedVideosSharedViewModel(private val repository: SavedVideosRepo) : ViewModel(), TestPopupEventListener {
    private var searchOffset = 0
    /**
     * Despite the name, this is an item offset, not a page number. It starts at 0, is sent to
     * getVideoListData, and after each load becomes repository.videoCount. For example, a first
     * load that brings the count to 25 moves it to 25; if the next load leaves the count at 25,
     * hasReachedEnd is set instead.
     */
    private var pageIndex = 0
    /**
     * Count of pendingItems. It starts from repository.videoCount on the landing page, drops by
     * one for each matching entry removed, and rises by one on restore. After a server removal, a
     * value of 0 sets questionsEmptyLiveData.
     */
    private var localItemCount = 0
    private var hasReachedEnd = false

    /**
     * Size of the saved list after the last removal; this is separate from repository.videoCount.
     */
    private var videoCount = 0
    /**
     * Set to the paging offset after each saved-list load and to the question list size after a
     * removal. After a server removal, a value of 0 sets subjectEmptyLiveData.
     */
    private var questionCount = 0
    private var searchResultCount = 0
    private var emptyStateLiveData = MutableLiveData<Boolean>()

    /**
     * removeVideoFromLists and restoreRemovedVideo cast every element to SavedEntityListData, so
     * only that type may be stored here.
     */
    private var pendingItems = mutableListOf<Any>()
    private var messageLiveData = MutableLiveData<String>()
    private var pageSize = 25

    //receives video list from API
    private var videoListLiveData = MutableLiveData<RequestResult<Any>?>()

    //List of video and manage the video list (remove video)
    private var savedVideosLiveData = MutableLiveData<RequestResult<Any>?>()
    /**
     * The subject, language, chapter and name filters are kept so that refreshSavedVideos can
     * reload with the same arguments.
     */
    private var subjectId: String = ""
    private var questionLanguage: String = ""
    private var chapterIds = mutableListOf<String>()
    private var subjectName = ""
    private var loadingMoreLiveData = MutableLiveData<Boolean>()

    //List of questions
    private var questionsLiveData = MutableLiveData<RequestResult<Any>>()
    private var refreshLiveData = MutableLiveData<Boolean>()

    //Selection mode
    private var selectionModeLiveData = MutableLiveData(false)

    private var subjectEmptyLiveData = MutableLiveData<Boolean>()

    private var questionsEmptyLiveData = MutableLiveData<Boolean>()

    private var deleteSuccessLiveData = MutableLiveData<Boolean>()

    //Save the removed video and its position in the saved video list
    private var removedVideoLiveData = MutableLiveData<Pair<SavedItemData, Int>?>()

    //Save the subject position "parent position, child position"
    private var subjectItemPositionLiveData = MutableLiveData<Pair<Int, Int>?>()

    //Save the removed video and its position in the video list
    private var removedVideoInParentLiveData = MutableLiveData<Pair<SavedItemData, Int>?>()

    //Save the removed question and its position
    private var removedQuestionLiveData = MutableLiveData<Pair<SavedEntityListData, Int>?>()

    //Save the removed item and its position in the search results
    private var removedSearchItemLiveData = MutableLiveData<Pair<SavedItemData, Int>?>()

    //Save the removed entity and its position in the pending items
    private var removedEntityPair: Pair<SavedEntityListData?, Int> = Pair(null, 0)

    /**
     * Ids removed since the last server post. removeVideoIdsFromServer sends this list object as
     * qids and replaces it with a new empty list.
     */
    private var videoIdHistory = mutableListOf<String>()

    private var deleteCompletedLiveData = MutableLiveData<Boolean>()

    private var errorLiveData = MutableLiveData<RequestResult<Any>?>()

    private var toastMessageLiveData = MutableLiveData<String>()

    private var searchResultLiveData = MutableLiveData<RequestResult<Any>>()

    private var searchPageSize = 20

    /**
     * Asks observers of refreshLiveData to reload when the popup appears.
     */
    override fun onPopupShown() {
        refreshLiveData.value = true
    }

    fun getSubjectEmptyLiveData(): MutableLiveData<Boolean> = subjectEmptyLiveData

    fun getQuestionsEmptyLiveData(): MutableLiveData<Boolean> = questionsEmptyLiveData

    fun getVideoCount(): Int = videoCount

    fun getQuestionsLiveData(): MutableLiveData<RequestResult<Any>> = questionsLiveData

    fun getDeleteCompletedLiveData(): MutableLiveData<Boolean> = deleteCompletedLiveData

    fun getRefreshLiveData(): MutableLiveData<Boolean> = refreshLiveData

    fun getSelectionModeLiveData(): MutableLiveData<Boolean> = selectionModeLiveData

    /**
     * pageIndex is not reset here, so a non-zero offset continues from where paging stopped, and
     * nothing is fetched if hasReachedEnd is already true.
     */
    fun refreshSavedVideos() {
        loadSavedVideoList(
            questionLanguage,
            subjectId,
            chapterIds,
            subjectName
        )
        // This runs at once, before the launched load finishes, so observers first get the current
        // repository list; the load publishes it again on completion.
        publishQuestionsResult()
    }

    //Supprime une video des listes de videos, des sujets, des questions et des résultats de recherche
    fun removeVideoFromLists(videoId: String, subjectId: ArrayList<String>) {
        // The undo slots are cleared first, so a later restore only sees positions recorded by
        // this removal.
        removedVideoLiveData.value = null
        subjectItemPositionLiveData.value = null
        removedVideoInParentLiveData.value = null
        removedQuestionLiveData.value = null
        videoIdHistory.add(videoId)
        repository.excludedIds.add(videoId)
        deleteSuccessLiveData.value = true

        //enlever une video dans la list des videos
        val value = savedVideosLiveData.value
        // If the saved list is not a Success, updatedList stays empty, so an empty Success is
        // published and videoCount becomes 0.
        val updatedList = mutableListOf<Any>()
        if (value is RequestResult.Success<*>) {
            // Positions are indices in the list before removal. For example, removing B from [A,
            // B, C] records 1, and restore's add(1, B) gives [A, B, C] again.
            val list = value.data as MutableList<Any>
            for ((position, data) in list.withIndex()) {
                if (data is SavedItemData && data.id == videoId) {
                    removedVideoLiveData.value = Pair(data, position) // Track removed item
                }else{
                updatedList.add(data)
                }
            }
            repository.resultItems = updatedList
        }
        savedVideosLiveData.value = RequestResult.Success(updatedList)
        videoCount = updatedList.size

        //Enlever la video et mettre à jour les sujets dans la list des videos
        val value1 = videoListLiveData.value
        val videoList: MutableList<Any> = mutableListOf()
        // A new grid parent is rebuilt from scratch. Only subjects whose count stays above zero
        // are kept in it, and it is inserted at index 0 of the new list.
        val subjectParent:SubjectGridParent = SubjectGridParent()
        subjectParent.subjectList= arrayListOf();


        if (value1 is RequestResult.Success<*>) {
            // Only a Success is updated; a Loading or Error value is left as it is.
            val list = (value1 as RequestResult.Success<*>).data as MutableList<Any>
            for ((parentPosition, data) in list.withIndex()) {


                if (data is SubjectGridParent) {
                     for((i, subjectItem) in data.subjectList.withIndex()){

                         val item = subjectItem as SubjectGridItem
                         // subjectId here is the list parameter, which shadows the field. Every
                         // subject in it loses one video, and only the last match's position is
                         // recorded for restore. For example, a count of 1 becomes 0, its subtitle
                         // is reformatted, and it is left out of the rebuilt grid. The item is
                         // changed in place, so the old list's object changes too.
                         if (subjectId.contains(item.id)) {
                             item.count = item.count!! - 1
                             item.subTitle= (repository.formatVideoCount(item.count))
                             subjectItemPositionLiveData.value = Pair(parentPosition, i)
                         }
                         // A null count counts as 0, so such a subject is dropped from the rebuilt
                         // grid.
                         if ((item.count ?: 0) > 0) {
                             subjectParent.subjectList.add(item)
                         }
                     }
                } else if (data is SavedItemData) {
                    if (data.id == videoId) {
                        removedVideoInParentLiveData.value = Pair(data, parentPosition)
                    } else {
                        videoList.add(data)
                    }
                }else {
                    videoList.add(data)
                }
            }
            // The old grid parents were skipped in the loop above, so the rebuilt one is the only
            // grid in the new list.
            videoList.add(0,subjectParent)
            videoListLiveData.value = RequestResult.Success(videoList)


        }

        //Enlever la video dans list des questions si la video est présente
        val value2 = questionsLiveData.value
        val questionList: MutableList<Any> = mutableListOf()

        if (value2 != null) {
            val list = (value2 as RequestResult.Success<*>).data as MutableList<*>
            for ((position, data) in list.withIndex()) {
                // Every question element must be a SavedEntityListData; any other type throws
                // here.
                data as SavedEntityListData
                if (data.id == videoId) {
                    removedQuestionLiveData.value = Pair(data, position)
                } else {
                    questionList.add(data)
                }
            }

            questionsLiveData.value = RequestResult.Success(questionList)
            // When a search Success also exists, the search list written further down is the one
            // left in repository.savedVideoItems.
            repository.savedVideoItems = questionList
            questionCount = questionList.size
        }

        //Enlever la video dans list de résultat de recherche si la video est présente
        val value3 = searchResultLiveData.value
        val searchResultList: MutableList<Any> = mutableListOf()

        if (value3 is RequestResult.Success<*>) {
            val list = (value3 as RequestResult.Success<*>).data as MutableList<*>
            for ((position, data) in list.withIndex()) {
                if (data is SavedItemData && data.id == videoId) {
                    removedSearchItemLiveData.value = Pair(data, position) // Track removed item
                } else if (data != null) {
                    searchResultList.add(data)
                }
            }

            searchResultLiveData.value = RequestResult.Success(searchResultList)
            repository.savedVideoItems = searchResultList
            searchResultCount = searchResultList.size
        }
        //enlever la video de la list des éléments en attente
        val removedMessagePair: MutableList<Any> = mutableListOf()
        for ((position, data) in pendingItems.withIndex()) {
            data as SavedEntityListData
            if (data.id == videoId) {
                removedEntityPair = Pair(data, position)
                localItemCount--
            } else
                removedMessagePair.add(data)
        }

        pendingItems = removedMessagePair
        // The server call launched here carries every id removed since the last post, including
        // this one.
        removeVideoIdsFromServer()
    }

    //Supprimer les videos du serveur
    fun removeVideoIdsFromServer() {
        viewModelScope.launch {
            try {
                val removeQuestionBody = PostResponseQuestionBody()

                // The current history object becomes the request body, and a new empty list takes
                // its place, so removals after this point start a new batch.
                removeQuestionBody.qids =
                    getVideoIdHistory() as ArrayList<String>
                setVideoIdHistory(mutableListOf())
                // This returns early when there is nothing to send, for example when a batch was
                // already taken by an earlier call.
                if (removeQuestionBody.qids.isEmpty()) {
                    return@launch
                }
                val response = repository.postRemoveSavedVideoId(removeQuestionBody)

                RequestResult.Success(response)

                // These emptiness checks run only after the post succeeded; a failure goes to
                // errorLiveData instead.
                if ((getLocalItemCount()) == 0) {
                    questionsEmptyLiveData.value = true
                }
                if (getQuestionCount() == 0) {
                    subjectEmptyLiveData.value = true
                }

                "removeVideoIdsListFromServer: ${getVideoCount()} = ${getQuestionCount()} = ${getLocalItemCount()}"

                // Completion is signalled only while selection mode is true.
                selectionModeLiveData.value?.let {
                    if (it)
                        deleteCompletedLiveData.value = it
                }
            } catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Clears every filter, the paging state and the repository caches, including dateTitlesByKey,
     * so the next loadSavedVideoList starts at offset 0 with a Loading state.
     */
    fun resetFilters() {
        subjectId = ""
        questionLanguage = ""
        chapterIds = mutableListOf()
        subjectName = ""
        hasReachedEnd = false
        repository.resultItems = mutableListOf()
        repository.savedVideoItems = mutableListOf()
        savedVideosLiveData.value = null
        pageIndex = 0
        repository.dateTitlesByKey = hashMapOf()
    }

    /**
     * Like resetFilters, but it keeps the subject id, language, subject name and dateTitlesByKey,
     * so a reload stays within the same subject.
     */
    fun clearVideoState() {
        chapterIds = mutableListOf()
        repository.resultItems = mutableListOf()
        repository.savedVideoItems = mutableListOf()
        hasReachedEnd = false
        savedVideosLiveData.value = null
        pageIndex = 0
    }

    //Remettre la video supprimée dans les listes
    fun restoreRemovedVideo() {

        val value = savedVideosLiveData.value
        if (value is RequestResult.Success<*> && removedVideoLiveData.value != null) {
            val list = value.data as MutableList<Any>
            // The item goes back into the same list object at its recorded index, and that list is
            // republished and stored in the repository.
            list.add(removedVideoLiveData.value!!.second, removedVideoLiveData.value!!.first)
            repository.resultItems = list
            savedVideosLiveData.value = RequestResult.Success(list)
        }

        val value1 = videoListLiveData.value
        if (value1 is RequestResult.Success<*>) {
            val list = value1.data as MutableList<Any>
            // Adds back the one video taken from the recorded subject; the subtitle set during
            // removal is not recomputed here.
            subjectItemPositionLiveData.value?.let {
                (list[it.first] as SubjectGridParent).subjectList[it.second].count =  (list[it.first] as SubjectGridParent).subjectList[it.second].count!! + 1
            }

            removedVideoInParentLiveData.value?.let {
                list.add(it.second, it.first)
            }
            videoListLiveData.value = RequestResult.Success(list)
        }

        val value2 = questionsLiveData.value
        if (value2 is RequestResult.Success<*> && removedQuestionLiveData.value != null) {
            val list = value2.data as MutableList<Any>
            // Only the repository copy is updated, not questionsLiveData.
            list.add(removedQuestionLiveData.value!!.second, removedQuestionLiveData.value!!.first)
            repository.savedVideoItems = list
        }


        // When an entry was removed from pendingItems, it goes back at its old index and the count
        // is restored.
        removedEntityPair.first?.let {
            localItemCount++
            pendingItems.add(removedEntityPair.second, it)
        }
        // Clears the record so that a second restore does not insert the entry again.
        removedEntityPair = Pair(null, 0)
        // This undoes only the most recent removal. The history is left alone when it is empty,
        // for example after the batch was already sent to the server.
        videoIdHistory.lastOrNull()?.let { repository.excludedIds.remove(it) }
        removedVideoLiveData.value = null
        subjectItemPositionLiveData.value = null
        removedVideoInParentLiveData.value = null
        removedQuestionLiveData.value = null
        pendingItems = mutableListOf()
        // Drops the id whose exclusion was undone above, so it is not posted in the next batch.
        if (videoIdHistory.isNotEmpty()) videoIdHistory.removeAt(videoIdHistory.size - 1)

    }

    fun setHasReachedEnd(value: Boolean) {
        hasReachedEnd = value
    }

    fun setChapterIds(value: MutableList<String>) {
        chapterIds = value
    }

    fun setQuestionCount(value: Int) {
        questionCount = value
    }

    fun setPageIndex(value: Int) {
        pageIndex = value
    }

    fun setQuestionLanguage(value: String) {
        questionLanguage = value
    }

    fun setLocalItemCount(value: Int) {
        localItemCount = value
    }

    fun setPendingItems(value: MutableList<Any>) {
        pendingItems = value
    }

    fun setVideoIdHistory(value: MutableList<String>) {
        videoIdHistory = value
    }

    fun setSubjectId(value: String) {
        subjectId = value
    }

    fun setSubjectName(value: String) {
        subjectName = value
    }

    fun hasReachedEndFlag(): Boolean = hasReachedEnd

    fun getChapterIds(): MutableList<String> = chapterIds

    fun getQuestionCount(): Int = questionCount

    /**
     * Publishes Loading, then the landing data. When the repository reports saved videos, both the
     * question list and pendingItems are taken from repository.savedVideoItems.
     */
    fun loadLandingPage() {
        viewModelScope.launch {
            try {
                videoListLiveData.value = RequestResult.Loading("")
                val videoList = repository.getLandingPageData()
                videoListLiveData.value = RequestResult.Success(videoList)
                // The repository count becomes localItemCount before its value decides whether the
                // question list is published.
                localItemCount = repository.videoCount
                if (localItemCount > 0) {
                    questionsLiveData.value = RequestResult.Success(repository.savedVideoItems as MutableList<*>)
                    pendingItems = repository.savedVideoItems
                }
            } catch (e: Exception) {
                e.printStackTrace()
                videoListLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getPageSize(): Int = pageSize

    fun getPageIndex(): Int = pageIndex

    fun getLocalItemCount(): Int = localItemCount

    fun getPendingItems(): MutableList<Any> = pendingItems

    fun getVideoIdHistory(): MutableList<String> = videoIdHistory

    fun getErrorLiveData(): MutableLiveData<RequestResult<Any>?> = errorLiveData

    fun getSavedVideosLiveData(): MutableLiveData<RequestResult<Any>?> = savedVideosLiveData

    fun getVideoListLiveData(): MutableLiveData<RequestResult<Any>?> = videoListLiveData

    //Charger les videos sauvegardées
    fun loadSavedVideoList(
        quesLang: String, subjectId: String, chapterIds: MutableList<String>,
        subjectName: String
    ) {
        // The first page (offset 0) shows Loading and stores the subject, language and name; later
        // pages only set loadingMoreLiveData. Chapter ids are stored on every call that gets past
        // the end check.
        viewModelScope.launch {
            try {
                if (pageIndex == 0) {
                    savedVideosLiveData.value = RequestResult.Loading("")
                    setSubjectId(subjectId)
                    setQuestionLanguage(quesLang)
                    setSubjectName(subjectName)
                }
                if (hasReachedEnd)
                    return@launch
                if (pageIndex != 0) {
                    loadingMoreLiveData.value = true
                }
                setChapterIds(chapterIds)
                val response =
                    repository.getVideoListData(
                        quesLang, subjectId, pageIndex, pageSize,
                        repository.joinChapterIds(chapterIds), subjectName
                    )
                savedVideosLiveData.value = RequestResult.Success(response)
                publishQuestionsResult()

                // An unchanged count means the last request added nothing. For example, with an
                // offset of 50 and a count still at 50, paging stops; with a count of 75, the next
                // request starts at offset 75.
                if (pageIndex == repository.videoCount) {
                    hasReachedEnd = true
                } else {
                    setPageIndex(repository.videoCount)
                }
                // questionCount mirrors the offset, so after the example above it is 75.
                setQuestionCount(pageIndex)

            } catch (e: Exception) {
                e.printStackTrace()
                savedVideosLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getSearchResultLiveData(): MutableLiveData<RequestResult<Any>> = searchResultLiveData

    fun getEmptyStateLiveData(): MutableLiveData<Boolean> = emptyStateLiveData

    fun getSearchPageSize(): Int = searchPageSize

    fun searchVideos(
        searchedString: String,
        subjectId: String
    ) {
        // No method here changes searchOffset, so each search asks for the first searchPageSize
        // (20) matches. Each result replaces the previous search result.
        viewModelScope.launch {
            try {
                val response =
                    repository.getVideosBySearch(
                        subjectId,
                        searchedString,
                        searchOffset,
                        searchPageSize
                    )
                searchResultLiveData.value = RequestResult.Success(response)

            } catch (e: Exception) {
                e.printStackTrace()
                searchResultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getSearchOffset(): Int = searchOffset

    fun getMessageLiveData(): MutableLiveData<String> = messageLiveData

    fun getLoadingMoreLiveData(): MutableLiveData<Boolean> = loadingMoreLiveData

    override fun onPopupAction(chapterId: String) {
    }

    /**
     * Wraps whatever list the repository currently holds as a Success, without checking whether it
     * is empty.
     */
    private fun publishQuestionsResult() {
        questionsLiveData.value = RequestResult.Success(repository.savedVideoItems)
    }
}
