/*
 * Holds the state of the previous-year-paper PDF screen: it loads the available languages and the
 * PDF itself, and it tracks which language is chosen. `getLang` and `getPDFfromResourceId` each
 * run in `viewModelScope` and publish Loading, then Success or Error, into `languagesState` and
 * `pdfState`. `submitFeedback` takes a separate RxJava path through BrisaZoRepository, and both
 * its result and its error land in `feedbackState`. LanguageViewHolder writes the selection fields
 * directly, and `onCleared` disposes the Rx subscriptions.
 */
package com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.extensions.SingleLiveEvent
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class PreviousYearPaperPDFViewModel(private val pypRepo: PreviousYearPaperRepo) : ViewModel() {

    private val testSeriesState: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * This repository is built here instead of being passed in through the constructor like
     * `pypRepo`.
     */
    private val pdfRepository: BrisaZoRepository = BrisaZoRepository()
    private val disposables = CompositeDisposable()
    private val dataState: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private val resultState: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private val pdfUrlState: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private val fileState: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private val saveState: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val pdfState: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val languagesState: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * The list is untyped; LanguageViewHolder replaces entries in it by `LanguageView.position`.
     */
    var languages = mutableListOf<Any>()
    /**
     * Acts as the English placeholder until a selected row is bound, with position -1 and not
     * selected.
     */
    var selectedLanguage: LanguageView = LanguageView(
        -1,
        "English",
        false,
        ""
    )
    var selectedPosition = -1
    private var initialized = true

    private val targetSuperGroup = MutableLiveData<TargetSuperGroupResponse>()
    val languageEvent = MutableLiveData<Event2<LanguageAction>>()

    private val submitState: MutableLiveData<RequestResult<Any>> = MutableLiveData<RequestResult<Any>>()
    private val reportState: MutableLiveData<RequestResult<Any>> = MutableLiveData<RequestResult<Any>>()
    private val downloadState: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private val messageFlow: SingleLiveEvent<String> = SingleLiveEvent()
    private val durationState: MutableLiveData<Long> = MutableLiveData()
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    private val titleState: MutableLiveData<String> = MutableLiveData()
    private val retryState: MutableLiveData<RequestResult<Any>> = MutableLiveData<RequestResult<Any>>()

    private val positionMap = HashMap<Int, Int>()
    private var pageCounter = -1
    private var pageIndex: Int? = 0
    private var currentType: String = ""

    /**
     * The safe calls mean that if `getFeedbacks` returns null, nothing is subscribed and
     * `feedbackState` stays unchanged. The work runs on the io scheduler, but results are observed
     * on the main thread because the post methods set `.value`.
     */
    fun submitFeedback(feedbackRequestParams: FeedbackRequestParams) {
        pdfRepository.getFeedbacks(feedbackRequestParams)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                        { item ->
                            postFeedbacks(item)
                        },
                        { error ->
                            postError(error)
                        }
                )?.let { disposables.add(it) }
    }

    /**
     * Clearing the composite disposes pending feedback requests, so their callbacks cannot touch
     * LiveData after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * An error shares `feedbackState` with a success, so observers must tell a Throwable from a
     * Feedbacks by checking its type.
     */
    private fun postError(error: Throwable) {
        feedbackState.value = error
    }

    private fun postFeedbacks(item: Feedbacks) {
        feedbackState.value = item
    }

    val feedbackState: MutableLiveData<Any> = MutableLiveData()

    /** What the language chooser shows next: the loaded list, or the chosen download. */
    sealed class ViewState {
        object LanguagesLoaded : ViewState()
        object DownloadClicked : ViewState()
    }

    private val viewState = MutableLiveData<Event2<ViewState>>()

    fun getViewState(): MutableLiveData<Event2<ViewState>> = viewState

    /**
     * The event type posted on `languageEvent`; LanguageViewHolder posts only `SelectLanguage`.
     */
    sealed class LanguageAction {
        object Reset : LanguageAction()
        object SelectLanguage : LanguageAction()
    }

    /**
     * `viewModelScope` runs on the main dispatcher, so setting `.value` directly is allowed here.
     * Any Exception from the repository call turns into an Error result instead of crashing.
     */
    fun getLang(type: String, Rid: String){
        viewModelScope.launch {
            try{
                languagesState.value = RequestResult.Loading<Any>("Loading") as RequestResult<Any>
                // This local `languages` shadows the property, so the loaded list reaches
                // observers only through `languagesState` and is not stored in the `languages`
                // field.
                val languages = pypRepo.getPdfLanguage(type, Rid)
                languagesState.value = RequestResult.Success(languages) as RequestResult<Any>
            } catch (e: Exception) {
                e.printStackTrace()
                languagesState.value = RequestResult.Error<Any>(e) as RequestResult<Any>
            }
        }
    }

    /**
     * Follows the same Loading, Success or Error sequence as `getLang`, publishing to `pdfState`
     * instead.
     */
    fun getPDFfromResourceId(type: String, Rid: String) {
        viewModelScope.launch {
            try{
                pdfState.value = RequestResult.Loading<Any>("Loading") as RequestResult<Any>
                val pdf = pypRepo.getPdf(type, Rid)
                pdfState.value = RequestResult.Success(pdf) as RequestResult<Any>
            } catch (e: Exception) {
                e.printStackTrace()
                pdfState.value = RequestResult.Error<Any>(e) as RequestResult<Any>
            }
        }
    }
}
