/*
 * Gives the saved questions, practice, reattempt and reported-questions screens their own names
 * for the state and actions of SavedQuestionsSharedViewModel. Each property is a getter that reads
 * a parent field on every access, and each action hands its arguments to one parent method, so
 * this class keeps no state of its own. Several aliases name the same parent field, so observers
 * of any of them see the same values.
 */
package app.saveditems

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornerio.tbapp.models.savedQuestions.LikeDislikedSavedQuestionItem
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.network.RequestResult
import savedQuestion.SavedQuestionsSharedViewModel

/**
 * The saved-questions view model under the names the saved questions, practice, reattempt and
 * reported-questions screens use; the work is done by [SavedQuestionsSharedViewModel].
 */
class SavedQuestionsViewModel : SavedQuestionsSharedViewModel() {

    // State, under the screens' names
    val chapterLoading: MutableLiveData<Boolean> get() = isChapterLoading
    /**
     * Like every alias here, this getter has no backing field: setting chapterSelectionFlag.value
     * = true sets isChapterSelected itself, so observers of either name receive it.
     */
    val chapterSelectionFlag: MutableLiveData<Boolean> get() = isChapterSelected
    val dataLoaded: MutableLiveData<Boolean> get() = isChapterRcdLoaded
    val refreshSignal: MutableLiveData<Boolean> get() = isData
    val reloadTrigger: MutableLiveData<Boolean> get() = notifySelectionSubjectToPop
    val questionRemoved: MutableLiveData<Boolean> get() = isRemovalInProgress
    val shouldSyncRemoval: MutableLiveData<Boolean> get() = isSyncing
    val reportedFlag: MutableLiveData<Boolean> get() = isUpdateState
    /**
     * Backed by reportBtnClicked, so a like or dislike result posted there arrives under this
     * name.
     */
    val likeDislikeResult: MutableLiveData<LikeDislikedSavedQuestionItem> get() = reportBtnClicked
    val lastQuestionId: MutableLiveData<String> get() = qLangId
    val questionsInLanguage: MutableLiveData<List<Any>> get() = savedQLangList
    val questionInLanguageResult: MutableLiveData<RequestResult<Any>> get() = isSavedQuesLang
    val savedQuestionListResult: MutableLiveData<RequestResult<Any>> get() = savedQuestionResult
    val searchQuery: MutableLiveData<String> get() = searchQuestion
    val searchResult: MutableLiveData<RequestResult<Any>> get() = isSearchResult
    val selectedChapters: MutableLiveData<MutableList<String>> get() = chaptersWithSelection
    val subjectChaptersResult: MutableLiveData<RequestResult<Any>> get() = isSubjectChaptersResult
    val subjectsResult: MutableLiveData<RequestResult<Any>> get() = savedSubjectResult
    /**
     * savedQuestionId, questionSaved and r2() all return quesIdSaved, so one saved id reaches
     * observers of all three.
     */
    val savedQuestionId: MutableLiveData<String> get() = quesIdSaved
    val questionSaved: MutableLiveData<String> get() = quesIdSaved
    /**
     * questionUnsaved, getQuestionRemoved() and O2() all return removedQuestionId.
     */
    val questionUnsaved: MutableLiveData<String> get() = removedQuestionId
    /**
     * A plain list rather than LiveData, so changing it notifies no observer.
     */
    val removedQuestionIds: MutableList<String> get() = questionIds

    fun getQuestionList(): MutableList<Any> = savedSubjectQuesList
    /**
     * These return parent LiveData typed as LiveData, so callers can observe but not post through
     * them.
     */
    fun getSyncingState(): LiveData<Boolean> = isRemovedQuestionsSynced

    fun getQuestionRemoved(): LiveData<String> = removedQuestionId
    fun getRemoveResult(): LiveData<RequestResult<Any>> = isRemoved
    fun getReplyReaction(): LiveData<Int> = isQuestionStatusChanged
    /**
     * getReportState and getReportResult both call getReportQuestionResult() on each call and
     * return what it gives.
     */
    fun getReportState(): LiveData<Pair<Boolean, Any>> = getReportQuestionResult()
    fun getReportResult(): LiveData<Pair<Boolean, Any>> = getReportQuestionResult()

    /** Saved and removed question ids, as the practice screen observes them. */
    fun r2(): LiveData<String> = quesIdSaved
    fun O2(): LiveData<String> = removedQuestionId

    // Actions, under the screens' names
    fun fetchSubjectsOnline(quesLang: String) = getSavedQuestionsSubjectsOnline(quesLang)

    fun fetchSubjectChapters(subjectId: String) = getSubjectChapters(subjectId)

    fun fetchSavedSubjectQuestionList(quesLang: String, subjectId: String, chapterIds: List<String>, subjectName: String) =
        getSavedSubjectQuestionList(quesLang, subjectId, chapterIds, subjectName)

    fun reloadSubjectQuestions() = updateSavedSubjectQuesList()

    fun fetchQuestionInLanguage(questionId: String, quesLang: String) = getQuestionInSpecificLanguage(questionId, quesLang)

    fun searchQuestions(query: String, subjectId: String) = getSearchResult(query, subjectId)

    fun clearChapterSelection() = clearSelectedChapterState()

    fun publishQuestionListItem(savedQuestionListData: SavedQuestionListData) = updateSubjectQuestionList(savedQuestionListData)

    fun postRefreshSignal(solutionVisible: Boolean) = refreshSavedQues(solutionVisible)

    fun markReported() = postQuesReported()

    fun resetSavedQuestions() = resetValues()

    fun resetQuestionState() = resetValuesForQuestion()

    fun undoRemoveQuestion() = undoRemoveSavedQuestion()

    fun removeQuestionIdsFromServer() = removeQuestionIdsListFromServer()

    /**
     * saveQuestion and postSaveQuestion pass the same six arguments in the same order to
     * saveQuestionResponse, so either name has the same effect.
     */
    fun saveQuestion(qid: String, attempted: Boolean, lang: String, type: String, title: String, entityId: String) =
        saveQuestionResponse(qid, attempted, lang, type, title, entityId)

    fun postSaveQuestion(qid: String, attempted: Boolean, lang: String, type: String, title: String, entityId: String) =
        saveQuestionResponse(qid, attempted, lang, type, title, entityId)

    fun removeSavedQuestion(qid: String) = postRemovedQuestionId(qid)

    fun unsaveQuestion(qid: String) = postRemovedQuestionId(qid)

    /**
     * The order differs from the parent's: submitExpertReplyFeedback("r1", "q9", "like") becomes
     * postExpertReplyFeedback("q9", "like", "r1").
     */
    fun submitExpertReplyFeedback(replyId: String, questionId: String, reaction: String) =
        postExpertReplyFeedback(questionId, reaction, replyId)
}
