/*
 * Holds the state behind the saved-questions screens: the subject list with per-subject counts,
 * one subject's paged question list with chapter filters, the chapter list with selection flags,
 * and per-question actions such as language switch, like/dislike, report, expert-reply feedback
 * and save. Each network call runs through SavedItemsRepo, ReAttemptRepository or
 * QuestionsRepoImpl inside viewModelScope, and results are published as RequestResult values on
 * LiveData fields. Removal is optimistic: removeQuestion edits four lists locally and keeps each
 * removed item with its index so undoRemoveSavedQuestion can put it back. The server hears of a
 * removal through removeQuestionIdsListFromServer, which removeQuestion calls only while isSyncing
 * is true. Paging state must be cleared with resetValues or resetValuesForQuestion before another
 * subject or filter is loaded.
 */
package savedQuestion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.questions.ReportQuestionModel
import com.dornerio.tbapp.models.savedQuestions.Entity
import com.dornerio.tbapp.models.savedQuestions.LikeDislikedSavedQuestionItem
import com.dornerio.tbapp.models.savedQuestions.SaveQuestionResponseBody
import com.dornerio.tbapp.models.savedQuestions.SavedQuestionChapters
import com.dornerio.tbapp.models.savedQuestions.SavedQuestionsSubjectList
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionData
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.models.savedQuestions.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.network.NetworkResult
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ReAttemptRepository
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import app.errormessage.ErrorMessageMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import questions.report.repo.QuestionsRepoImpl
import app.testpopup.TestPopupEventListener

/**
 * As a TestPopupEventListener it takes chapter-popup events: onPopupShown raises
 * notifySelectionSubjectToPop and onPopupAction toggles a chapter id in chaptersWithSelection.
 */
open class SavedQuestionsSharedViewModel : ViewModel(), TestPopupEventListener {

    /**
     * Paging cursor sent to the repo; after each load it takes savedQuestionsRepo.index. Example:
     * page 0 loads and index becomes 25, so page becomes 25; if the next load leaves index at 25,
     * page equals index, lastPageReached is set and later calls make no request.
     */
    var page = 0
    /**
     * Set from savedQuestionsRepo.index when subjects load, used as the fallback in
     * getSubjectQuestionCount, lowered by removeQuestion and raised again by undo.
     */
    var totalCount = 0
    var lastPageReached = false
    private val pageSize = 25
    // Track local subject question counts: subjectId -> count
    private val subjectCountsLive = HashMap<String, Int>()
    // Track local chapter question counts: chapterId -> count
    var chapterCounts: HashMap<String, Int> = HashMap()
        private set

    private val savedQuestionsRepo = SavedItemsRepo()
    private val questionReAttemptRepo = ReAttemptRepository()
    private val reportRepo by lazy { QuestionsRepoImpl() }
    /**
     * Nullable paged list for one subject, set to null by both reset methods; not to be confused
     * with savedQuestionResult below, which holds the flat SavedQuestionListData list.
     */
    var savedQuestionsResult = MutableLiveData<RequestResult<Any>?>()
    var subjectId: String = ""
    var quesLang: String = ""
    var chapterIds: List<String> = mutableListOf()
    var subjectName: String = ""

