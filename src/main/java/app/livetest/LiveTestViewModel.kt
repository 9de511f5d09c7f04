/*
 * Holds the state of the live test list screen and turns user actions into repository calls, whose
 * results land in liveTestsResult as Loading, Success or Error. Full loads, category or type
 * picks, the exam filter and scroll paging each launch a coroutine in viewModelScope and replace
 * the list value. Registration goes through an RxJava call instead: it runs on the io scheduler,
 * is observed on the main thread, and patches one item of the current Success list. Paging shares
 * pageOffset, which is reset to 0 when a category or type is chosen.
 */
package app.livetest

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.LivePanelApi2
import com.dornerio.tbapp.models.dashboard.LoopingPagerPosition
import com.dornerio.tbapp.models.livePanel.model.LivePanelDataWrapper
import com.dornerio.tbapp.models.livePanel.model.LiveStatusConstants
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.WeldeZoRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import testseries.livepanel.LivePanelRepository

class LiveTestViewModel( private val resources: Resources): ViewModel(), LivePanelApi2, LiveTestListener {

    private var errorResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    private val repository = LiveTestRepo(resources)
    private val api = LivePanelRepository(resources)
    /**
     * Holds the registration subscriptions so that onCleared can dispose of any that are still
     * pending.
     */
    private val disposables = CompositeDisposable()

    val liveTestsResult: MutableLiveData<RequestResult<Any>?> = MutableLiveData()
    var categoryList: MutableList<Any> = mutableListOf()

    //Banner
    val scrolledPosition: MutableLiveData<LoopingPagerPosition> = MutableLiveData()

    // scroll pagination
    var pageOffset: Long = 0
        private set
    val scrollLoading = MutableLiveData<Boolean>()

    val startedTests: MutableLiveData<LivePanelDataWrapper> = MutableLiveData()
    private val checkTests: MutableLiveData<LivePanelDataWrapper> = MutableLiveData()
    private val viewResultTests: MutableLiveData<LivePanelDataWrapper> = MutableLiveData()
    val whatsappTextResult: MutableLiveData<WhatsappTextTriple?> = MutableLiveData(null)
    private val weldeZoRepo: WeldeZoRepository by lazy { WeldeZoRepository() }
    var examFilter = "All"
    private val registerLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val refreshTrigger = MutableLiveData<Boolean>()
    val filterLoading: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    var categoryName: String? = "Recommended"
    val paginationEnd = MutableLiveData<Boolean?>()

    /**
     * Bundles the banner, its index and the list size into one value, so observers get all three
     * in a single update.
     */
    fun setBannerPosition(appBannerData: AppBannerData, position: Int, listSize: Int) {
        val looperPosition = LoopingPagerPosition(appBannerData, position, listSize)
        scrolledPosition.setValue(looperPosition)
    }

    override fun onRefreshRequested() {
        refreshTrigger.setValue(true)
    }

    override fun onPaginationEnded() {
        paginationEnd.value = true
    }

    override fun pushPanelData(liveTest: LivePanelDataWrapper, position: Int) {
        // Only REGISTER starts a network call; the other known statuses just publish the wrapper
        // to their own LiveData, and any other status is ignored.
        when (liveTest.status) {
            LiveStatusConstants.REGISTER -> {
                registerTest(liveTest, position)
            }
            LiveStatusConstants.START -> {
                startedTests.value = liveTest
            }
            LiveStatusConstants.CHECK -> {
                checkTests.value = liveTest
            }
            LiveStatusConstants.VIEW_RESULT -> {
                viewResultTests.value = liveTest
            }
        }
    }

    override fun categoriesClicked(_id: String, position: Int, categoryName: String?) {
        // Resetting here makes later scrolls start again from the first page of the new selection.
        pageOffset = 0
        viewModelScope.launch {
            try {
                val liveTests = repository.getSelectedCategoryTestsAndQuizzes(_id)
                liveTestsResult.setValue(RequestResult.Success(liveTests))
                // categoryName and examFilter change only after the request succeeds, so a failed
                // pick leaves the old selection in place.
                this@LiveTestViewModel.categoryName = categoryName
                examFilter = "All"
            } catch (e: Throwable) {
                liveTestsResult.setValue(RequestResult.Error(e))
            }
        }
    }

