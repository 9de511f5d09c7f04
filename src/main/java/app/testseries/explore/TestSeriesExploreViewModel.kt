/*
 * Backs the test series explore screen: it loads the explore list and notification count from the
 * repository in coroutines and publishes each outcome as a RequestResult in LiveData. Every
 * listener interface it implements routes its callbacks here, and each callback either sets a
 * LiveData or EventChannel for the screen to observe, or sends an analytics event through
 * trackClick with a fixed category string. Live panel registration is the only RxJava path; its
 * subscriptions live in a CompositeDisposable that onCleared clears. After a registration
 * succeeds, the live panel list is rebuilt with that item marked registered and posted again. The
 * rebuild requires exploreResult to already hold a Success whose data is a MutableList containing
 * a LivePanelWrapper.
 */
package app.testseries.explore

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.ExploreAnalyticsEvent
import app.api2.LivePanelApi2
import app.callbacks.ContextCallbacks
import app.dashboard.ExploreTestSeriesRepo
import app.goal.state.AppPrefs
import app.mapping.EventChannel
import app.symeto.SymeToSingleton
import app.qab.QabClickListener
import app.testpopup.TestPopupAction
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.GlobalTestSeriesExploreActivityEventAttributes
import com.dornerio.tbapp.models.dashboard.LoopingPagerPosition
import com.dornerio.tbapp.models.dashboard.qab.QABDetails
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import nps.NPSStartListener
import testseries.category.ClickInterface
import testseries.filter.FilterActionListener
import testseries.TestSeriesExploreListener
import coupon.CouponSection

/**
 * Many overrides named after lifecycle steps (onAttach, onPause, onResume, onCreate and others)
 * only record a click with a fixed category. Their names do not tell which click they record, so
 * read each body.
 */
