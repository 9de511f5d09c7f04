/*
 * Holds shared screen state for saved notes: the subject grid, the paged notes list, the
 * saved-question list and search results. Each of these is published through LiveData as a
 * RequestResult built from SavedDrariRoRepo calls. loadSavedNotes keeps the filter fields and a
 * page cursor taken from repository.noteIndex. clearFilters resets that cursor and the repository
 * caches, so the next load starts again from page 0. removeNote drops an id from every published
 * list, records where each item sat, and queues the id; removeNotesIdsListFromServer then sends
 * the queued batch and raises the empty-state and update signals. All LiveData writes use .value,
 * so callers must be on the main thread.
 */
package app.saveditems

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repo.savednotes.SavedDrariRoRepo
import app.testpopup.TestPopupEventListener
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedNotesListData
import com.dornerio.tbapp.models.savedQuestions.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class SavedNotesSharedViewModel(private val repository: SavedDrariRoRepo) : ViewModel(), TestPopupEventListener {

    /**
     * Filter values stored by a page-0 load; refreshSavedNotes replays them and clearFilters
     * blanks them.
     */
    var subjectId = ""
    var quesLang: String = ""
    var chapterIds: List<String> = arrayListOf()
    var subjectName = ""

    var subjectsResult = MutableLiveData<RequestResult<Any>>()
    var subjectsLoadingState = MutableLiveData<Boolean>()
    var questionsResult = MutableLiveData<RequestResult<Any>>()
    var searchResult = MutableLiveData<RequestResult<Any>>()
    var searchLoadingState = MutableLiveData<Boolean>()
    var searchQuery = MutableLiveData<String>()
    var notesResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Copy of repository.savedNotes set by getSavedNotesSubjectsOnline; removeNote filters it and
     * lowers totalNoteCount for each match.
     */
    var notesList: List<Any> = arrayListOf()
    var hasPendingUpdate = MutableLiveData(false)
    /**
     * Page argument passed to the repository. After each load it takes repository.noteIndex, and 0
     * marks a fresh load.
     */
    var currentPage: Int = 0
    /**
     * Set once repository.noteIndex stops moving; it blocks further loads until a page-0 load or
     * clearFilters clears it.
     */
    var isLastPageReached: Boolean = false
    val pageSize: Int = 25
    /**
     * Passed as-is to getDrariRoBySearch; nothing here changes searchOffset.
     */
    var searchPageSize: Int = 20
    var searchOffset = 0

    /**
     * Tells observers to reload; refreshSignal is only ever set to true in this class.
     */
    override fun onPopupShown() {
        refreshSignal.value = true
    }

    var removeSignal = MutableLiveData<Boolean>()
    /**
     * Each removal signal carries the removed item and its index in the list it came from.
     */
    var removedItemPosition = MutableLiveData<Pair<SavedItemData, Int>?>()
    /**
     * Holds (index in the subjects list, index inside that parent's subjectList) of the last
     * decremented grid item.
     */
    var removedSubjectPosition = MutableLiveData<Pair<Int, Int>?>()
    var notesRemovedPosition = MutableLiveData<Pair<SavedItemData, Int>?>()
    var questionRemovedPosition = MutableLiveData<Pair<SavedNotesListData, Int>?>()
    var refreshSignal = MutableLiveData<Boolean>()
    var notesEmptyState = MutableLiveData<Boolean>()
    var questionsEmptyState = MutableLiveData<Boolean>()
    var notesCount = 0
    var savedQuestionsCount = 0
    var deletedNoteEvent = MutableLiveData<Pair<SavedItemData, Int>?>()
    var notesUpdateSignal = MutableLiveData<Boolean>()
    var removeQuestionsResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Last item removeNote took from notesList, with its index; only written here.
     */
    private var removedNoteData: Pair<SavedNotesListData?, Int> = Pair(null, 0)
    /**
     * Ids waiting for the next server removal.
     */
    var questionIds: MutableList<String> = mutableListOf()
    /**
     * Set from repository.noteIndex by getSavedNotesSubjectsOnline and lowered once per id that
     * removeNote finds in notesList.
     */
    var totalNoteCount: Int = 0


    /**
     * Loads one page of notes for the given filters. At page 0 it posts Loading, stores the
     * filters and clears the last-page flag; later pages raise searchLoadingState instead.
     */
    fun loadSavedNotes(quesLang: String, subjectId: String, chapterIds: List<String>, subjectName: String) {
        viewModelScope.launch {
            try {
                if (currentPage == 0) {
                    notesResult.value = RequestResult.Loading("")
                    this@SavedNotesSharedViewModel.subjectId = subjectId
                    this@SavedNotesSharedViewModel.quesLang = quesLang
                    this@SavedNotesSharedViewModel.subjectName = subjectName
                    isLastPageReached = false
                }
                // Checked after the page-0 setup, which clears the flag, so a fresh load always
                // runs and only later pages stop here once paging has ended.
                if (isLastPageReached) {
                    return@launch
                }
                if (currentPage != 0) {
                    searchLoadingState.value = true
                }
                this@SavedNotesSharedViewModel.chapterIds = chapterIds

                val joinedChapterId = joinChapterIds(chapterIds)

                val response: List<Any> = repository.getNotesListData(
                    quesLang,
                    subjectId,
                    currentPage,
                    pageSize,
                    joinedChapterId,
                    subjectName
                )
                notesResult.value = RequestResult.Success(response)
                publishSavedQuestions()
                // Example: a page-0 load leaves noteIndex at 25, so currentPage becomes 25; if the
                // next load with 25 still leaves noteIndex at 25, paging ends. The flag was false
                // when checked above, so the negation sets it to true.
                if (currentPage == repository.noteIndex) {
                    isLastPageReached = !isLastPageReached
                } else {
                    currentPage = repository.noteIndex
                }
                // removeNote later replaces this with the saved-question list size, and 0 there
                // raises notesEmptyState.
                savedQuestionsCount = currentPage
            } catch (e: Exception) {
                e.printStackTrace()
                notesResult.value = RequestResult.Error(e)
            }
        }
    }


    private fun publishSavedQuestions() {
        questionsResult.value = RequestResult.Success(repository.savedNotes)
    }

    /**
     * Reloads with the stored filters and current page. questionsResult is republished at once
     * from the repository cache, and again by the load if it succeeds.
     */
    fun refreshSavedNotes() {
        loadSavedNotes(quesLang, subjectId, chapterIds, subjectName)
        publishSavedQuestions()
    }

    /**
     * Returns currentPage to 0 and clears isLastPageReached, so the next loadSavedNotes takes the
     * fresh-load path. It also empties the repository's items, savedNotes and monthsBySubject.
     */
    fun clearFilters() {
        this@SavedNotesSharedViewModel.subjectId = ""
        this@SavedNotesSharedViewModel.quesLang = ""
        this@SavedNotesSharedViewModel.chapterIds = arrayListOf()
        this@SavedNotesSharedViewModel.subjectName = ""
        this@SavedNotesSharedViewModel.isLastPageReached = false
        repository.items = arrayListOf()
        repository.savedNotes = arrayListOf()
        notesResult.value = null
        currentPage = 0
        repository.monthsBySubject = HashMap()
    }

    /**
     * Removes one note id from the notes list, subject grid, saved-question list and notesList,
     * then sends the queued ids. subjectId lists the subjects whose grid count drops by one.
     */
    fun removeNote(notesId: String, subjectId: ArrayList<String>) {
        // Cleared first so observers only see positions matched by this call.
        removedItemPosition.value = null
        removedSubjectPosition.value = null
        notesRemovedPosition.value = null
        questionRemovedPosition.value = null
        questionIds.add(notesId)
        repository.savedNoteIds.add(notesId)
        removeSignal.value = true

        // Only SavedItemData entries are matched by id; other entries stay, and repository.items
        // follows the filtered list. If notesResult is not a Success, it becomes a Success holding
        // an empty list.
        val currentNotes = notesResult.value
        var updatedNotesList: ArrayList<Any> = arrayListOf()
        if (currentNotes is RequestResult.Success) {
            val notesList: MutableList<Any> = currentNotes.data as MutableList<Any>
            for ((index, note) in notesList.withIndex()) {
                when (note) {
                    is SavedItemData -> {
                        if (note.id == notesId) {
                            removedItemPosition.value = Pair(note, index)
                        } else {
                            updatedNotesList.add(note)
                        }
                    }
                    else -> {
                        updatedNotesList.add(note)
                    }
                }
            }
            repository.items = updatedNotesList
        }
        notesResult.value = RequestResult.Success(updatedNotesList)
        notesCount = updatedNotesList.size

        val currentSubjects = subjectsResult.value
        updatedNotesList = arrayListOf()
        val subjectParent = SubjectGridParent()
        subjectParent.subjectList = arrayListOf()
        // Rebuilds the subjects list. Grid items from every SubjectGridParent are gathered into
        // one new parent placed at index 0, and items whose count is 0 or null are left out.
        // Example: a matched subject with count 1 drops to 0, its subtitle reads "0 Notes", and it
        // leaves the grid.
        currentSubjects?.takeIf { it is RequestResult.Success }?.let { requestResult ->
            val dataList = (requestResult as RequestResult.Success).data as MutableList<Any>
            for ((parentIndex, note) in dataList.withIndex()) {
                when (note) {
                    is SubjectGridParent -> {
                        val subjectParentLocal = note
                        for ((childIndex, subject) in subjectParentLocal.subjectList.withIndex()) {
                            val subjectGridItem = subject as SubjectGridItem
                            if (subjectId.contains(subjectGridItem.id)) {
                                // Changes the item object in place, so the old list sees the new
                                // count too; count must be non-null for matched subjects.
                                subjectGridItem.count = subjectGridItem.count!! - 1
                                subjectGridItem.subTitle = "${subjectGridItem.count} Notes"
                                removedSubjectPosition.value = Pair(parentIndex, childIndex)
                            }
                            if ((subjectGridItem.count ?: 0) > 0) {
                                subjectParent.subjectList.add(subjectGridItem)
                            }
                        }
                    }
                    is SavedItemData -> {
                        if (note.id != notesId) {
                            updatedNotesList.add(note)
                        } else {
                            notesRemovedPosition.value = Pair(note, parentIndex)
                        }
                    }
                    else -> {
                        updatedNotesList.add(note)
                    }
                }
            }
            updatedNotesList.add(0, subjectParent)
            subjectsResult.value = RequestResult.Success(updatedNotesList)
        }
        val currentQuestions = questionsResult.value
        updatedNotesList = arrayListOf()
        // A non-null questionsResult is cast to Success. The surviving items also replace
        // repository.savedNotes and set savedQuestionsCount.
        currentQuestions?.let {
            val savedNotes = (it as RequestResult.Success).data as MutableList<*>
            for ((index, note) in savedNotes.withIndex()) {
                val savedNotesListData = note as SavedNotesListData
                if (savedNotesListData.id == notesId) {
                    questionRemovedPosition.value = Pair(savedNotesListData, index)
                } else {
                    updatedNotesList.add(note)
                }
            }
            questionsResult.value = RequestResult.Success(updatedNotesList)
            repository.savedNotes = updatedNotesList
            savedQuestionsCount = updatedNotesList.size
        }

        val questionsList = ArrayList<Any>()
        // notesList holds only SavedNotesListData, and each match lowers totalNoteCount.
        for ((index, question) in this.notesList.withIndex()) {
            val questionData = question as SavedNotesListData
            if (questionData.id == notesId) {
                removedNoteData = Pair(questionData, index)
                totalNoteCount--
            } else {
                questionsList.add(question)
            }
        }
        this.notesList = questionsList
        removeNotesIdsListFromServer()
    }

    /**
     * Sends the queued ids as one request. On success it raises questionsEmptyState when
     * totalNoteCount is 0, raises notesEmptyState when savedQuestionsCount is 0, and forwards a
     * pending update.
     */
    fun removeNotesIdsListFromServer() {
        viewModelScope.launch {
            try {
                val request = PostResponseQuestionBody()
                request.qids = this@SavedNotesSharedViewModel.questionIds as ArrayList<String>
                // The queue is swapped out before the call, so ids removed while the request is in
                // flight go into the next batch. An empty batch returns without a request.
                this@SavedNotesSharedViewModel.questionIds = mutableListOf()
                if (request.qids.isEmpty()) return@launch
                val postResponseApiData = repository.postRemoveSavedNotesId(request)
                this@SavedNotesSharedViewModel.removeQuestionsResult.value = RequestResult.Success(postResponseApiData)
                if (totalNoteCount == 0) {
                    this@SavedNotesSharedViewModel.questionsEmptyState.value = true
                }
                if (savedQuestionsCount == 0) {
                    this@SavedNotesSharedViewModel.notesEmptyState.value = true
                }
                "removeLessonIdsListFromServer: $notesCount = $savedQuestionsCount = $totalNoteCount"
                // hasPendingUpdate is forwarded only after a successful removal and is itself left
                // as is.
                if (this@SavedNotesSharedViewModel.hasPendingUpdate.value != null && this@SavedNotesSharedViewModel.hasPendingUpdate.value!!
                ) {
                    this@SavedNotesSharedViewModel.notesUpdateSignal.value = this@SavedNotesSharedViewModel.hasPendingUpdate.value
                }
            } catch (e: Exception) {
                e.printStackTrace()
                this@SavedNotesSharedViewModel.removeQuestionsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Gives the same result as joinToString(","). For example, ["12","7"] builds "12,7," and the
     * trailing comma is cut to give "12,7"; an empty list gives an empty string.
     */
    private fun joinChapterIds(chapterIds: List<String>): String {
        var joinedWithCommas = ""
        if (chapterIds.isNotEmpty()) {
            val stringBuilder = StringBuilder()
            for (chapterId in chapterIds) {
                stringBuilder.append("$chapterId,")
            }
            val stringBuilderLength = stringBuilder.length
            joinedWithCommas = stringBuilder.substring(0, stringBuilderLength - 1)
        }
        return joinedWithCommas
    }

    /**
     * Fetches one search page with searchOffset and searchPageSize. It sets no loading state and
     * does not advance the offset.
     */
    fun searchNotes(searchedString: String, subjectId: String) {
        viewModelScope.launch {
            try {
                val response = repository.getDrariRoBySearch(subjectId,searchedString,searchOffset,searchPageSize)
                searchResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                searchResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Posts Loading, then the subject grid. The repository.noteIndex value after the call becomes
     * totalNoteCount. When that is above 0, the repository's saved notes are published to
     * questionsResult and copied into notesList, which removeNote later filters.
     */
    fun getSavedNotesSubjectsOnline(quesLang: String) {
        viewModelScope.launch {
            try {
                subjectsResult.value = RequestResult.Loading("")
                val response = repository.getSavedNotesSubject(quesLang)
                subjectsResult.value = RequestResult.Success(response)
                totalNoteCount = repository.noteIndex
                if (totalNoteCount > 0) {
                    val savedNotes = repository.savedNotes as MutableList<*>
                    questionsResult.value = RequestResult.Success(savedNotes)
                    notesList = repository.savedNotes
                }
            } catch (e: Exception) {
                e.printStackTrace()
                subjectsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Popup actions are ignored.
     */
    override fun onPopupAction(chapterId: String) {
    }
}
