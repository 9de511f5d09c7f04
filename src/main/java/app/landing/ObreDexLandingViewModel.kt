package app.landing

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obredex.landing.ObreDexLandingRepo
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.models.tb_super.menu.GoalPageDataWithTabSequence
import com.dornerio.tbapp.models.tb_super.menu.PageTabItem
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class ObreDexLandingViewModel : ViewModel() {

    private val repository by lazy { ObreDexLandingRepo() }

    // LiveData for goal data
    val goalDataResult = MutableLiveData<RequestResult<Any>>()

    // Storage for additional data
    private var goalResponse: GoalResponse? = null
    private var pageTabs: List<PageTabItem>? = null
    val upscSheetVisible = MutableLiveData(false)

    // Storage for cheapest subscription as State
    private val cheapestSubscription = mutableStateOf<AlnoLia?>(null)

    fun setCheapestSubscription(subscription: AlnoLia?) {
        this.cheapestSubscription.value = subscription
    }

    // Called when data is fetched from API
    fun setGoalResponse(goalResponse: GoalResponse?) {
        this.goalResponse = goalResponse
    }

    fun setPageTabs(tabs: List<PageTabItem>?) {
        this.pageTabs = tabs
    }

    fun loadGoalData(goalId: String) {
        // Set loading state
        goalDataResult.postValue(RequestResult.Loading(""))

        viewModelScope.launch {
            try {
                val data: GoalPageDataWithTabSequence? = repository.getPageInfoWithTabSequence(goalId)
                if (data != null) {
                    // Store the data for later use
                    setPageTabs(data.sequence)
                    setGoalResponse(data.goalPageData)
                    goalDataResult.value = RequestResult.Success(data)

                    // Store the cheapest subscription from the response
                    setCheapestSubscription(data.cheapestAlnoLia)
                } else {
                    // A null response is reported as an error and leaves the earlier tabs,
                    // response and subscription in place.
                    goalDataResult.value = RequestResult.Error(Exception("No data found"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                goalDataResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Updates the UPSC teacher bottom sheet visibility from the repository check
     */
    private fun openUpscTeacherBottomSheet() {
        viewModelScope.launch {
            try {
                val shouldShow = repository.isCounterMultipleOfThree()
                upscSheetVisible.value = shouldShow
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure hides the sheet instead of leaving it in its last state.
                upscSheetVisible.value = false
            }
        }
    }

    /**
     * Trigger the UPSC teachers bottom sheet
     */
    fun triggerUpscTeachersBottomSheet() {
        viewModelScope.launch {
            try {
                repository.preloadSyriLin()
                // This launches a second coroutine rather than suspending, so a failure in
                // isCounterMultipleOfThree is caught there, not by the catch below.
                openUpscTeacherBottomSheet()
            } catch (e: Exception) {
                e.printStackTrace()
                upscSheetVisible.value = false
            }
        }
    }
}
