/*
 * Holds one goal's landing state: the goal id and title, the loaded page data, and the filter,
 * language and purchase choices, all exposed to observing screens as LiveData or StateFlow. Loads
 * run in viewModelScope through the repositories and write their results back into those holders
 * on completion. Most failures are printed and dropped; loadSequence and loadGoalDetails post a
 * RequestResult.Error instead. Many methods read the stored goalId (leads, isGoalPurchased, the
 * subject screens and language saving), so it must be set first by setGoalTitleAndId,
 * loadSequence, loadGoalDetails, selectLanguage or setGoalIdSelected. The internal top-level
 * functions at the end give other code in the module access to the repository, the landing
 * response, the answered question ids and the loaded flag.
 */
package app.landing

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEventBuilder
import app.analytics.ZalmeRenClickedEventAttributes
import app.analytics.ZalmeRenEventAttributes
import app.analytics.events.SelectScreenClickEvent
import app.common.Event2
import app.goal.expiry.GoalSubExpiryListener
import app.goal.state.GoalLanguageCache
import app.obredex.landing.ObreDexLandingRepo
import app.obredex.landing.SuperCommonRepo
import app.obredex.landing.TellaNiaRepo
import app.repo.componentviewed.ComponentViewedRepo
import app.usecase.PostComponentViewedUseCase
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.galveVan.response.Subject
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.MasterclassSeries
import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.FeedbackFormData
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.goalpage.GoalFeatureDetailsPopupData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalPreferencesData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel
import com.dornerio.tbapp.models.tb_super.menu.GoalPageDataWithTabSequence
import com.dornerio.tbapp.models.tb_super.purchase.GoalPurchaseStateData
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.tests.proficiencyTests.ui.ProficiencyTestUIData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity
import com.dornerio.tbapp.tb_super.ui.fragments.drariRoList.GalriTraListActivity
import com.dornerio.tbapp.tb_super.ui.fragments.practice.ObneLiaListActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import suggestions.GoalSuggestionAttr

/**
 * The state of one goal's landing page, shared by the landing activity, its tabs, dialogs and
 * list items: the goal, its loaded pages, the choices made on them, and the one-shot requests
 * (open a sheet, a dialog, a download, a purchase) that the screens act on.
 */
class SyriLinSharedViewModel : ViewModel(), GoalSubExpiryListener {

    /**
     * The repository is created on first use. It is internal so that getRepositoryFrom can hand it
     * to code in the module.
     */
    internal val repository by lazy { ObreDexLandingRepo() }
    /**
     * The same common repository backs goalRepository, the lead posts and the preference fetch in
     * selectLanguage.
     */
    private val commonRepo by lazy { SuperCommonRepo() }
    /**
     * The use case is called like a function, with the screen or event name, the goal and optional
     * extra values, inside a launched coroutine.
     */
    private val pageVisitTracker by lazy { PostComponentViewedUseCase(ComponentViewedRepo()) }

    /** Posts goal page leads for the filter and tab actions. */
    val goalRepository by lazy { GoalEventRepository(commonRepo) }

    // ---- goal ----
    var goalId: String = ""
    /**
     * Writing goalTitle directly does not notify observers; only setGoalTitleAndId also pushes the
     * title to goalTitleState.
     */
    var goalTitle: String = ""
    private val goalTitleLiveData = MutableLiveData<String?>()
    val goalTitleState: LiveData<String?> get() = goalTitleLiveData
    /**
     * Stays empty until fetchGoalAovType succeeds, so isMasterclass and isTestSeriesFeature answer
     * false before then.
     */
    private var aovType: String = ""
    /**
     * Filled by the coroutine in selectLanguage; it stays null until that returns, or when the
     * goal has no properties.
     */
    private var preferences: GoalPreferencesData? = null

    /**
     * The public var goalId already compiles to a JVM getGoalId(), so this function needs another
     * JVM name to avoid a signature clash.
     */
    @JvmName("readGoalId")
    fun getGoalId(): String = goalId

    @JvmName("readGoalTitle")
    fun getGoalTitle(): String = goalTitle

    /**
     * Sets both fields before publishing, so an observer that reads getGoalTitle or getGoalId
     * during the update sees the new values.
     */
    fun setGoalTitleAndId(title: String, goalId: String) {
        goalTitle = title
        this.goalId = goalId
        goalTitleLiveData.value = title
    }

