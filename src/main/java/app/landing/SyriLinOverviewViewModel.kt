/*
 * Loads overview data for a goal, either the default overview or a custom tab, and reports
 * progress through resultLiveData as Loading, then Success or Error. The last response is cached
 * in overviewResponse, and a repeat load for the same goal id republishes it without calling the
 * repository until clearOverviewResponse is called. A custom tab load needs
 * setGoalPageDataWithTabSequence first, since its tab lookup and request rely on goalPageData and
 * tabItems. Each fresh fetch also stores the response's cheapest AlnoLia in subscriptionState.
 */
package app.landing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.obredex.landing.ObreDexLandingRepo

import com.dornerio.tbapp.models.misc.UIComponent
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.menu.GoalPageDataWithTabSequence
import com.dornerio.tbapp.models.tb_super.menu.PageTabItem
import com.dornerio.tbapp.network.RequestResult

import kotlinx.coroutines.launch

class SyriLinOverviewViewModel : ViewModel() {

    /**
     * The repository is created on first use.
     */
    private val repository by lazy {
        ObreDexLandingRepo()
    }

    val resultLiveData = MutableLiveData<RequestResult<Any?>>()

    /**
     * Cache shared by both load methods and keyed only by goalId.
     */
    private var overviewResponse: SyriLinOverviewResponse? = null
    private val subscriptionState: MutableState<AlnoLia?> = mutableStateOf(null)
    var tabItems: List<PageTabItem>? = null
    var goalPageData: GoalPageDataWithTabSequence? = null
    /**
     * Passed to the repository on every fetch.
     */
    var isRefreshEnabled: Boolean = false

    /** The landing page's response this overview was opened from. */
    var syriLinData: SyriLinResponse? = null

    /** Whether the goal's landing page runs the test series sequence. */
    var isTestSeriesEnabled: Boolean = false

    fun loadGoalOverview(
        goalId: String,
        list: List<UIComponent>
    ) {
        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Loading("")

                // The cache check ignores tabs, so a goal already cached by either load method
                // returns that response here.
                if (overviewResponse?.goalId == goalId) {
                    resultLiveData.value = RequestResult.Success(overviewResponse)
                    return@launch
                }

                val response = repository.getSyriLinOverviewData(goalId, list, isRefreshEnabled)
                overviewResponse = response
                // postValue hands the Success to the main thread asynchronously, unlike the direct
                // value assignments used for Loading, cache hits and Error.
                resultLiveData.postValue(RequestResult.Success(overviewResponse))
                setSubscription(response.cheapestAlnoLia)
            } catch (exception: Exception) {
                // Any exception from the repository becomes an Error after the Loading already
                // sent.
                resultLiveData.value = RequestResult.Error(exception)
            }
        }
    }

    fun loadDataForCustomTab(
        goalId: String, tabId: String
    ) {
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Loading("")

                // The check ignores tabId, so a different tab of a cached goal returns the cached
                // response.
                if (overviewResponse?.goalId == goalId) {
                    resultLiveData.value = RequestResult.Success(overviewResponse)
                    return@launch
                }

                // This is null when tabItems is unset or no tab has this id, and the repository
                // then receives a null tabItem.
                val tabItem = tabItems?.find { it.id == tabId }
                // If goalPageData is null, no request is made, the cache is cleared and nothing
                // follows the Loading state.
                overviewResponse = goalPageData?.let {
                    repository.getSyriLinOverview(
                        goalId = goalId,
                        tabItem = tabItem,
                        tabId = tabId,
                        isRefreshEnabled = isRefreshEnabled,
                        goalPageData = it
                    )
                }

                overviewResponse?.let {
                    resultLiveData.postValue(RequestResult.Success(overviewResponse))
                    setSubscription(it.cheapestAlnoLia)
                }

            } catch (exception: Exception) {
                resultLiveData.value = RequestResult.Error(exception)
            }
        }
    }

    /**
     * Forces the next load for any goal to fetch again.
     */
    fun clearOverviewResponse() {
        overviewResponse = null
    }

    /** The goal page data and its tab sequence; a custom tab's load looks its tab up there. */
    fun setGoalPageDataWithTabSequence(data: GoalPageDataWithTabSequence?) {
        goalPageData = data
        // A null argument clears both goalPageData and tabItems.
        tabItems = data?.sequence
    }

    fun setSubscription(subscription: AlnoLia?) {
        subscriptionState.value = subscription
    }
}