class TestSeriesExploreViewModel(private val repo: ExploreTestSeriesRepo) : ViewModel(), LivePanelApi2, CouponSection,
    NPSStartListener, ContextCallbacks, QabClickListener, FilterActionListener, ClickInterface,
    TestPopupAction, TestSeriesExploreListener {

    /**
     * Holds the most recently stored list, which loadExploreList caches and posts again. It is
     * written by loadExploreTestSeries and updateRegisteredLiveTest, but never by onFilterChanged.
     */
    private var exploreList: List<Any> = mutableListOf()
    /**
     * Makes showMessage call repo.postSeen at most once per ViewModel instance. The flag is set
     * before the call runs, so a failed call is not retried.
     */
    private var componentSeen = false
    /**
     * Holds only the subscriptions created by registerLiveTest.
     */
    private val disposables = CompositeDisposable()

    /**
     * Private, but getExploreResultValue returns this same mutable object, not a read-only view.
     */
    private val exploreResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val registerResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Stays null unless the loaded explore data carries a cgPassState.
     */
    private val gameCampaign: MutableLiveData<GameCampaign?> = MutableLiveData(null)
    val notificationResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val startLiveTest: MutableLiveData<LivePanelDataWrapper> = MutableLiveData()
    val checkLiveTest: MutableLiveData<LivePanelDataWrapper> = MutableLiveData()
    val viewResultLiveTest: MutableLiveData<LivePanelDataWrapper> = MutableLiveData()
    /**
     * Both pass-click channels carry a new Any() on each click. Observers react to the emission,
     * not to its content.
     */
    val renewPassClick = EventChannel<Any>()
    val passPitchClick = EventChannel<Any>()
    val categoryData: MutableLiveData<TestCategoryData> = MutableLiveData()
    val npsStartParams = EventChannel<NPSStartParams>()
    private val bannerPosition: MutableLiveData<LoopingPagerPosition> = MutableLiveData()
    val qabDetails: MutableLiveData<QABDetails> = MutableLiveData()
    private val toggle: MutableLiveData<Boolean> = MutableLiveData(false)
    val targetType: MutableLiveData<String> = MutableLiveData()
    val stateSupergroup: MutableLiveData<StateSupergroup.SuperGroup?> = MutableLiveData(null)
    /**
     * Set to true by onEnrolledTrigger and never reset here. It is read through
     * getEnrolledTriggerValue.
     */
    private val enrolledTrigger: MutableLiveData<Boolean> = MutableLiveData(false)
    val forYouClicked: MutableLiveData<Boolean> = MutableLiveData(false)
    val selectedBookId: MutableLiveData<String?> = MutableLiveData(null)
    val passAction: MutableLiveData<Boolean?> = MutableLiveData(null)
    /** Set when the books entry is tapped; the screen opens the books and sets it back to false. */
    val bookClicked: MutableLiveData<Boolean> = MutableLiveData(false)
    /** Set when the screen is opened from a referral to the books; reset by the screen. */
    val referralSource: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * These helpers set LiveData.value directly, so they must run on the main thread. The Rx
     * callbacks and viewModelScope coroutines that call them run there.
     */
    private fun postExploreError(e: Throwable) {
        exploreResult.value = RequestResult.Error(e)
    }

    private fun postExploreSuccess(data: Any) {
        exploreResult.value = RequestResult.Success(data)
    }

    private fun postRegisterError(e: Throwable) {
        registerResult.value = RequestResult.Error(e)
    }

    // Rebuilds the live panel list with the item at [position] marked as registered
    private fun updateRegisteredLiveTest(data: Any, position: Int) {
        ((exploreResult.value as RequestResult.Success).data as MutableList<Any>).toMutableList().let { exploreList ->
            exploreList.filterIsInstance<LivePanelWrapper>()
                .first().copy().let { panelWrapper ->
                    panelWrapper.livePanelList.map {
                        // Each entry is copied field by field into a new mutable list, so the
                        // stored panel list itself is not changed in place. If the current result
                        // is not a Success holding a MutableList with a LivePanelWrapper, the cast
                        // or first() throws.
                        LivePanelDataWrapper(
                            it.id, it.title, it.startTime, it.endTime, it.currentTIme, it.availableTill,
                            it.courseID, it.liveTest, it.type, it.status, it.isAnalysisGenerated, it.analysisAfter
                        )
                    }.toMutableList().apply {
                        // The position must be a valid index into livePanelList. For example,
                        // position 2 replaces the third entry with a copy whose status is
                        // REGISTERED and whose other fields are unchanged.
                        val item = this[position]
                        this[position] = item.copy(status = LiveStatusConstants.REGISTERED)
                    }.apply {
                        // The old wrapper is located by equality in a copy of the current list,
                        // and that copy is what gets stored in the exploreList field and posted.
                        exploreList[exploreList.indexOf(panelWrapper)] = LivePanelWrapper(this)
                    }.also {
                        // The list is stored before it is posted, so a later loadExploreList posts
                        // it again with the registration kept.
                        setExploreList(exploreList)
                        postExploreSuccess(exploreList)
                    }
                }
        }
    }

    private fun onRegisterSuccess(position: Int, liveTest: LivePanelDataWrapper, data: Any) {
        // The list update comes first, so observers of registerResult see the updated list already
        // in exploreResult.
        updateRegisteredLiveTest(data, position)
        registerResult.value = RequestResult.Success(liveTest)
    }

    private fun registerLiveTest(liveTest: LivePanelDataWrapper, position: Int) {
        // Whether to send "liveQuiz" or "liveTest" depends only on isTypeQuiz.
        val type: String = if(liveTest.liveTest.isTypeQuiz) "liveQuiz" else "liveTest"
        val fetchSection = repo.fetchSection(liveTest.id, type)
        // The fetch runs on an IO thread and the result is observed on the main thread, so both
        // callbacks can set LiveData.value.
        disposables.add(fetchSection.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onRegisterSuccess(position,liveTest,it)
            }, {
                postRegisterError(it)
            }))
    }

    override fun setStateSupergroup(superGroup: StateSupergroup.SuperGroup) {
        this.stateSupergroup.value = superGroup
    }

    fun onCategorySelected(data: TestCategoryData) {
        categoryData.value = data
    }

    override fun onQabClick(qab: QABDetails) {
        qabDetails.value = qab
    }

    override fun onAttach(context: Context) {
        trackClick(context, "TestSeriesForYouClicked")
    }

    override fun onDetach() {
        // forYouClicked is only ever set to true here; whoever observes it resets it.
        forYouClicked.value = true
    }

    fun trackClick(context: Context, category: String) {
        val eventAttributes = GlobalTestSeriesExploreActivityEventAttributes()
        eventAttributes.category = category
        eventAttributes.screen = "TestSeriesGlobal"
        // userType is worked out on every call from repo.isPassActive, so each event records the
        // pass state at that moment.
        eventAttributes.userType = userType
        val testSeriesExploreEvent = ExploreAnalyticsEvent(eventAttributes)
        AnalyticsTracker.track(testSeriesExploreEvent, context)
    }

    override fun onDismissed() {
        passAction.value = true
    }

    override fun onPause(context: Context) {
        trackClick(context, "RenewPassItemClicked")
    }

    fun loadExploreList() {
        repo.cacheList(exploreList)
        postExploreSuccess(exploreList)
    }

    fun setBannerData(data: AppBannerData, scrollableParams: Int, size: Int) {
        bannerPosition.value = LoopingPagerPosition(
            data, scrollableParams, size
        )
    }

    override fun onResume(context: Context) {
        trackClick(context, "BannerClicked")
    }

    override fun onNotify(context: Context, category: String) {
        // A category of "Banking" produces the event category "Banking~ExamClicked".
        trackClick(context, "${category}~ExamClicked")
    }

    fun isComponentSeen() = componentSeen

    fun setComponentSeen(b: Boolean) {
        componentSeen = b
    }

    fun setExploreList(exploreList: List<Any>) {
        this.exploreList =  exploreList
    }

    override fun onCreate(context: Context) {
        trackClick(context, "CheckYourAllIndiaRankTestClicked")
    }

    override fun startNps(params: NPSStartParams) {
        // The list is posted synchronously first. The NPS params are posted through postValue
        // inside a coroutine, so they reach observers after the list.
        loadExploreList()
        viewModelScope.launch {
            npsStartParams.postValue(params)
        }
    }

    override fun onStart(context: Context) {
        trackClick(context, "PassPitchItemClicked")
    }

    override fun onEnrolledTrigger() {
        enrolledTrigger.value = true
    }

    override fun onInit(context: Context) {
        trackClick(context, "EnrolledTestSeriesClicked")
    }

    override fun onDestroy(context: Context) {
        trackClick(context, "Peltedor")
    }

    override fun setSelectedBookId(id: String) {
        selectedBookId.value = id
    }

    override fun pushPanelData(status: LivePanelDataWrapper, position: Int) {
        // Only REGISTER leads to a network call. Statuses other than the four handled here are
        // ignored.
        when(status.status) {
            LiveStatusConstants.REGISTER -> {
                registerLiveTest(status,position)
            }
            LiveStatusConstants.START -> {
                startLiveTest.value = status
            }
            LiveStatusConstants.CHECK -> {
                checkLiveTest.value = status
            }
            LiveStatusConstants.VIEW_RESULT -> {
                viewResultLiveTest.value = status
            }
        }
    }

    override fun onRefresh(context: Context) {
        trackClick(context, "SuggestedTestSeriesClicked")
    }

    override fun onFilterChanged(value: String, title: String) {
        // targetType changes even if filtering fails. When applyFilter returns null, exploreResult
        // keeps its previous value. The filtered list is posted but not stored in exploreList, so
        // loadExploreList brings back the unfiltered list.
        targetType.value = value
        viewModelScope.launch {
            repo.applyFilter(value)?.also { list ->
                postExploreSuccess(list)
            }
        }
    }

    fun getCgPassState(): MutableLiveData<GameCampaign?> {
        return gameCampaign
    }

    fun disableCgEntryPoint(targetSession: Int) {
        // The target session is always saved to prefs on an IO thread. Only a value greater than
        // zero also turns the entry point off; for example, 0 or -1 is only stored.
        viewModelScope.launch(Dispatchers.IO) {
            AppPrefs.setCgPassEntryPointTargetSession(targetSession)

            if (targetSession > 0) {
                SymeToSingleton.setEntryPointEnabled(false)
            }
        }
    }

    fun getEnrolledTriggerValue() = enrolledTrigger

    override fun showMessage(packType: String) {
        // After the first call, later calls with any packType do nothing.
        if(isComponentSeen().not()) {
            setComponentSeen(true)
            viewModelScope.launch {
                try {
                    repo.postSeen(packType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun loadExploreTestSeries() {
        // Loading is posted before the coroutine starts, so observers see a loading state even
        // when the fetch returns at once.
        exploreResult.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                repo.getExploreTestSeriesData().let { list ->
                    list.also {
                        setExploreList(it.list)
                        postExploreSuccess(it.list)
                        it.npsStartParams?.run {
                            // Unlike startNps, this sets the value synchronously, after the list
                            // has already been posted.
                            npsStartParams.setValue(this)
                        }
                        // A null cgPassState leaves any earlier campaign value in place.
                        it.cgPassState?.run {
                            gameCampaign.value = this
                        }
                    }
                }
            } catch (e: Exception) {
                postExploreError(e)
            }
        }
    }

    fun getExploreResultValue() = exploreResult

    /**
     * Recomputed on every access rather than cached.
     */
    val userType: String
        get() = if (repo.isPassActive()) "Paid" else "Free"

    fun loadNotificationCount() {
        notificationResult.value = RequestResult.Loading(Any())
        viewModelScope.launch {
            val result: RequestResult<Any> = try {
                // A null response, or one whose success is false or null, becomes an Error holding
                // a new Exception with no message. A thrown exception becomes an Error holding
                // that exception. The result is posted once, after the try finishes.
                repo.getNotificationCount()?.let {
                    if (it.success == true){
                        RequestResult.Success(it)
                    }else{
                        RequestResult.Error(Exception())
                    }
                } ?: RequestResult.Error(Exception())
            } catch (exception: Exception) {
                RequestResult.Error(exception)
            }
            notificationResult.value = result
        }

    }

    /**
     * The view and coupon arguments are ignored; only the fact that a click happened is passed on.
     */
    override fun onPassPitchClick(view: View, coupon: TestPassCouponItem) {
        passPitchClick.setValue(Any())
    }

    override fun onRenewPassClick(view: View, coupon: TestPassCouponItem) {
        renewPassClick.setValue(Any())
    }

    override fun onShow(context: Context) {
        trackClick(context,"CheckYourAllIndiaRankViewAllClicked")
    }

    override fun onHide(context: Context) {
        trackClick(context, "SuggestedTestSeriesViewAll")
    }

    override fun onClose(context:Context){
        trackClick(context, "EnrolledTestSeriesViewAll")
    }

    override fun onCleared() {
        // The subscriptions are cleared before super.onCleared, so no registration callback can
        // touch LiveData after the ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }
}