    fun fetchGoalTitleRemote(goalId: String) {
        viewModelScope.launch {
            try {
                // A missing goalProperties or title yields "", and the goal id is still stored. A
                // failed request leaves the title and id as they were.
                val title = repository.getGoalPageData(goalId).data.goal.goalProperties?.title.orEmpty()
                setGoalTitleAndId(title, goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The goal's offer type, e.g. "masterclass" or "testSeries", which decides the landing layout. */
    fun fetchGoalAovType(goalId: String) {
        viewModelScope.launch {
            try {
                // Only a successful call overwrites aovType; a failure keeps the previous value.
                aovType = repository.getGoalAovType(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The comparison ignores case, so "Masterclass" and "MASTERCLASS" both count.
     */
    fun isMasterclass(): Boolean = aovType.equals("masterclass", true)

    /**
     * Both spellings count in any case: "testSeries", "TEST_SERIES" and "test_series" all give
     * true.
     */
    fun isTestSeriesFeature(): Boolean = aovType.equals("testSeries", true) || aovType.equals("test_series", true)

    /**
     * Gives the same answer as isTestSeriesFeature.
     */
    fun isTestSeriesEnabled(): Boolean = isTestSeriesFeature()

    // ---- goal id checks for screens opened with a goal id or slug ----
    val goalIdErrorLiveData = MutableLiveData<String?>()
    /**
     * A read-only view of the same MutableLiveData as goalIdErrorLiveData, so both names deliver
     * the same values.
     */
    val goalIdLiveData: LiveData<String?> get() = goalIdErrorLiveData

    /**
     * Renamed for the JVM because the property goalIdErrorLiveData already compiles to
     * getGoalIdErrorLiveData().
     */
    @JvmName("readGoalIdErrorLiveData")
    fun getGoalIdErrorLiveData(): LiveData<String?> = goalIdErrorLiveData

    /** Passes a given goal id on; without one, the user's selected goal is used. */
    fun validateGoalId(goalId: String?) {
        // isNullOrBlank treats whitespace-only ids as missing, so "  " falls through to the
        // repository lookup.
        if (!goalId.isNullOrBlank()) {
            goalIdErrorLiveData.value = goalId
            // Returning here keeps a given id from also starting the lookup, which could overwrite
            // it later.
            return
        }
        viewModelScope.launch {
            // Observers get whatever fetchCourseName returns, or null when it throws.
            goalIdErrorLiveData.value = try {
                repository.fetchCourseName()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    /**
     * Same as validateGoalId.
     */
    fun loadGoal(goalId: String?) = validateGoalId(goalId)

    /**
     * Publishes the id directly, with no blank check and no lookup.
     */
    fun setGoalIdError(goalId: String) {
        goalIdErrorLiveData.value = goalId
    }

    // ---- page data ----
    private var goalPageData: GoalPageDataWithTabSequence? = null
    /**
     * Internal so the accessor functions at the end of the file can read and replace it.
     */
    internal var landingResponse: SyriLinResponse? = null
    /**
     * Ids are appended by onOptionSelected in answer order; nothing removes them, and a repeated
     * id is added again.
     */
    internal val feedbackQuestionIds = mutableListOf<String>()
    /**
     * Set by onLandingLoaded or setPageLoadedFrom; nothing in this class clears it.
     */
    internal var pageLoaded = false
    private var overviewLoaded = false
    /**
     * Kept by cacheOverviewResponse. loadSequence uses it in place of a network load when its
     * goalId matches.
     */
    private var cachedOverview: SyriLinOverviewResponse? = null
    /**
     * Moves from Loading to Success or Error on each network load in loadSequence.
     */
    private val componentsResult = MutableLiveData<RequestResult<Any>>()
    private val overviewUpdate = MutableLiveData<SyriLinOverviewResponse?>()

    /** The overview shown on the landing page; a new one is sent to the overview list. */
    var overviewResponse: SyriLinOverviewResponse? = null
        set(value) {
            // Every assignment, including null or an equal response, is pushed to overviewUpdate,
            // and through it to enrollResultLiveData.
            field = value
            overviewUpdate.value = value
        }

    /**
     * The public mutable holder; landingResponseLiveData is its read-only view.
     */
    val landingResponseLiveData2 = MutableLiveData<SyriLinResponse>()
    val landingResponseLiveData: LiveData<SyriLinResponse> get() = landingResponseLiveData2
    /**
     * Receives the error of a failed page load from loadGoalDetails.
     */
    val progressResultLiveData = MutableLiveData<RequestResult<Any>>()
    /** The overview the overview tab loads, which the tabbed landing takes its goal's title from. */
    val enrollResultLiveData: LiveData<RequestResult<Any?>> = overviewUpdate.map { RequestResult.Success(it) }
    /**
     * Both result holders feed itemsResult; whichever was set last is what it holds.
     */
    val saveResultLiveData = MutableLiveData<RequestResult<List<Any>>>()
    val notifyResultLiveData = MutableLiveData<RequestResult<List<Any>>>()
    /**
     * A MediatorLiveData watches its sources only while it has an active observer, so itemsResult
     * forwards nothing until it is observed.
     */
    private val itemsResult = MediatorLiveData<RequestResult<List<Any>>>().apply {
        addSource(saveResultLiveData) { value = it }
        addSource(notifyResultLiveData) { value = it }
    }
    val courseLiveData = MutableLiveData<SyriLinCoursesItem?>()
    /**
     * Null until setTagStatsList runs; uiStateFlow is its read-only view.
     */
    private val uiState = MutableStateFlow<List<TagStats>?>(null)
    val uiStateFlow: StateFlow<List<TagStats>?> = uiState.asStateFlow()

    fun getComponentsResult(): LiveData<RequestResult<Any>> = componentsResult

    fun getItemsResult(): LiveData<RequestResult<List<Any>>> = itemsResult

    fun getOverviewUpdate(): LiveData<SyriLinOverviewResponse?> = overviewUpdate

    fun getGoalPageDataWithTabSequence(): GoalPageDataWithTabSequence? = goalPageData

    fun getSyriLinData(): SyriLinResponse? = landingResponse

    /**
     * Renamed for the JVM because the var overviewResponse already compiles to
     * setOverviewResponse().
     */
    @JvmName("applyOverviewResponse")
    fun setOverviewResponse(response: SyriLinOverviewResponse?) {
        overviewResponse = response
        // A null response does not clear the loaded flag; only setOverviewLoaded(false) does.
        response?.let { setOverviewLoaded(true) }
    }

    fun cacheOverviewResponse(response: SyriLinOverviewResponse) {
        cachedOverview = response
        // Caching also refreshes the purchase strip with the overview's cheapest subscription.
        setSubscription(response.cheapestAlnoLia)
    }

    fun setOverviewLoaded(loaded: Boolean) {
        overviewLoaded = loaded
    }

    fun isOverviewLoaded(): Boolean = overviewLoaded

    /** Loads the page tabs of the goal and sends the components of its overview tab. */
    fun fetchOverviewSequence(goalId: String) = loadSequence(goalId) { tabs ->
        tabs.firstOrNull { it.title.equals("Overview", true) } ?: tabs.firstOrNull()
    }

    /** Like [fetchOverviewSequence], for goals whose landing opens on their first tab. */
    fun fetchV3MiniSequence(goalId: String) = loadSequence(goalId) { tabs -> tabs.firstOrNull() }

    /**
     * pickTab chooses which page tab's components are sent on componentsResult.
     */
    private fun loadSequence(
        goalId: String,
        pickTab: (List<com.dornerio.tbapp.models.tb_super.menu.PageTabItem>) -> com.dornerio.tbapp.models.tb_super.menu.PageTabItem?,
    ) {
        // Stored first, so the cache check and the purchase check in setSubscription use this
        // goal.
        this.goalId = goalId
        // A cached overview for this goal is sent through overviewResponse and the method returns.
        // No network call is made and componentsResult is not touched.
        cachedOverview?.takeIf { it.goalId == goalId }?.let {
            overviewResponse = it
            return
        }
        // Loading is posted synchronously, before the coroutine starts, so observers show progress
        // at once.
        componentsResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val data = repository.getPageInfoWithTabSequence(goalId)
                goalPageData = data
                // The strip visibility is updated before the components are posted.
                setSubscription(data.cheapestAlnoLia)
                // For fetchOverviewSequence, tabs ["Classes", "overview"] pick "overview", and
                // ["Classes", "Tests"] fall back to "Classes". A null sequence or no tabs gives an
                // empty list, still posted as Success.
                val components = data.sequence?.let(pickTab)?.components.orEmpty()
                componentsResult.value = RequestResult.Success(components)
            } catch (e: Exception) {
                // Any failure, in the request or in setSubscription, ends as Error on
                // componentsResult.
                componentsResult.value = RequestResult.Error(e)
            }
        }
    }

    /** Loads the goal's landing items in the chosen course language. */
    fun loadGoalDetails(goalId: String) {
        // Set before the launch, so onCourseLanguageSelected and the lead posts use this goal
        // while the load runs.
        this.goalId = goalId
        viewModelScope.launch {
            val components = try {
                // Only the first page's components are used; no pages yields an empty list.
                repository.getPageInfo(goalId).firstOrNull()?.components.orEmpty()
            } catch (e: Exception) {
                progressResultLiveData.value = RequestResult.Error(e)
                // return@launch skips PageDataCoroutine, so a failed request runs nothing further.
                return@launch
            }
            // The components and this view model are handed to PageDataCoroutine, which runs
            // inside the launched coroutine and is cancelled with the view model's scope.
            PageDataCoroutine(goalId, this@SyriLinSharedViewModel, components, false).run()
        }
    }

    /** The courses of one subject of the goal, for the course page. */
    fun loadSubjectCourses(goalId: String, subjectTagId: String, courseId: String) {
        viewModelScope.launch {
            try {
                // With no language picked, getDalteViaLanguage supplies a default
                // DalteViaLanguage, and its id is sent.
                val (tags, courses) = repository.getCourseSubjectsByLanguage(getDalteViaLanguage().id, goalId)
                courseLiveData.value = SyriLinCoursesItem(
                    coursesList = courses, tagsList = tags, imageUrl = ""
                )
                // The subject tag wins; with subjectTagId "" and courseId "c1", the filter becomes
                // "c1".
                selectedFilter.value = subjectTagId.ifEmpty { courseId }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun markGoalVisited(goalId: String) {
        viewModelScope.launch {
            try {
                // The visit is recorded as a selected goal with source "goalLandingPage"; a
                // failure is only printed.
                commonRepo.postSelectedGoal(goalId, "goalLandingPage")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // ---- filters ----
    private val selectedFilter = MutableLiveData<String>()
    val selectedFilterLiveData: LiveData<String> get() = selectedFilter
    /**
     * Kept alongside the uiState flow that setTagStatsList publishes to.
     */
    private var tagStatsList: List<TagStats>? = null
    private var selectedTagId: String = ""
    private val goalType = MutableLiveData<String>()
    val goalTypeLiveData: LiveData<String> get() = goalType

    /**
     * Renamed for the JVM because the property selectedFilterLiveData already compiles to
     * getSelectedFilterLiveData().
     */
    @JvmName("readSelectedFilterLiveData")
    fun getSelectedFilterLiveData(): LiveData<String> = selectedFilter

    fun setTagStatsList(list: List<TagStats>?) {
        tagStatsList = list
        // A StateFlow does not emit a value equal to the one it holds, so setting an equal list
        // sends nothing to collectors.
        uiState.value = list
    }

    fun setTagId(tagId: String) {
        selectedTagId = tagId
        // Unlike updateSelectedTagId, this also publishes the tag as the selected filter.
        selectedFilter.value = tagId
    }

    fun updateSelectedTagId(tagId: String?) {
        // A null tag leaves the stored id unchanged, and nothing is emitted either way.
        tagId?.let { selectedTagId = it }
    }

    fun setGoalIdSelected(goalId: String) {
        // Only the field changes; title observers are not notified.
        this.goalId = goalId
    }

    /** Asks the landing page to show the tab of [type], e.g. "classes". */
    fun setGoalType(type: String) {
        goalType.value = type
    }

    fun onSubjectTagSelected(tagId: String, goalId: String) {
        // The filter changes at once; the lead is posted afterwards, and GoalEventRepository
        // swallows its failure.
        selectedFilter.value = tagId
        viewModelScope.launch {
            goalRepository.postGoalEvent(goalId, tagId, "course_subject_tab_clicked")
        }
    }

    fun onProductSelected(productType: String, productId: String, productGoalId: String) {
        viewModelScope.launch {
            try {
                // The lead uses the product's own goal id, not the stored goalId.
                commonRepo.postJoinGoalLead(productGoalId, productType, productId, "product_selected")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Filters the landing courses by [filter] in the chosen language ([languageId]). */
    fun openTagStatsDetails(filter: TagStats, type: String, languageId: String) {
        // Runs FilterClickedCoroutine in viewModelScope with this view model, so it is cancelled
        // if the view model is cleared.
        viewModelScope.launch { FilterClickedCoroutine(type, this@SyriLinSharedViewModel, filter, languageId).run() }
    }

    /** Filters the overview courses by [filter] and records the subject tab click. */
    fun trackSubjectClick(filter: TagStats, type: String, languageId: String) {
        // Before any overview is set, the click does nothing.
        val overview = overviewResponse ?: return
        viewModelScope.launch {
            FilterOverviewCoroutine(type, this@SyriLinSharedViewModel, overview, filter, languageId).run()
        }
    }

    fun onTagStatsSelected(tagStats: TagStats) {
        viewModelScope.launch {
            // Uses the fixed type "master_series" and an empty language id.
            FilterClickedCoroutine("master_series", this@SyriLinSharedViewModel, tagStats, "").run()
        }
    }

    // ---- course language ----
    private val courseLanguage = MutableLiveData<Pair<DalteViaLanguage, String>?>()
    val courseLanguageLiveData: LiveData<Pair<DalteViaLanguage, String>?> get() = courseLanguage
    private val courseLanguageSelection = MutableLiveData<Pair<DalteViaLanguage, String>?>()
    private val showCourseLanguages = MutableLiveData<String>()
    /**
     * Written only through setCourseLanguage; outside code reads it.
     */
    var dalteViaLanguage: DalteViaLanguage? = null
        private set

    /**
     * Renamed for the JVM because the property courseLanguageLiveData already compiles to
     * getCourseLanguageLiveData().
     */
    @JvmName("readCourseLanguageLiveData")
    fun getCourseLanguageLiveData(): LiveData<Pair<DalteViaLanguage, String>?> = courseLanguage

    fun getCourseLanguageSelection(): LiveData<Pair<DalteViaLanguage, String>?> = courseLanguageSelection

    /** Sends the goal id whose course languages should be offered. */
    fun getShowCourseLanguagesEvent(): LiveData<String> = showCourseLanguages

    fun setCourseLanguage(language: DalteViaLanguage) {
        dalteViaLanguage = language
    }

    /**
     * Renamed for the JVM because the property dalteViaLanguage already compiles to
     * getDalteViaLanguage(). With none set, a new default object is returned each call and is not
     * stored.
     */
    @JvmName("readDalteViaLanguage")
    fun getDalteViaLanguage(): DalteViaLanguage = dalteViaLanguage ?: DalteViaLanguage()

    /**
     * Returns "" when the cache holds no language for the goal.
     */
    fun getLanguageId(goalId: String): String = GoalLanguageCache.getLanguage(goalId)?.id.orEmpty()

    /** A language picked in the language sheet; the landing page applies it. */
    fun selectCourseLanguage(language: DalteViaLanguage, key: String) {
        // Both holders get the same pair, the selection first.
        courseLanguageSelection.value = language to key
        courseLanguage.value = language to key
    }

    fun onCourseLanguageSelected(language: DalteViaLanguage, key: String) {
        setCourseLanguage(language)
        // Saved under the stored goalId, so selectLanguage or loadGoalDetails must have set it.
        GoalLanguageCache.saveLanguage(goalId, language)
        // Sending null lets the selection's observers see that the pick has been handled.
        courseLanguageSelection.value = null
        // Reloads the landing items with the language just set.
        loadGoalDetails(goalId)
    }

    /**
     * Uses the language kept for the goal, or asks for one; also keeps the goal's preference form
     * for the courses page.
     */
    fun selectLanguage(goalId: String) {
        this.goalId = goalId
        val saved = GoalLanguageCache.getLanguage(goalId)
        if (saved != null) {
            setCourseLanguage(saved)
            // A saved language is applied at once, keyed by its own id, and no sheet is asked for.
            courseLanguage.value = saved to saved.id
        } else {
            // With nothing saved, the goal id is sent so the language choices are offered.
            showCourseLanguages.value = goalId
        }
        // Preferences are fetched whether or not a language was saved.
        viewModelScope.launch { preferences = commonRepo.getGoalProperties(goalId)?.preferences }
    }

    fun getPreferencesData(): GoalPreferencesData? = preferences

    /**
     * Both flags start false and are written by the screens directly.
     */
    val buttonVisibleFlag = MutableStateFlow(false)
    val shouldShowBottomSheet = MutableStateFlow(false)

    // ---- subscriptions and purchase ----
    private var cheapestSubscription: AlnoLia? = null
    private var purchaseStateData: GoalPurchaseStateData? = null
    private val startPurchase = MutableLiveData<Boolean>()
    private val purchaseGoal = MutableLiveData<AlnoLia>()
    private val emiPurchaseGoal = MutableLiveData<AlnoLia>()
    private val dialPhone = MutableLiveData<String?>()
    /**
     * Carries the payment built by onEmiStatusSelected, wrapped in Event2.
     */
    val installmentLiveData = MutableLiveData<Event2<com.dornerio.tbapp.models.payment.emiInstallment.InstallmentPaymentObject>>()

    /** Reports a click on the banner [componentName] ([componentType]) of the goal's pitch carousel. */
    fun postBannerClicked(componentName: String, componentType: String, goalId: String) {
        viewModelScope.launch {
            // Sends the fixed landing page name, with the goal as product and the banner's type
            // and name.
            pageVisitTracker(
                eventName = "ZalteTia Landing Page",
                product = goalId,
                componentType = componentType,
                componentName = componentName
            )
        }
    }

    /**
     * Holds (video id, lesson id) pairs wrapped in Event2.
     */
    private val promotionalVideo = MutableLiveData<Event2<Pair<String, String>>>()

    /** A promotional lesson's video to play, as (video id, lesson id). */
    fun getPromotionalVideoEvent(): LiveData<Event2<Pair<String, String>>> = promotionalVideo

    /** Finds the video of the promotional lesson [lessonId] of the goal, to be played. */
    fun getVideoIdFromLessonId(lessonId: String, goalId: String) {
        viewModelScope.launch {
            try {
                // Only a non-null video id is sent; a lesson without a video sends nothing.
                repository.getVideoIdFromLessonId(lessonId, goalId)?.let { videoId ->
                    promotionalVideo.value = Event2(videoId to lessonId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The student chose to pay the due instalment of [emiStatus] (the EMIs of [productId] under
     * [goalId]); the payment is handed on through [installmentLiveData].
     */
    fun onEmiStatusSelected(goalId: String, productId: String, emiStatus: com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus) {
        // A null productType becomes "goalSubs". cost is the amount still to pay, while oldCost
        // and originalCost are both totalCost. Null payments become an empty list, and a null
        // isJuspayTrans becomes false.
        installmentLiveData.value = Event2(
            com.dornerio.tbapp.models.payment.emiInstallment.InstallmentPaymentObject(
                emiId = emiStatus.id,
                emiPlanId = emiStatus.emiPlanId,
                productId = productId,
                productType = emiStatus.productType ?: "goalSubs",
                productTitle = emiStatus.productName.orEmpty(),
                cost = emiStatus.totalAmountToPay,
                oldCost = emiStatus.totalCost,
                originalCost = emiStatus.totalCost,
                productCategory = "GoalSubs",
                isSkillCourse = false,
                allInstallments = emiStatus.payments.orEmpty(),
                goalId = goalId,
                isJuspayTrans = emiStatus.isJuspayTrans ?: false
            )
        )
    }

    private val bottomStripVisible = MutableLiveData<Boolean>()

    /** The purchase strip shows while the goal has a subscription to buy and is not bought. */
    fun setSubscription(subscription: AlnoLia?) {
        cheapestSubscription = subscription
        // For example, a subscription on a goal already bought gives false, and no subscription
        // gives false. isGoalPurchased reads the stored goalId, so that must be the current goal.
        bottomStripVisible.value = subscription != null && !isGoalPurchased()
    }

    fun getBottomStripVisibleEvent(): LiveData<Boolean> = bottomStripVisible

    fun getAlnoLia(): AlnoLia? = cheapestSubscription

    /**
     * Answers for the stored goalId, not for a goal passed in.
     */
    fun isGoalPurchased(): Boolean = DependencyRepository.isGoalPurchased(goalId)

    /** The price of the goal's cheapest subscription, for "Join @ ₹…" buttons. */
    fun getSelectedGoalIdString(): String = cheapestSubscription?.cost?.toString().orEmpty()

    fun setPurchaseState(data: GoalPurchaseStateData) {
        // The data is stored before true is emitted, so observers calling getGoalPurchaseStateData
        // see it.
        purchaseStateData = data
        startPurchase.value = true
    }

    fun getGoalPurchaseStateData(): GoalPurchaseStateData? = purchaseStateData

    fun getStartPurchaseEvent(): LiveData<Boolean> = startPurchase

    fun setAlnoLia(subscription: AlnoLia) {
        // A direct purchase and an EMI purchase go to separate holders, so each screen reacts only
        // to its own kind.
        purchaseGoal.value = subscription
    }

    fun getPurchaseGoalEvent(): LiveData<AlnoLia> = purchaseGoal

    fun setLatestSubscription(subscription: AlnoLia) {
        emiPurchaseGoal.value = subscription
    }

    fun getEmiPurchaseGoalEvent(): LiveData<AlnoLia> = emiPurchaseGoal

    fun setMobileNumber(phone: String?) {
        dialPhone.value = phone
    }

    fun getDialPhoneEvent(): LiveData<String?> = dialPhone

    // ---- joining with a coupon ----
    val componentClickLiveData3 = MutableLiveData<ComponentClickedData>()
    private val couponCode = MutableLiveData<String>()
    val couponCodeLiveData: LiveData<String> get() = couponCode
    private val componentClicked = MutableLiveData<ComponentClickedData?>()

    fun getComponentClickedEvent(): LiveData<ComponentClickedData?> = componentClicked

    private val goalClicked = MutableLiveData<String>()

    /** A suggested goal was tapped: the screen selects it and opens its page. */
    fun getGoalClicked(): LiveData<String> = goalClicked
    fun onGoalClicked(goalId: String) { goalClicked.value = goalId }

    /** Opens the subscription sheet of the goal, with [coupon] applied when one is given. */
    fun joinGoalWithCoupon(goalId: String, goalTitle: String, context: Context, coupon: String = "") {
        // The lead is posted in a coroutine, while the click data is emitted at once, so the sheet
        // does not wait for the lead.
        postJoinLead(goalId, "join_goal")
        componentClickLiveData3.value = ComponentClickedData(goalId = goalId, goalName = goalTitle, couponCode = coupon)
    }

    fun postCouponApplied(couponCode: String, goalId: String, goalTitle: String, requireContext: Context) {
        postJoinLead(goalId, "coupon_applied")
        componentClickLiveData3.value = ComponentClickedData(goalId = goalId, goalName = goalTitle, couponCode = couponCode)
    }

    /** The EMI strip: the sheet opens on the EMI option. */
    fun onCouponApplied(goalId: String, goalTitle: String, couponCode: String) {
        // Unlike the other join paths, no lead is posted here.
        componentClickLiveData3.value =
            ComponentClickedData(goalId = goalId, goalName = goalTitle, couponCode = couponCode, toggleEMIButton = true)
    }

    fun onPayInThreeClicked(goalId: String, goalTitle: String, context: Context, partners: String) {
        // Pay-in-3 sets the pay mode and partners and leaves the coupon unset.
        postJoinLead(goalId, "pay_in_3_clicked")
        componentClickLiveData3.value = ComponentClickedData(
            goalId = goalId,
            goalName = goalTitle,
            payModeType = ComponentClickedData.PayModeType.PAY_IN_3,
            partners = partners
        )
    }

    /** A pitch's deeplink carries the coupon to apply as its "coupon" query value. */
    fun setCouponCode(deeplink: String?) {
        // A deeplink with no "coupon" query value, or a null deeplink, returns early and keeps the
        // previous coupon.
        val code = deeplink?.let { Uri.parse(it).getQueryParameter("coupon") } ?: return
        couponCode.value = code
    }

    fun onComponentClicked(goalId: String, goalTitle: String?) {
        // A null title is sent as "".
        componentClicked.value = ComponentClickedData(goalId = goalId, goalName = goalTitle.orEmpty())
    }

    fun navigateToGoal(goalId: String, goalName: String?, context: Context) {
        // Starts the landing activity directly, without going through any LiveData.
        ObreDexLandingActivity.start(context, goalId, goalName)
    }

    /**
     * Shared by the join, download, FAQ and feedback paths. A failure is printed and does not
     * reach the caller.
     */
    private fun postJoinLead(goalId: String, action: String) {
        viewModelScope.launch {
            try {
                commonRepo.postJoinGoalLead(goalId, action = action)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // ---- items shown in dialogs ----
    var aboutTheGoal: AboutTheGoalItem? = null
        /**
         * Written only by onAboutTheGoalLoaded.
         */
        private set
    private val aboutGoal = MutableLiveData<Boolean?>()
    private var testSeries: TestSeries? = null
    private var showPerMonthInCta = false
    private var masterclassSeries: MasterclassSeries? = null
    private val featureDetailsPopup = MutableLiveData<GoalFeatureDetailsPopupData?>()
    private val targetCovered = MutableLiveData<List<TargetCovered>>()
    val targetCoveredLiveData: LiveData<List<TargetCovered>> get() = targetCovered
    private val proficiencyTest = MutableLiveData<ProficiencyTestUIData?>()
    private val subjectEducators = MutableLiveData<Pair<String?, String?>>()
    private val educatorGoal = MutableLiveData<Pair<String, String?>>()
    val educatorGoalLiveData: LiveData<Pair<String, String?>> get() = educatorGoal

    fun getAboutGoalEvent(): LiveData<Boolean?> = aboutGoal

    fun onAboutTheGoalLoaded(item: AboutTheGoalItem) {
        // Stored before the flag is raised, so observers reading aboutTheGoal get the new item.
        aboutTheGoal = item
        aboutGoal.value = true
    }

    fun setTestSeries(series: TestSeries, shouldShowPerMonthInCTA: Boolean) {
        testSeries = series
        showPerMonthInCta = shouldShowPerMonthInCTA
    }

    fun getTestSeries(): TestSeries? = testSeries

    fun getMasterclassSeries(): MasterclassSeries? = masterclassSeries

    fun setFeatureDetailsPopup(popupData: GoalFeatureDetailsPopupData?) {
        featureDetailsPopup.value = popupData
    }

    fun setTargetCoveredExams(exams: List<TargetCovered>) {
        targetCovered.value = exams
    }

    fun setProficiencyTest(test: ProficiencyTestUIData) {
        proficiencyTest.value = test
    }

    /** Asks for the educators of one subject; first is the subject slug. */
    fun getSubjectEducatorsEvent(): LiveData<Pair<String?, String?>> = subjectEducators

    fun setEducatorGoal(facultyId: String, goalId: String) {
        // The pair holds the goal first and the faculty second, the reverse of the parameter
        // order.
        educatorGoal.value = goalId to facultyId
    }

    fun openDrariRoSubject(context: Context, subject: Subject) {
        // Uses the stored goalId and goalTitle and passes two empty strings; a subject without
        // properties gets an empty title.
        GalriTraListActivity.start(context, goalId, goalTitle, "", "", subject.id, subject.properties?.title.orEmpty())
    }

    fun openPracticeSubject(context: Context, subject: Subject) {
        // Same arguments as openDrariRoSubject, for the practice list screen.
        ObneLiaListActivity.start(context, goalId, goalTitle, "", "", subject.id, subject.properties?.title.orEmpty())
    }

    // ---- curriculum and study plan downloads ----
    private val curriculumPdf = MutableLiveData<Event2<SuperCurriculumItem>?>()
    val curriculumItemLiveData: LiveData<Event2<SuperCurriculumItem>?> get() = curriculumPdf
    private val studyPlan = MutableLiveData<SuperCurriculumItem?>()
    private val selectedPdf = MutableLiveData<CurrPdf?>()
    val currPdfLiveData: LiveData<CurrPdf?> get() = selectedPdf
    private val requestCallbackPriority = MutableLiveData<String?>()

    fun getCurriculumPdfEvent(): LiveData<Event2<SuperCurriculumItem>?> = curriculumPdf

    fun onCurriculumDownloadClicked(item: SuperCurriculumItem, source: String) {
        curriculumPdf.value = Event2(item)
        // The caller's source string becomes the lead's action.
        postJoinLead(goalId, source)
    }

    fun setCurriculumItem(item: SuperCurriculumItem?) {
        studyPlan.value = item
    }

    fun getStudyPlanEvent(): LiveData<SuperCurriculumItem?> = studyPlan

    fun onCurriculumItemSelected(curriculum: SuperCurriculumItem) {
        // Posts the "download_brochure" lead for the stored goal.
        postJoinLead(goalId, "download_brochure")
    }

    /**
     * Renamed for the JVM because the property currPdfLiveData already compiles to
     * getCurrPdfLiveData().
     */
    @JvmName("readCurrPdfLiveData")
    fun getCurrPdfLiveData(): LiveData<CurrPdf?> = selectedPdf

    /** The PDF language picked in the language sheet; observers start its download. */
    fun setCurrPdf(pdf: CurrPdf) {
        selectedPdf.value = pdf
    }

    /**
     * getCurrPdfLiveData, getPdfToDownload and getSelectedPdfEvent all return this same holder, so
     * every observer sees the same value.
     */
    fun getPdfToDownload(): LiveData<CurrPdf?> = selectedPdf

    fun getSelectedPdfEvent(): LiveData<CurrPdf?> = selectedPdf

    /**
     * Set by getStudyEnrollment.
     */
    fun getRequestCallbackPriority(): LiveData<String?> = requestCallbackPriority

    fun postDownloadCurriculum(goalId: String, mediaId: String, courseId: String) {
        viewModelScope.launch {
            try {
                repository.postDownloadCurriculum(goalId, mediaId, courseId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun trackCurriculumPdfClick(item: SuperCurriculumItem?) {
        viewModelScope.launch {
            try {
                // Reported for the stored goalId.
                commonRepo.postDownloadCourseCurriculumDownloaded(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun trackGoalAction(goalId: String, action: String) = postJoinLead(goalId, action)

    // ---- videos ----
    private val youtubeVideo = MutableLiveData<String?>()

    /** A success story video id to play. */
    val statusLiveData: LiveData<String?> get() = youtubeVideo

    /**
     * Returned as mutable, so the caller posts the video id itself.
     */
    fun getYoutubeVideoEvent(): MutableLiveData<String?> = youtubeVideo

    // ---- suggested goals ----
    private val suggestionViewed = MutableLiveData<ZalmeRenEventAttributes>()
    val suggestionViewedLiveData: LiveData<ZalmeRenEventAttributes> get() = suggestionViewed
    private val suggestionClicked = MutableLiveData<ZalmeRenClickedEventAttributes>()
    val suggestionLiveData: LiveData<ZalmeRenClickedEventAttributes> get() = suggestionClicked
    val suggestionLiveData2 = MutableLiveData<ComponentClickedData>()
    /**
     * Created on first use, when a suggestion is viewed or tapped.
     */
    private val goalListRepo by lazy { TellaNiaRepo() }

    fun onZalmeRenViewed(attributes: GoalSuggestionAttr) {
        viewModelScope.launch {
            val purchasedGoals = activePurchasedGoals()
            // With purchases ["g1", "g2"], isPaid is true and purchasedGoals is "g1, g2". When the
            // lookup fails, the list is empty, so isPaid is false and the string is "".
            suggestionViewed.value = ZalmeRenEventAttributes(
                isPaid = purchasedGoals.isNotEmpty(),
                purchasedGoals = purchasedGoals.joinToString(),
                screen = attributes.source,
                goalId = attributes.goalId,
                goalName = attributes.goalName,
            )
        }
    }

    /** A suggested goal was tapped: it is reported and its subscription sheet opens. */
    fun onZalmeRenClicked(attributes: GoalSuggestionAttr) {
        viewModelScope.launch {
            val purchasedGoals = activePurchasedGoals()
            suggestionClicked.value = ZalmeRenClickedEventAttributes(
                screen = attributes.source,
                goalID = attributes.goalId,
                goalName = attributes.goalName,
                isPaid = purchasedGoals.isNotEmpty(),
                purchasedGoals = purchasedGoals.joinToString(),
            )
            // Sent after the click attributes, within the same coroutine, once the purchase lookup
            // has returned.
            suggestionLiveData2.value = ComponentClickedData(goalId = attributes.goalId, goalName = attributes.goalName)
        }
    }

    /**
     * Failure becomes an empty list, so suggestion events are still sent.
     */
    private suspend fun activePurchasedGoals(): List<String> = try {
        goalListRepo.getactivePurchasedGoals()
    } catch (e: Exception) {
        e.printStackTrace()
        emptyList()
    }

    // ---- feedback form ----
    private var feedbackFormData: FeedbackFormData? = null
    private val goalSelected = MutableLiveData<String?>()
    val goalSelectedLiveData: LiveData<String?> get() = goalSelected
    private val delayedSignal = MutableLiveData<Event2<Boolean>>()
    val delayedSignalLiveData: LiveData<Event2<Boolean>> get() = delayedSignal

    fun getFeedbackFormData(): FeedbackFormData? = feedbackFormData

    /** An option was answered: the form moves past [questionId]. */
    fun onOptionSelected(optionId: String, questionId: String?) {
        // A null question is not recorded, but null is still emitted to goalSelected.
        questionId?.let { feedbackQuestionIds.add(it) }
        goalSelected.value = questionId
    }

    /** Closes the form after the thank-you message has been shown for a moment. */
    fun startDelayedSignal() {
        viewModelScope.launch {
            // Waits 2000 ms. If the view model is cleared first, the coroutine is cancelled and no
            // signal is sent.
            delay(FEEDBACK_CLOSE_DELAY_MS)
            delayedSignal.value = Event2(true)
        }
    }

    fun postFeedbackDialogClosed() = postJoinLead(goalId, "feedback_form_closed")

    fun onLandingLoaded() {
        pageLoaded = true
    }

    // ---- analytics and leads ----
    fun postCourseCategoryEvent(pageName: String, eventName: String, goalName: String, categoryName: String, context: Context?) {
        // The goalName argument is sent as buttonText, while the event's goal id and name come
        // from the stored goalId and goalTitle.
        val attributes = AnalyticsEventBuilder(
            screen = pageName,
            category = eventName,
            buttonText = goalName,
            label = categoryName,
            goalId = goalId,
            goalName = goalTitle,
        )
        AnalyticsTracker.trackEvent(SelectScreenClickEvent(attributes), context)
    }

    fun postGoalTitleEvent(goalId: String, goalTitle: String, screen: String, context: Context?) {
        // Uses the ids passed in, not the stored ones.
        AnalyticsTracker.trackEvent(
            SelectScreenClickEvent(AnalyticsEventBuilder(screen = screen, category = "GoalTitle", goalId = goalId, goalName = goalTitle)),
            context
        )
    }

    fun postGoalAnalytics(goalId: String, goalTitle: String, testSeriesId: String, testSeriesTitle: String, context: Context?) {
        AnalyticsTracker.trackEvent(
            SelectScreenClickEvent(
                AnalyticsEventBuilder(
                    category = "TestSeriesClicked", goalId = goalId, goalName = goalTitle,
                    label = testSeriesId, testSeriesName = testSeriesTitle
                )
            ),
            context
        )
    }

    fun postSuperFAQClicked() = postJoinLead(goalId, "faq_clicked")

    /**
     * Builds the coroutine helper with the session count and runs it directly, not inside
     * viewModelScope.
     */
    fun postEmiAnalytics(skipSessions: Int) = DisableCgEntryPointCoroutine(skipSessions).run()

    fun trackPageVisit(screen: String, goalId: String) = postSuperPageVisited(screen, goalId)

    fun postSuperPageVisited(superSource: String, goalId: String) {
        // Each page visit goes through the same use case; the aliases above differ only in the
        // name.
        viewModelScope.launch { pageVisitTracker(superSource, goalId) }
    }

    fun onJalvoZaPageVisited(subScreen: String, goalId: String) = postSuperPageVisited(subScreen, goalId)

    fun postPageVisitedWithEntity(screen: String, goalId: String, entityId: String) {
        // Passes the entity as a third argument.
        viewModelScope.launch { pageVisitTracker(screen, goalId, entityId) }
    }

    /** The course page records the visit and, once the goal is known, its enrolment. */
    fun setupShowSuccessScreens(screen: String, goalId: String, courseId: String) {
        // Sends the course id as the entity, the same as postPageVisitedWithEntity.
        viewModelScope.launch { pageVisitTracker(screen, goalId, courseId) }
    }

    fun getStudyEnrollment(goalId: String) {
        viewModelScope.launch {
            try {
                // Publishes the getGoalAovType result on requestCallbackPriority; a failure sends
                // nothing.
                requestCallbackPriority.value = repository.getGoalAovType(goalId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** A screen action on the landing page sends the goal's visit again. */
    fun onScreenAction(goalId: String) = trackPageVisit("ZalteTia Landing Page", goalId)

    // Analytics payloads that no landing item sends yet; they stay empty.
    private val courseEvent = MutableLiveData<Nothing?>()
    private val bannerEvent = MutableLiveData<Nothing?>()
    private val landingActionEvent = MutableLiveData<Nothing?>()
    private val pitchEvent = MutableLiveData<Nothing?>()

    fun getCourseEvent(): LiveData<Nothing?> = courseEvent

    fun getBannerEvent(): LiveData<Nothing?> = bannerEvent

    fun getLandingActionEvent(): LiveData<Nothing?> = landingActionEvent

    fun getPitchEvent(): LiveData<Nothing?> = pitchEvent

    // ---- subscription expiry ----
    private val expiry = MutableLiveData<Event2<GoalSubExpiryDataModel>>()
    private val renewal = MutableLiveData<Event2<GoalSubExpiryDataModel>>()

    override fun onExpiryLoaded(dataModel: GoalSubExpiryDataModel) {
        // Each expiry is wrapped in a new Event2.
        expiry.value = Event2(dataModel)
    }

    override fun onExpiryDismissed(dataModel: GoalSubExpiryDataModel) {
        // A dismissal goes to the separate renewal holder.
        renewal.value = Event2(dataModel)
    }

    companion object {
        /** Options per page of a feedback question. */
        const val pageLimit = 4
        /**
         * How long the thank-you message stays before startDelayedSignal fires, in milliseconds.
         */
        private const val FEEDBACK_CLOSE_DELAY_MS = 2000L
    }
}

/** Goal page leads: each action is posted against the goal, for [entityId] of that goal. */
class GoalEventRepository(private val commonRepo: SuperCommonRepo) {
    /**
     * A failed post is printed and swallowed, so callers such as onSubjectTagSelected carry on.
     */
    suspend fun postGoalEvent(goalId: String, entityId: String, action: String) {
        try {
            commonRepo.postCourseSubjectTabClickedLead(goalId, entityId, action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Module-internal accessors for the view model's internal fields; none adds any logic.
 */
internal fun getRepositoryFrom(viewModel: SyriLinSharedViewModel): ObreDexLandingRepo = viewModel.repository

internal fun getLandingResponseFrom(viewModel: SyriLinSharedViewModel): SyriLinResponse? = viewModel.landingResponse

/**
 * Replaces the stored landing response without notifying landingResponseLiveData.
 */
internal fun setLandingResponseFrom(viewModel: SyriLinSharedViewModel, response: SyriLinResponse) {
    viewModel.landingResponse = response
}

/**
 * Returns the live list itself, so changes made through it change the view model's list.
 */
internal fun getFeedbackQuestionIdsFrom(viewModel: SyriLinSharedViewModel): MutableList<String> = viewModel.feedbackQuestionIds

/**
 * Sets the same flag as onLandingLoaded, but can also clear it.
 */
internal fun setPageLoadedFrom(viewModel: SyriLinSharedViewModel, loaded: Boolean) {
    viewModel.pageLoaded = loaded
}
