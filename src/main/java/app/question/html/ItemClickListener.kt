/*
 * Backs the practice screen: it loads a lesson's practice responses in two stages and publishes
 * them through LiveData and event channels that the activity and drawers observe.
 * `fetchCytaNoResponses` fetches with Rx, then a coroutine adds bookmarked questions, and
 * `handleResponses` stores the result in `practiceResponses` and `responseLiveData`. That shared
 * state feeds `setPreferredLanguage`, `markPracticeAttempted` and `refreshFilteredQuestions`, so
 * these only act on loaded data once a fetch has succeeded. Other calls (sync, summary, reattempt
 * clearing, progress, feedback) each publish their own result LiveData. `onCleared` releases the
 * forever-observer and the Rx subscriptions.
 */
package app.question.html

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapping.EventChannel
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestions.PracticeReattemptResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.models.utils.LanguageMapCodeUtil
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import com.dornerio.tbapp.test.QuizQuestionView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

/**
 * Background work runs two ways: Rx chains, which are collected in `disposables`, and
 * `viewModelScope` coroutines, which the library cancels when the model is cleared.
 */
class ItemClickListener(private val context: Context, val cytaNoRepo: CytaNoRepo) : ViewModel() {
    val questionEvent = EventChannel<CytaNoQuestion>()
    val previousQuestionEvent = EventChannel<CytaNoQuestion>()
    val refreshEvent = EventChannel<Unit>()
    val clearEvent = EventChannel<Unit>()
    private val resetEvent = EventChannel<Unit>()
    val statsLiveData = MutableLiveData<CytaNoQuestionsStats>()
    val questionLiveData = MutableLiveData<CytaNoQuestion>()
    val bookmarkedQuestionEvent = EventChannel<CytaNoQuestion>()
    val nextQuestionEvent = EventChannel<CytaNoQuestion>()
    val lastQuestionEvent = EventChannel<CytaNoQuestion>()
    val responseLiveData = MutableLiveData<RequestResult<Any>>()
    val progressLiveData = MutableLiveData<Boolean>()
    private val startingQuestionLiveData = MutableLiveData<CytaNoQuestion>()
    val continueQuestionLiveData = MutableLiveData<CytaNoQuestion>()
    val preferredLanguageLiveData = MutableLiveData<String>()
    val languageLiveData = MutableLiveData<String>()
    val summaryLiveData = MutableLiveData<Any>()
    val quizLanguageLiveData = MutableLiveData<Boolean>()
    /**
     * Filters keyed by question state. Callers fill this map and then post to `applyFilterEvent`,
     * which makes `refreshFilteredQuestions` read it.
     */
    val filterDataMap = HashMap<CytaNoQuestionState, FilterData>()
    val syncTriggerEvent = EventChannel<Unit>()
    val reattemptLiveData = MutableLiveData<RequestResult<Any>>()
    val galveVanEvent = EventChannel<Unit>()
    val questionStateMap = HashMap<Int, QuizQuestionView>()
    val galveVanSummaryLiveData = MutableLiveData<RequestResult<Any>>()
    val syncLoadingLiveData = MutableLiveData<Boolean>()
    val languagesLiveData = MutableLiveData<List<Lang>>()
    /** Set to true when the language sheet should close (a language was picked). */
    val dismissSignal = MutableLiveData<Boolean>()
    /** The practice drawers ask the activity to close them. */
    val closeChannel = EventChannel<Unit>()
    /** A question picked in a practice drawer, for the activity to show. */
    val questionChannel = EventChannel<CytaNoQuestion>()

    fun closeDrawerEvent(): LiveData<Unit> = closeChannel

    fun drawerQuestionClickedEvent(): LiveData<CytaNoQuestion> = questionChannel

