package quizzes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.LivePanelApi2
import app.extensions.SingleLiveEvent
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * Backs the quizzes list: the list itself (live quizzes panel, attempted card, all quizzes with
 * their date headers), paging, and what the rows ask for. A live card's call to action is routed by
 * its status: register here, start to [quizClickLiveData], check status to [liveTestLiveData] and
 * view result to [livePanelLiveData].
 */
class QuizzesViewModel : ViewModel(), LivePanelApi2 {

    private val repo = QuizzesRepo()
    private val disposables = CompositeDisposable()

    /** The list: Loading on a fresh load, then the whole list built so far, or the error. */
    val listLiveData = MutableLiveData<RequestResult<Any>>()

    /** The result of a live quiz registration: the registered card, or the error. */
    val stateLiveData = SingleLiveEvent<RequestResult<Any>?>()

    val quizClickLiveData = SingleLiveEvent<LivePanelDataWrapper?>()
    val liveTestLiveData = SingleLiveEvent<LivePanelDataWrapper?>()
    val livePanelLiveData = SingleLiveEvent<LivePanelDataWrapper?>()
    val filterDialogLiveData = SingleLiveEvent<Boolean>()

    private var items: List<Any> = emptyList()

    /**
     * Loads the quizzes for the given filter (null: the student's own exams). A refresh starts the
     * list again, a page reloads it through the next ten quizzes, and a resume reloads as many as
     * are shown. Current affairs quizzes come from their fixed target.
     */
    fun loadQuizzes(
        filterParams: Map<String, List<String>>?,
        isRefresh: Boolean,
        isPaging: Boolean,
        isResume: Boolean,
        isCurrentAffairs: Boolean,
        examName: String,
        parentType: String
    ) {
        val shownQuizzes = items.count { it is TestSeriesSectionTest }
        val skip = when {
            isPaging -> shownQuizzes
            isResume -> (shownQuizzes - PAGE_SIZE).coerceAtLeast(0)
            else -> 0
        }
        if (isRefresh) listLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val list = repo.getQuizzesResponse(
                    filterParams,
                    skip,
                    PAGE_SIZE,
                    isRefresh || isResume,
                    isPaging || isResume,
                    isCurrentAffairs,
                    examName,
                    parentType
                )
                items = list
                listLiveData.value = RequestResult.Success(list.toMutableList())
            } catch (e: Exception) {
                listLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /** True when the list holds neither a live quiz nor a quiz. */
    fun hasNoQuizzes(): Boolean =
        items.none { it is TestSeriesSectionTest || it is LivePanelWrapper }

    fun onFilterClicked() {
        filterDialogLiveData.value = true
    }

    /** A quiz row of the list: an attempted quiz opens its result, any other one starts. */
    fun onQuizClicked(quiz: LivePanelDataWrapper) {
        if (quiz.liveTest.isTestAttempted || quiz.liveTest.isAttempted) {
            livePanelLiveData.value = quiz
        } else {
            quizClickLiveData.value = quiz
        }
    }

    override fun pushPanelData(panelData: LivePanelDataWrapper, priority: Int) {
        when (panelData.status) {
            LiveStatusConstants.REGISTER -> register(panelData)
            LiveStatusConstants.START -> quizClickLiveData.value = panelData
            LiveStatusConstants.CHECK -> liveTestLiveData.value = panelData
            LiveStatusConstants.VIEW_RESULT -> livePanelLiveData.value = panelData
        }
    }

    private fun register(panelData: LivePanelDataWrapper) {
        disposables.add(
            repo.observeLiveCard(panelData.id, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    markRegistered(panelData)
                    stateLiveData.value = RequestResult.Success(panelData)
                }, {
                    stateLiveData.value = RequestResult.Error(it)
                })
        )
    }

    /** Reposts the list with the registered card's call to action changed to "registered". */
    private fun markRegistered(panelData: LivePanelDataWrapper) {
        items = items.map { item ->
            if (item is LivePanelWrapper) {
                LivePanelWrapper(item.livePanelList.map {
                    if (it.id == panelData.id) it.copy(status = LiveStatusConstants.REGISTERED) else it
                })
            } else item
        }
        listLiveData.value = RequestResult.Success(items.toMutableList())
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