    val isChapterLoading = MutableLiveData<Boolean>()
    val isSearchResult = MutableLiveData<RequestResult<Any>>()
    var isSubjectChaptersResult = MutableLiveData<RequestResult<Any>>()
    val chaptersWithSelection = MutableLiveData<MutableList<String>>()
    val isChapterSelected = MutableLiveData<Boolean>()
    val notifySelectionSubjectToPop = MutableLiveData<Boolean>()
    val isRemovalInProgress = MutableLiveData<Boolean>()
    val isQuestionStatusChanged = MutableLiveData<Int>()
    /**
     * Snapshot of the last removal for undo, as the removed item and its index in
     * savedQuestionsResult; cleared at the start of each removeQuestion and at the end of each
     * undo.
     */
    private val removedSavedItem = MutableLiveData<Pair<SavedSubjectQuestionData, Int>?>()
    /**
     * Pair of (index of the subject-list entry in savedSubjectResult, index of the subject inside
     * it) whose count removeQuestion lowered.
     */
    private val subjectListItem = MutableLiveData<Pair<Int, Int>?>()
    private val removedQuestionItem = MutableLiveData<Pair<SavedSubjectQuestionData, Int>?>()
    private val removedQuestionListItem = MutableLiveData<Pair<SavedQuestionListData, Int>?>()
    /**
     * Plain field, not LiveData, holding the item and index removed from savedSubjectQuesList.
     */
    private var removedQuestionList = Pair<SavedQuestionListData?, Int>(null, 0)
    /**
     * Ids removed locally and not yet posted; removeQuestionIdsListFromServer sends and clears
     * them, and undo pops the newest one.
     */
    var questionIds: MutableList<String> = mutableListOf()
    /**
     * When true, each removeQuestion posts the pending ids at once instead of leaving them to a
     * later call.
     */
    var isSyncing = MutableLiveData<Boolean>(false)
    val isRemovedQuestionsSynced = MutableLiveData<Boolean>()
    val savedQuestionResult = MutableLiveData<RequestResult<Any>>()
    val isRemoved = MutableLiveData<RequestResult<Any>>()
    val removedQuestionId = MutableLiveData<String>()
    val reportBtnClicked = MutableLiveData<LikeDislikedSavedQuestionItem>()
    val isUpdateState = MutableLiveData<Boolean>()
    val quesIdSaved = MutableLiveData<String>()
    val savedQLangList = MutableLiveData<List<Any>>()
    val qLangId = MutableLiveData<String>()
    val isSavedQuesLang = MutableLiveData<RequestResult<Any>>()
    private val reportQuesResp = MutableLiveData<Pair<Boolean, Any>>()
    val savedSubjectResult = MutableLiveData<RequestResult<Any>>()
    val isChapterRcdLoaded = MutableLiveData<Boolean>()
    /**
     * Takes the repo's questionItems list after subjects load; removeQuestion replaces it with a
     * filtered copy and undo inserts into it.
     */
    var savedSubjectQuesList: MutableList<Any> = mutableListOf()

    val searchQuestion = MutableLiveData<String>()

    val isData = MutableLiveData<Boolean>()

    fun getReportQuestionResult(): LiveData<Pair<Boolean, Any>> = reportQuesResp

    /**
     * Only SavedQuestionsSubjectList entries are read; a null id becomes the "" key and a null
     * count becomes 0, and a repeated id keeps the last count seen.
     */
    private fun extractSubjectCounts(data: List<Any>) {
        for (item in data) {
            if (item is SavedQuestionsSubjectList) {
                for (subject in item.subjectList) {
                    val subjectId = subject.id ?: ""
                    val count = subject.count ?: 0
                    subjectCountsLive[subjectId] = count
                }
            }
        }
    }

    /**
     * An id not found in the map, including before subjects have loaded, returns totalCount
     * instead.
     */
    fun getSubjectQuestionCount(subjectId: String): Int {
        return subjectCountsLive[subjectId] ?: totalCount
    }

    /**
     * Replaces the whole flat list with a single-item list holding the given question.
     */
    fun updateSubjectQuestionList(savedQuestionListData: SavedQuestionListData) {
        savedQuestionResult.value = RequestResult.Success(mutableListOf<Any>(savedQuestionListData))
    }