    /** The revamp drawer's apply button: the filters of filterDataMap are applied at once. */
    private val applyFilterEvent = EventChannel<Boolean>()
    /**
     * Any posted value, true or false, triggers a refresh because the value is ignored. The
     * instance is kept in a field so that `onCleared` can remove exactly this observer.
     */
    private val applyFilterObserver = Observer<Boolean> { refreshFilteredQuestions() }

    init {
        // `observeForever` has no lifecycle owner, so the observer stays registered until
        // `onCleared` removes it.
        applyFilterEvent.observeForever(applyFilterObserver)
    }

    override fun onCleared() {
        applyFilterEvent.removeObserver(applyFilterObserver)
        // `disposables` is declared further down, but it is initialised during construction,
        // before `onCleared` can ever run.
        disposables.dispose()
        super.onCleared()
    }

    fun getApplyFilterEvent(): MutableLiveData<Boolean> = applyFilterEvent

    // What the practice activity observes: questions picked on the reattempt screen, questions
    // answered or updated on the practice page, the request to leave the practice or to open the
    // reattempt screen, and a second drawer-close signal.
    private val reattemptQuestionChannel = EventChannel<CytaNoQuestion?>()
    private val answeredQuestionChannel = EventChannel<CytaNoQuestion>()
    private val updatedQuestionChannel = EventChannel<CytaNoQuestion>()
    private val exitPracticeChannel = EventChannel<Unit>()
    private val openReattemptChannel = EventChannel<Unit>()
    private val closeDrawerFlagLiveData = MutableLiveData<Boolean>()

    /**
     * The private channels are exposed as mutable so the practice and reattempt screens can post
     * into them while the activity observes.
     */
    fun reattemptQuestionClickedEvent(): MutableLiveData<CytaNoQuestion?> = reattemptQuestionChannel

    fun showQuestionEvent(): LiveData<CytaNoQuestion> = questionEvent

    fun exitPracticeEvent(): MutableLiveData<Unit> = exitPracticeChannel

    fun questionAnsweredEvent(): MutableLiveData<CytaNoQuestion> = answeredQuestionChannel

    fun questionUpdatedEvent(): MutableLiveData<CytaNoQuestion> = updatedQuestionChannel

    /**
     * Returns the same LiveData as `getResponsesResult`.
     */
    fun practiceResponsesResult(): LiveData<RequestResult<Any>> = responseLiveData

    fun openReattemptEvent(): MutableLiveData<Unit> = openReattemptChannel

    fun syncBundleEvent(): LiveData<Unit> = syncTriggerEvent

    fun reattemptResult(): LiveData<RequestResult<Any>> = reattemptLiveData

    fun closeDrawerFlag(): MutableLiveData<Boolean> = closeDrawerFlagLiveData

    /** Run once the practice screen observes this model: loads the languages the practice offers. */
    fun initialize() {
        fetchLanguages()
    }

    fun getResponsesResult(): LiveData<RequestResult<Any>> = responseLiveData

    /** The responses after each filter change, with filterCount and filteredQuestionsResponse set. */
    fun getResponsesLiveData(): LiveData<CytaNoResponses?> =
        summaryLiveData.map { it as? CytaNoResponses }

    /** The id of each question bookmarked or unbookmarked on the practice screen. */
    fun getUpdatedSavedQuestionId(): LiveData<String> =
        bookmarkedQuestionEvent.map { it.id }

    private fun setErrorValue(e: Throwable) {
        errorLiveData.value = e
    }
    /**
     * Typed `Any` because it receives both the Throwables from `setErrorValue` and the `Feedbacks`
     * results from `setFeedbacksValue`.
     */
    val errorLiveData = MutableLiveData<Any>()
    private val sharedRepo: BrisaZoRepository = BrisaZoRepository()
    private val disposables = CompositeDisposable()
    /**
     * Written only by `handleResponses`, so it stays null until a fetch succeeds; until then the
     * language and attempted-flag methods find no questions.
     */
    var practiceResponses: CytaNoResponses? = null
        private set

    private fun setFeedbacksValue(result: Feedbacks) {
        errorLiveData.value = result
    }