    fun applyExamFilter(categoryList: List<Any>) {
        viewModelScope.launch {
            try {
                val liveTests: List<Any> = repository.applyExamFilter(categoryList)
                liveTestsResult.setValue(RequestResult.Success(liveTests))
            } catch (e: Throwable) {
            }
        }
    }
    fun loadCategoryTests(categoryId: String) {
        liveTestsResult.value = RequestResult.Loading("loading")
        categoriesClicked(categoryId, 0)
    }

    fun getLiveTestsData(isPaging: Boolean, isRefresh: Boolean) {
        var pageSize = 10L
        // For example, after two scrolls pageOffset is 20, so a paged reload asks for 20 items
        // instead of 10 and refetches everything shown so far.
        if (isPaging && pageOffset > 0) pageSize = pageOffset
        viewModelScope.launch {
            try {
                // Paged reloads skip Loading, so the current list stays visible while the request
                // runs.
                if (!isPaging) liveTestsResult.setValue(RequestResult.Loading(""))
                val liveTestsList = repository.getLiveTestData(isPaging, pageSize, isRefresh)
                // The filter categories are refreshed on every successful load, before Success is
                // posted.
                categoryList = repository.getFilterCategories()
                liveTestsResult.setValue(RequestResult.Success(liveTestsList))
            } catch (e: Throwable) {
                liveTestsResult.setValue(RequestResult.Error(e))
            }
        }
    }

    fun getScrolledItem() {
        // The offset is raised before the request, so the first scroll asks from offset 10; it
        // stays raised even if the request fails.
        pageOffset += 10
        viewModelScope.launch {
            try {
                scrollLoading.setValue(true)
                val liveTestsPaging = repository.getLiveTestsOnScroll(pageOffset)
                scrollLoading.setValue(false)
                if (liveTestsResult.value is RequestResult.Success) {
                    val output =
                        (liveTestsResult.value as RequestResult.Success).data as MutableList<Any>
                    liveTestsPaging.size
                    output.size
                }
                // Only the returned page is posted, and it replaces the earlier Success data.
                liveTestsResult.setValue(RequestResult.Success(liveTestsPaging))
            } catch (e: Throwable) {
                // On failure only the spinner is cleared; no Error is posted, so the list on
                // screen stays as it was.
                scrollLoading.setValue(false)
            }
        }
    }

    override fun allTestQuizClicked(type: String, purchaseType: String) {
        pageOffset = 0
        viewModelScope.launch {
            try {
                val liveTests: List<Any> = repository.getSelectedTypeTests(type, purchaseType)
                liveTestsResult.setValue(RequestResult.Success(liveTests))
                // examFilter records the chosen type only once the request has succeeded.
                examFilter = type
            } catch (e: Throwable) {
            }
        }
    }

    fun updateWeldeZo(isOptedIn: Boolean) {
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(isOptedIn)
        }
    }

    private fun registerTest(liveTest: LivePanelDataWrapper, position: Int) {
        // Quizzes and tests are registered under different type strings.
        val type =
            if (liveTest.liveTest.isTypeQuiz) "liveQuiz" else "liveTest"

        disposables.add(api.registerLiveTest(liveTest.id, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateTest(it, position) }, { setError(it) }))
    }

    private fun updateTest(it: Any, position: Int) {
        // Nothing is patched unless the current value is Success. The list is copied so that
        // observers receive a new list object. The item at position must be a
        // TestSeriesSectionTest, or the cast throws; its copy gets cta REGISTERED.
        if (liveTestsResult.value is RequestResult.Success) {
            val tempList: MutableList<Any> =
                ((liveTestsResult.value as RequestResult.Success).data as MutableList<Any>).toMutableList()
            val ffff = (tempList[position] as TestSeriesSectionTest ).copy(cta = LiveStatusConstants.REGISTERED)
            val updatedTest = ffff
            tempList[position] = updatedTest
            liveTestsResult.setValue(RequestResult.Success(tempList))
        }
    }


    /**
     * Registration failures are routed here from the Rx error callback.
     */
    private fun setError(e: Throwable) {
        errorResult.value = RequestResult.Error(e)
    }

    override fun onCleared() {
        // Clearing the disposables drops any registration still in flight, so updateTest cannot
        // run after the ViewModel is gone.
        disposables.clear()
        super.onCleared()
    }

}