    /**
     * Loading and then Success go to isSavedQuesLang; savedQLangList is set before qLangId, so an
     * observer of qLangId already finds the new list. On failure only isSavedQuesLang changes.
     */
    fun getQuestionInSpecificLanguage(questionId: String, quesLang: String) {
        viewModelScope.launch {
            try {
                isSavedQuesLang.value = RequestResult.Loading("")
                val data = savedQuestionsRepo.getQuestionInParticularLanguage(quesLang, questionId)
                isSavedQuesLang.value = RequestResult.Success(data)
                savedQLangList.value = data
                qLangId.value = questionId
            } catch (e: Exception) {
                e.printStackTrace()
                isSavedQuesLang.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The feedback is sent first; state.toInt() then runs, and a non-numeric state throws after
     * the request has gone out, so nothing is published. Failures only print a stack trace.
     */
    fun submitLikeDislikeFeedback(questionId: String, state: String, selectedLang: String, position: Int) {
        viewModelScope.launch {
            try {
                questionReAttemptRepo.submitLikeDislike(questionId, state, selectedLang)
                reportBtnClicked.setValue(LikeDislikedSavedQuestionItem(Pair(state.toInt(), questionId), position))
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
    }

    /**
     * Counts are extracted before Success is published, so getSubjectQuestionCount already answers
     * when observers react. The flat question list is published only when the repo's index is
     * above 0.
     */
    fun getSavedQuestionsSubjectsOnline(quesLang: String) {
        viewModelScope.launch {
            try {
                savedSubjectResult.value = RequestResult.Loading("")

                val subjects = savedQuestionsRepo.getSavedQuestionsSubjects(quesLang, "")
                extractSubjectCounts(subjects)
                savedSubjectResult.value = RequestResult.Success(subjects)
                totalCount = savedQuestionsRepo.index
                if (totalCount > 0) {
                    val data = savedQuestionsRepo.questionItems as MutableList<*>
                    savedQuestionResult.value = RequestResult.Success(data)
                    savedSubjectQuesList = savedQuestionsRepo.questionItems
                }
            } catch (e: Exception) {
                e.printStackTrace()
                savedSubjectResult.value = RequestResult.Error(e)
            }
        }
    }

    // Joins the chapter ids into one comma separated string
    private fun convertListToString(chapterIds: List<String>): String {
        return if (chapterIds.isNotEmpty()) {
            val chapterIdString = StringBuilder()
            for (chapterId in chapterIds) {
                chapterIdString.append("$chapterId,")
            }
            // Drops the trailing comma; for example ["a", "b"] builds "a,b," and returns "a,b". An
            // empty list returns "".
            chapterIdString.substring(0, chapterIdString.length - 1)
        } else {
            ""
        }
    }

    /**
     * Republishes whatever savedQuestionsRepo.questionItems holds after the page request, keeping
     * the flat list in step with the paged one.
     */
    private fun updateLocalList() {
        savedQuestionResult.value = RequestResult.Success(savedQuestionsRepo.questionItems)
    }

    /**
     * Subject id, language and name are stored only on the first page; chapterIds is stored on
     * every call, which lets updateSavedSubjectQuesList repeat the last request. Loading is shown
     * on the first page and isChapterLoading on later ones.
     */
    fun getSavedSubjectQuestionList(quesLang: String, subjectId: String, chapterIds: List<String>, subjectName: String) {
        viewModelScope.launch {
            try {
                if (page == 0) {
                    savedQuestionsResult.value = RequestResult.Loading("")
                    this@SavedQuestionsSharedViewModel.subjectId = subjectId
                    this@SavedQuestionsSharedViewModel.quesLang = quesLang
                    this@SavedQuestionsSharedViewModel.subjectName = subjectName
                }
                // Once the last page is reached, calls return without a request until a reset
                // clears lastPageReached.
                if (lastPageReached) return@launch
                if (page != 0) isChapterLoading.value = true
                this@SavedQuestionsSharedViewModel.chapterIds = chapterIds
                val data = savedQuestionsRepo.getSubjectQuestionListData(
                    quesLang, subjectId, page, pageSize, convertListToString(chapterIds), "", subjectName
                )
                savedQuestionsResult.value = RequestResult.Success(data)
                updateLocalList()
                if (page == savedQuestionsRepo.index) {
                    lastPageReached = true
                    return@launch
                }
                page = savedQuestionsRepo.index
            } catch (e: Exception) {
                e.printStackTrace()
                savedQuestionsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Results go to isSearchResult only; paging state and the loaded lists are untouched.
     */
    fun getSearchResult(searchedString: String, subjectId: String) {
        viewModelScope.launch {
            try {
                val result = savedQuestionsRepo.getSearchQuestionResponse(subjectId, searchedString)
                isSearchResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                isSearchResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Counts are taken first, then setSelectedChapters reapplies the ids in chaptersWithSelection,
     * so a reloaded chapter list keeps its ticks.
     */
    fun getSubjectChapters(subjectId: String) {
        viewModelScope.launch {
            try {
                isSubjectChaptersResult.value = RequestResult.Loading("")
                val data = savedQuestionsRepo.getSubjectChapters(subjectId)
                extractChapterCounts(data)
                isSubjectChaptersResult.value = RequestResult.Success(setSelectedChapters(data))
            } catch (e: Exception) {
                e.printStackTrace()
                isSubjectChaptersResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The repo receives reportId before state. On success the numeric state is published; -2 marks
     * a failure for observers.
     */
    fun postExpertReplyFeedback(questionId: String, state: String, reportId: String) {
        viewModelScope.launch {
            try {
                savedQuestionsRepo.postExpertReplyFeedback(questionId, reportId, state)
                isQuestionStatusChanged.value = state.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                isQuestionStatusChanged.value = -2
            }
        }
    }

    /**
     * Loads the next page with the stored subject, language, chapters and name; does nothing once
     * lastPageReached is set.
     */
    fun updateSavedSubjectQuesList() {
        this.getSavedSubjectQuestionList(quesLang, subjectId, chapterIds, subjectName)
    }

    fun postQuesReported() {
        isUpdateState.value = true
    }

    /**
     * postValue lets this be called from a background thread; the value reaches observers later on
     * the main thread.
     */
    fun refreshSavedQues(value: Boolean) {
        isData.postValue(value)
    }

    /**
     * Posts this one id at once, apart from the questionIds batch, then publishes the response and
     * the id.
     */
    fun postRemovedQuestionId(qid: String) {
        viewModelScope.launch {
            try {
                val object1 = PostResponseQuestionBody()
                object1.qids = arrayListOf(qid)
                val response = savedQuestionsRepo.postRemoveSavedQuestionId(object1)
                isRemoved.value = RequestResult.Success(response)
                removedQuestionId.value = qid
            } catch (e: Exception) {
                e.printStackTrace()
                isRemoved.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Empties the selection and clears the flags on the cached chapter list; a Loading or Error
     * value is left as it is.
     */
    fun clearSelectedChapterState() {
        chaptersWithSelection.value = ArrayList()
        val chapterList = isSubjectChaptersResult.value
        if (chapterList is RequestResult.Success) {
            val subjectChapterLists = chapterList.data as MutableList<SavedQuestionChapters>
            for (item in subjectChapterLists) item.selected = false
            isSubjectChaptersResult.value = RequestResult.Success(subjectChapterLists)
        }
    }

    /**
     * Keys on the chapter id with count.toInt(), a null count giving 0; entries from earlier
     * subjects stay until resetValues swaps the map.
     */
    private fun extractChapterCounts(data: List<Any>) {
        for (item in data) {
            if (item is SavedQuestionChapters) {
                val chapterId = item.id
                val count = item.count?.toInt() ?: 0
                chapterCounts[chapterId] = count
            }
        }
    }

    /**
     * Flags are set on the same objects and the same list is returned; with no selection value
     * yet, the flags are left unchanged.
     */
    private fun setSelectedChapters(data: List<Any>): List<Any> {
        val selectedIds = chaptersWithSelection.value
        if (selectedIds != null) {
            for (item in data as MutableList<SavedQuestionChapters>) {
                item.selected = selectedIds.contains(item.id)
            }
        }
        return data
    }

    override fun onPopupShown() {
        notifySelectionSubjectToPop.value = true
    }

    /**
     * Edits, in order, the paged list, the subject list, the flat list and savedSubjectQuesList,
     * keeping each removed item with its old index for undo. The request to the server waits
     * unless isSyncing is true.
     */
    fun removeQuestion(qid: String, subjectId: ArrayList<String>) {

        // Old snapshots are cleared so a later undo restores only this removal.
        removedSavedItem.value = null
        subjectListItem.value = null
        removedQuestionItem.value = null
        removedQuestionListItem.value = null

        // The id goes both into the pending batch and into the repo's qids; undo takes it out of
        // both.
        questionIds.add(qid)
        savedQuestionsRepo.qids.add(qid)
        isRemovalInProgress.value = true
        var dataList = savedQuestionsResult.value
        var updatedList = mutableListOf<Any>()
        // Matching SavedSubjectQuestionData entries are dropped and the repo's dateItems gets the
        // filtered list.
        if (dataList is RequestResult.Success) {
            var dataList = dataList.data as MutableList<Any>
            for ((index, item) in dataList.withIndex()) {
                if (item is SavedSubjectQuestionData && item.qid == qid) {
                    removedSavedItem.value = Pair(item, index)
                } else {
                    updatedList.add(item)
                }
            }
            savedQuestionsRepo.dateItems = updatedList

        }
        savedQuestionsResult.value = RequestResult.Success(updatedList)

        var dataList2 = savedSubjectResult.value
        var updatedList2 = mutableListOf<Any>()
        // Subjects from every subject-list entry are gathered into one new entry that is put at
        // index 0. Example: [Subjects(A:5, B:2), Q1, Q2], removing Q1 of subject A, gives
        // [Subjects(A:4, B:2), Q2] and records subjectListItem (0, 0) and removedQuestionItem (Q1,
        // 1), indices that undo reuses.
        var newItem = SavedQuestionsSubjectList()
        newItem.subjectList = ArrayList()
        // Only a Success value is rebuilt; a Loading or Error value is left as it is.
        if (dataList2 is RequestResult.Success) {
            var dataList2 = (dataList2 as RequestResult.Success).data as MutableList<Any>
            for ((index, item) in dataList2.withIndex()) {
                if (item is SavedQuestionsSubjectList) {
                    for ((innerIndex, itemSS) in item.subjectList.withIndex()) {
                        if (subjectId.contains(itemSS.id)) {
                            // count!! throws when a matching subject has a null count.
                            itemSS.count = itemSS.count!! - 1
                            subjectListItem.value = Pair(index, innerIndex)
                        }
                        newItem.subjectList.add(itemSS)
                    }
                } else if (item is SavedSubjectQuestionData) {
                    if (item.qid != qid) {
                        updatedList2.add(item)
                    } else {
                        removedQuestionItem.value = Pair(item, index)
                    }
                } else {
                    updatedList2.add(item)
                }
            }
            updatedList2.add(0, newItem)
            savedSubjectResult.value = RequestResult.Success(updatedList2)
        }

        // A non-null value here is cast to Success and every item to SavedQuestionListData, so the
        // cast throws on any other state or type.
        var dataList3 = savedQuestionResult.value
        var updatedList3 = mutableListOf<Any>()
        if (dataList3 != null) {
            var dataList3 = (dataList3 as RequestResult.Success).data as MutableList<*>
            for ((index, item) in dataList3.withIndex()) {
                if ((item as SavedQuestionListData).qid == qid) {
                    removedQuestionListItem.value = Pair(item, index)
                } else {
                    updatedList3.add(item)
                }
            }
            savedQuestionResult.value = RequestResult.Success(updatedList3)
            savedQuestionsRepo.questionItems = updatedList3
        }

        // totalCount drops by one for each matching entry.
        val newList1 = mutableListOf<Any>()
        for ((index, item) in savedSubjectQuesList.withIndex()) {
            if ((item as SavedQuestionListData).qid == qid) {
                removedQuestionList = Pair(item, index)
                totalCount -= 1
            } else {
                newList1.add(item)
            }
        }
        savedSubjectQuesList = newList1
        if (isSyncing.value == true) removeQuestionIdsListFromServer()
    }

    fun removeQuestionIdsListFromServer() {
        viewModelScope.launch {
            var takenIds: MutableList<String> = mutableListOf()
            try {
                val object1 = PostResponseQuestionBody()
                // The cast needs questionIds to be an ArrayList, which mutableListOf() gives. The
                // list is replaced before the request, so ids added while it runs go into the next
                // batch. If the post fails, the ids already taken out are put back at the front.
                object1.qids = questionIds as ArrayList<String>
                takenIds = questionIds
                questionIds = ArrayList()
                savedQuestionsRepo.postRemoveSavedQuestionId(object1)
                // isRemovedQuestionsSynced is raised only when isSyncing is still true after the
                // post returns.
                val state = isSyncing.value
                if (state == true) isRemovedQuestionsSynced.value = state
            } catch (e: Exception) {
                e.printStackTrace()
                questionIds.addAll(0, takenIds)
                isRemoved.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Collects the repo's flow. Success is published only when its success flag is true and data
     * is non-null, an Error becomes the mapped message resource, other states are ignored and a
     * thrown exception gives (false, "").
     */
    fun reportQuestion(reportQuestionModel: ReportQuestionModel) {
        viewModelScope.launch {
            try {
                reportRepo.reportQuestion(reportQuestionModel).collect {
                    when (it) {
                        is NetworkResult.Success -> {
                            if (it.data.success == true && it.data.data != null) {
                                reportQuesResp.value = Pair(true, it.data.data ?: "")
                            }
                        }

                        is NetworkResult.Error -> {
                            val errRes = ErrorMessageMapper.getErrorMessageRes(it.throwable)
                            reportQuesResp.value = Pair(false, errRes)
                        }
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                reportQuesResp.value = Pair(false, "")
            }
        }
    }

    /**
     * Full reset for leaving a subject: paging, filters, chapter and subject counts, and the
     * repo's cached lists. Setting isData to true lets observers reload.
     */
    fun resetValues() {
        subjectId = ""
        quesLang = ""
        chapterIds = mutableListOf()
        subjectName = ""
        lastPageReached = false
        savedQuestionsRepo.dateItems = mutableListOf()
        savedQuestionsRepo.questionItems = mutableListOf()
        savedQuestionsResult.value = null
        page = 0
        chaptersWithSelection.value = mutableListOf()
        savedQuestionsRepo.subjectQuestionCounts = hashMapOf()
        chapterCounts = hashMapOf()
        isData.value = true
    }


    /**
     * Resets paging and the chapter filter only; subject id, language, name, selection and counts
     * stay, so the same subject can be reloaded with a new filter.
     */
    fun resetValuesForQuestion() {
        chapterIds = mutableListOf()
        savedQuestionsRepo.dateItems = mutableListOf()
        savedQuestionsRepo.questionItems = mutableListOf()
        lastPageReached = false
        savedQuestionsResult.value = null
        page = 0
    }

    /**
     * Puts back the snapshots from the last removeQuestion at their recorded indices; this relies
     * on the lists not having changed since the removal.
     */
    fun undoRemoveSavedQuestion() {


        var data = savedQuestionsResult.value
        if (data is RequestResult.Success && removedSavedItem.value != null) {
            var dataList3 = data.data as MutableList<Any>
            removedSavedItem.value?.let { dataList3.add(it.second, it.first) }
            savedQuestionsRepo.dateItems = dataList3
            this.savedQuestionsResult.value = RequestResult.Success(dataList3)
        }


        var data2 = this.savedSubjectResult.value
        if (data2 is RequestResult.Success) {
            var dataList2 = data2.data as MutableList<Any>
            if (subjectListItem.value != null) {
                // Raises the count again at the recorded (entry, subject) position; the count!!
                // throws if it has become null.
                subjectListItem.value!!.first.let {
                    (dataList2[it] as SavedQuestionsSubjectList).subjectList[subjectListItem.value!!.second].count =
                        (dataList2[it] as SavedQuestionsSubjectList).subjectList[subjectListItem.value!!.second].count!! + 1
                }
            }

            removedQuestionItem.value?.let { dataList2.add(it.second, it.first) }
            this.savedSubjectResult.value = RequestResult.Success(dataList2)
        }

        var data3 = this.savedQuestionResult.value
        if (data3 is RequestResult.Success && removedQuestionListItem.value != null) {
            var dataList4 = data3.data as MutableList<Any>
            val removedItem = removedQuestionListItem.value!!
            dataList4.add(removedItem.second, removedItem.first)
            savedQuestionsRepo.questionItems = dataList4
            this.savedQuestionResult.value = RequestResult.Success(dataList4)

        }


        // The item is appended at the end when the list has become too short for the old index.
        if (removedQuestionList.first != null) {
            this.totalCount += 1
            if (savedSubjectQuesList.size > removedQuestionList.second) {
                savedSubjectQuesList.add(
                    removedQuestionList.second,
                    removedQuestionList.first!!
                )
            } else {
                savedSubjectQuesList.add(removedQuestionList.first!!)
            }

        }
        // Nothing is popped when questionIds is empty, for example after
        // removeQuestionIdsListFromServer has cleared it or when undo runs without a removal.
        if (questionIds.isNotEmpty()) savedQuestionsRepo.qids.remove(questionIds[questionIds.size - 1])

        removedSavedItem.value = null
        subjectListItem.value = null
        removedQuestionItem.value = null
        removedQuestionListItem.value = null
        removedQuestionList = Pair(null, 0)
        // Pops the newest pending id, the same one taken out of the repo's qids above.
        if (questionIds.isNotEmpty()) questionIds.removeAt(questionIds.size - 1)


    }

    /**
     * The save runs as an RxJava call subscribed on the io scheduler with results delivered on the
     * main thread; success publishes the id to quesIdSaved and errors are dropped by the empty
     * handler.
     */
    fun saveQuestionResponse(
        qid: String,
        question_attempted_response: Boolean,
        lang: String,
        type: String,
        title: String,
        eid: String
    ) {
        val resp = SaveQuestionResponseBody().apply {
            this.qid = qid
            this.attempted = question_attempted_response
            this.lang = lang
            this.entity = Entity().apply {
                id = eid
                this.title = title
                this.type = type
            }
        }
        savedQuestionsRepo.saveQuestionSingle(resp).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({
            quesIdSaved.value = qid
        }, { })
    }

    fun onQuesLangChanged(quesLang: String) {
    }

    /**
     * Toggles the chapter id in the current selection list and assigns the same list back so
     * observers are notified. Example: ["c1"] and chapter "c2" gives ["c1", "c2"]; tapping "c1"
     * again gives ["c2"].
     */
    override fun onPopupAction(chapterId: String) {
        val chapterIdList = chaptersWithSelection.value ?: mutableListOf()
        if (chapterIdList.contains(chapterId)) {
            chapterIdList.remove(chapterId)
        } else {
            chapterIdList.add(chapterId)
        }
        chaptersWithSelection.value = chapterIdList
    }

}