    /**
     * Shared failure path for both stages of `fetchCytaNoResponses`, replacing its Loading value
     * with an Error.
     */
    private fun handleResponseError(e: Throwable) {
        e.printStackTrace()
        responseLiveData.value = RequestResult.Error(e)
    }

    /**
     * Each question's displayed language is set to `preferredLanguage` without checking that the
     * question has text in it, unlike `setPreferredLanguage`. This happens before Success is
     * published. The starting and continue questions are only published when present.
     */
    private fun handleResponses(responses: CytaNoResponses, preferredLanguage: String) {
        practiceResponses = responses
        val questions = responses.questionsResponse.cytaNoQuestions
        questions.forEach {
            it.showQuestionInEnglish.value = preferredLanguage
        }
        responseLiveData.value = RequestResult.Success(responses)
        responses.startingQuestion?.let { setStartingQuestion(it) }
        responses.continueQuestion?.let {
            setContinueQuestion(it)
        }
    }

    private fun setStartingQuestion(question: CytaNoQuestion) {
        startingQuestionLiveData.value = question
    }

    private fun setContinueQuestion(question: CytaNoQuestion) {
        continueQuestionLiveData.value = question
    }

    fun submitFeedback(feedbackRequestParams: FeedbackRequestParams) {
        // The repository may return null, in which case nothing is subscribed and no LiveData
        // changes.
        val submitFeedback = sharedRepo.getFeedbacks(feedbackRequestParams)
        // Work runs on the io scheduler and results are delivered on the main thread, where
        // LiveData `.value` must be set.
        submitFeedback?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(::setFeedbacksValue, ::setErrorValue)
            ?.let { disposables.add(it) }
    }

    fun refreshFilteredQuestions() {
        // The current `responseLiveData` value is passed as is and may be Loading, Error or null.
        // The repository's filtered result replaces `summaryLiveData`, which
        // `getResponsesLiveData` maps.
        val filterRequestParams = cytaNoRepo.filterResponses(filterDataMap, responseLiveData.value)
        summaryLiveData.value = filterRequestParams
    }

