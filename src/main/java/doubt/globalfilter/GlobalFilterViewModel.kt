/*
 * Android ViewModel that runs a subject/chapter filter and a search on top of a DoubtFilterRepo,
 * exposing both through LiveData. Calls that edit the selection run synchronously and post the
 * list the repo returns as Success on subjectsResult. Loads run in viewModelScope coroutines,
 * posting Loading first and then Success or Error. Searches keep a single job, so a new query
 * cancels the one still in flight.
 */
package doubt.globalfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtFilterRepo

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GlobalFilterViewModel(val repo: DoubtFilterRepo) : ViewModel(),
    DoubtActionListener {

    /**
     * Every DoubtActionListener callback writes a fresh Success here, so observers redraw the
     * whole list after each tap.
     */
    val subjectsResult = MutableLiveData<RequestResult<Any>>()
    private var filterType = ""

    fun loadSubjectOptions() {
        subjectsResult.value = RequestResult.Success(repo.resetSelectedSubjects())
    }

    /**
     * Earlier calls are not cancelled, so overlapping loads post their results in the order they
     * complete, not in the order they were asked.
     */
    fun getSubjects(filterType: String) {
        subjectsResult.value = RequestResult.Loading("")
        this.filterType = filterType
        viewModelScope.launch {
            try {

                val result = repo.getGlobalFilterResponse(type = filterType)
                subjectsResult.value = RequestResult.Success(result)
            } catch (exception: Exception) {
                subjectsResult.value = RequestResult.Error(exception)
            }
        }
    }

    /**
     * A subject click maps to repo.deselectSubject, not to a select.
     */
    override fun onSubjectClicked(subjectItem: DoubtSubjectItem) {
        subjectsResult.value =
            RequestResult.Success(repo.deselectSubject(subjectItem = subjectItem))
    }

    override fun onChapterClicked(chapterItem: DoubtChapterItem, doubtSubjectItem: DoubtSubjectItem) {
        subjectsResult.value =
            RequestResult.Success(repo.selectChapter(
                chapterItem = chapterItem,
                subjectItem = doubtSubjectItem
            ))
    }

    /**
     * Despite the name, this deselects the chapter within the given subject.
     */
    override fun onChapterSubjectSelected(
        chapterItem: DoubtChapterItem,
        doubtSubjectItem: DoubtSubjectItem
    ) {
        subjectsResult.value =
            RequestResult.Success(repo.deselectChapter(
                chapterItem = chapterItem,
                subjectItem = doubtSubjectItem
            ))
    }

    override fun onSubjectSelected(subjectItem: DoubtSubjectItem) {
        subjectsResult.value = RequestResult.Success(
            repo.selectSubjectAndChildren(
                subjectItem = subjectItem
            )
        )
    }

    /**
     * Does the same as onSubjectSelected, for callers that hold no listener reference.
     */
    fun selectSubjectChapters(subjectItem: DoubtSubjectItem) {
        subjectsResult.value =
            RequestResult.Success(repo.selectSubjectAndChildren(subjectItem = subjectItem))
    }

    val searchResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private var searchQuery = ""
    private var searchJob: Job? = null

    /**
     * Declared for Java callers, since clearFilteredSelection on the repo may let a
     * CloneNotSupportedException escape.
     */
    @Throws(CloneNotSupportedException::class)
    fun loadFilterOptions() {
        searchResult.value = RequestResult.Success(repo.clearFilteredSelection())
    }

    /**
     * Each call cancels the previous search coroutine, so only the latest query's response is
     * posted.
     */
    fun getSearchResults(query: String, selectAllActive: Boolean) {
        searchResult.value = RequestResult.Loading("")
        searchQuery = query
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            try {
                val response = repo.getSearchResults(query, selectAllActive)
                searchResult.value = RequestResult.Success(response)
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                searchResult.value = RequestResult.Error(exception)
            }
        }
    }

    /**
     * Repeats the last stored query with selectAllActive forced to false, and does nothing while
     * the repo reports an empty state.
     */
    fun retrySearch() {
        if (!repo.isEmptyState()) {
            getSearchResults(searchQuery, false)
        }
    }

    val filterLabel: MutableLiveData<String?> = MutableLiveData()

    fun loadFilterLabel() {
        filterLabel.value = repo.getSubjectType()
    }

    /**
     * joinToString uses ", " by default, so ids ["3", "7"] become "3, 7", and an empty selection
     * gives "".
     */
    fun getFilterSummary() = repo.getSelectedIds().joinToString { it }

    /**
     * A null list is passed straight through to repo.addSubjects.
     */
    fun setSelectedItems(selectedSubjectId: ArrayList<Any>? = null) {
        repo.addSubjects(selectedSubjectId)
    }

    /**
     * A null item is ignored. Like unselectSubject, this changes repo state without posting to
     * subjectsResult.
     */
    fun selectSubject(subjectItem: DoubtSubjectItem?) {
        subjectItem?.let {
            repo.selectSubject(it)
        }
    }

    /** Deselects [subjectItem] and its chapters, without posting a new list (as [selectSubject]). */
    fun unselectSubject(subjectItem: DoubtSubjectItem?) {
        subjectItem?.let {
            repo.deselectSubject(it)
        }
    }

    /** The analysis screen's subject as a one-item list for [setSelectedItems]. */
    fun getSubjectsFromAnalysis(subject: DoubtsOnAnalysisResultInformation?): ArrayList<Any> =
        arrayListOf(toSubjectItem(subject))

    /**
     * Kotlin's toString on a null value gives "null", so a null subject or a missing dorlaVia
     * field yields the text "null" (for example id = "null"), never an empty string. The item
     * always comes back marked as selected.
     */
    fun toSubjectItem(subject: DoubtsOnAnalysisResultInformation?): DoubtSubjectItem {
        return DoubtSubjectItem().apply {
            id = subject?.dorlaVia?.id.toString()
            title = subject?.dorlaVia?.name.toString()
            type = subject?.dorlaVia?.type.toString()
            isSelected = true
        }
    }
}