    fun fetchLanguages() {
        // `viewModelScope` runs on the main dispatcher, so `.value` can be set directly. On
        // failure the error is only logged and `languagesLiveData` keeps its previous list.
        viewModelScope.launch {
            try {
                languagesLiveData.value = cytaNoRepo.getLanguages2()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun postStudentPreferredLanguage() {
        viewModelScope.launch {
            try {
                cytaNoRepo.getStudentPreferrefLanguage()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchGalveVanSummary(cytaNoNewBundle: CytaNoNewBundle) {
        viewModelScope.launch {
            try {
                // Loading is shown first. If the repository returns anything other than a
                // `Summary`, the cast throws and the catch publishes Error instead.
                galveVanSummaryLiveData.value = RequestResult.Loading("Loading")
                val summary =
                    cytaNoRepo.getSummary(cytaNoNewBundle) as GalveVanPracticeSummary.Data.Summary
                galveVanSummaryLiveData.value = RequestResult.Success(summary)
            } catch (e: Exception) {
                galveVanSummaryLiveData.value = RequestResult.Error(e)
                e.printStackTrace()
            }
        }
    }


    fun postCytaNoProgress(classId: String, moduleId: String) {
        viewModelScope.launch {
            try {
                // Posts a completion status of "incomplete" for the class and module pair.
                // Failures are only logged.
                cytaNoRepo.postModuleCompletionStatus(
                    CytaNoBundle(
                        classId,
                        moduleId
                    ), "incomplete"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun postQuizPreferredLanguage(testLang: String) {
        viewModelScope.launch {
            try {
                cytaNoRepo.postQuizPreferredLanguage(testLang)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A `position` of -1 means all questions. For example, with language "hi" and three questions
     * where only the second has "hi" text, the first and third show "en", the second shows "hi",
     * and "hi" is published. If `practiceResponses` is null, "en" is published and no question
     * changes.
     */
    fun setPreferredLanguage(language: String, position: Int = -1) {
        var toSaveLangCode = "en"
        practiceResponses?.let { responses ->
            val questions = responses.questionsResponse.cytaNoQuestions
            if (position != -1) {
                // `position` must be a valid index into the loaded questions, or this throws.
                val question = questions[position]
                val map = LanguageMapCodeUtil.getMapForLangCode(question)
                // Counts as missing when the key is absent, its value is null, or the text is
                // blank.
                if (map[language]?.value.isNullOrBlank()) {
                    toSaveLangCode = "en"
                } else {
                    toSaveLangCode = language
                }
                question.showQuestionInEnglish.value = toSaveLangCode
            } else {
                // Each question is decided on its own. The published value is the language once
                // any question has it, else "en".
                questions.forEach {
                    val map = LanguageMapCodeUtil.getMapForLangCode(it)
                    // A question without this language falls back to "en"
                    if (map[language]?.value.isNullOrBlank()) {
                        it.showQuestionInEnglish.value = "en"
                    } else {
                        toSaveLangCode = language
                        it.showQuestionInEnglish.value = language
                    }
                }
            }
        }
        preferredLanguageLiveData.value = toSaveLangCode
    }

    fun syncCall(cytaNoNewBundle: CytaNoNewBundle) {
        viewModelScope.launch {
            try {
                val canGetSaved = cytaNoRepo.makeSyncCall(cytaNoNewBundle)
                // The repository's boolean result is published directly. On failure
                // `syncLoadingLiveData` keeps its last value.
                syncLoadingLiveData.value = canGetSaved
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun markPracticeAttempted(util: CytaNoQuestionUtil) {
        val practiceAttemptedInLesson =
            util.isPracticeAttemptedWithoutSkipped(practiceResponses, practiceResponses?.questionsStats)
        // Only ever raises the flag to true; a false result leaves the stored value unchanged.
        // With no responses loaded, the util receives nulls.
        if (practiceAttemptedInLesson) {
            practiceResponses?.practiceAttemptedInLesson = practiceAttemptedInLesson
        }
    }

    fun clearData(cytaNoNewBundle: CytaNoNewBundle) {
        viewModelScope.launch {
            try {
                val response = cytaNoRepo.clearPracticeData(cytaNoNewBundle)
                // A result of any other type fails the cast and is published as Error by the
                // catch.
                reattemptLiveData.value = RequestResult.Success(response as PracticeReattemptResponse)
            } catch (e: Exception) {
                reattemptLiveData.value = RequestResult.Error(e)
                e.printStackTrace()
            }
        }
    }


    fun fetchCytaNoResponses(cytaNoBundle: CytaNoBundle, lessonId: String, language: String) {
        // Loading is set synchronously, before subscribing. If the repository returns null, or the
        // stream emits null responses, Loading is never replaced.
        responseLiveData.value = RequestResult.Loading(Unit)
        cytaNoRepo.getCytaNo(cytaNoBundle, lessonId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { responses: CytaNoResponses? ->
                    responses?.let {
                        // Second stage: bookmarked questions are added before anything is
                        // published.
                        fetchBookmarkedPracticeQuestions(it, language)
                    }
                },
                { e: Throwable -> handleResponseError(e) })
            ?.let { disposables.add(it) }
    }

    private fun fetchBookmarkedPracticeQuestions(responses: CytaNoResponses, preferredLanguage: String) {
        viewModelScope.launch {
            try {
                // The repository's returned responses, not the ones passed in, become
                // `practiceResponses` and the Success value.
                val savedQuestionsResponse = cytaNoRepo.getSavedQuestionsResponse(responses)
                handleResponses(savedQuestionsResponse, preferredLanguage)
            } catch (e: Exception) {
                e.printStackTrace()
                handleResponseError(e)
            }
        }
    }

}
