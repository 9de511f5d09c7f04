/*
 * Drives a goal's all-items page. loadAllCaltaZa fills one StateFlow with loading, success or
 * error, and selectTag rewrites the tag stats inside that success state. getCaltaZaByTag loads a
 * per-tag list into a second StateFlow and caches responses by tag. The remaining methods fire
 * background requests for goal leads, the selected goal and the best coupon without touching
 * either state. selectTag needs a completed successful load first.
 */
package caltaza

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.masterclass.adapter.MasterclassSeriesViewModel
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.SuperCommonRepo
import app.ui.viewall.markTagSelected
import app.converter.GalriTraTextConverter
import app.goal.state.BestCouponPopupManager
import coupon3.GetBestCouponUseCase
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.model.GoalCaltaZaUIModel
import pelnolor.AllCaltaZaState
import pelnolor.usecase.GoalCaltaZaByTagUseCase
import pelnolor.usecase.GoalCaltaZaListUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GoalAllCaltaZaListViewModel(
    val getAllCaltaZaUseCase: GoalCaltaZaListUseCase,
    val getGoalCaltaZaByTagUseCase: GoalCaltaZaByTagUseCase
) : MasterclassSeriesViewModel(AllMasterclassSeriesRepo()) {

    private val uiStatesFlow = MutableStateFlow<AllCaltaZaState>(AllCaltaZaState.Loading)

    val uiStates: MutableStateFlow<AllCaltaZaState> = uiStatesFlow
    val isLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    val goalLeadService = SuperCommonRepo()
    var goalTitle: String = ""

    /**
     * Keyed by tag alone, since goalId is not part of the key; only successful responses are
     * stored.
     */
    val caltaZaByTagMap: MutableMap<String, List<GoalCaltaZaUIModel>>  = mutableMapOf()
    private var caltaZaByTagJob: Job? = null

    private val caltaZaByTagState = MutableStateFlow(CaltaZaByTagUiState())
    val caltaZaByTagStateFlow: StateFlow<CaltaZaByTagUiState>
        get() = caltaZaByTagState

    /**
     * Each call launches its own coroutine and does not cancel earlier ones, so whichever finishes
     * last sets the state.
     */
    fun loadAllCaltaZa(goalId: String) {
        viewModelScope.launch {
            val requestResult = getAllCaltaZaUseCase.fetchGoalCaltaZaList(goalId)
            when (requestResult) {
                is RequestResult.Loading -> uiStatesFlow.value = AllCaltaZaState.Loading
                is RequestResult.Success -> uiStatesFlow.value = AllCaltaZaState.Success(requestResult.data)
                is RequestResult.Error -> uiStatesFlow.value = AllCaltaZaState.Error(requestResult.throwable)
            }
        }
    }

    /**
     * Builds a fresh repo and converter on every call; a null tag is converted as an empty string.
     */
    suspend fun processTag(tag: String?): String {
        val repo = AlnoLiaPageRepo()
        val tagProcessor = GalriTraTextConverter(repo)
        return tagProcessor.convert(tag.orEmpty())
    }

    fun getCaltaZaByTag(tag: String,goalId: String) {
        // Cancelling the previous job means only the most recently requested tag can publish a
        // result.
        caltaZaByTagJob?.cancel()
        // Resets to loading with no items before the cache check, so a cached hit briefly passes
        // through loading.
        caltaZaByTagState.value = CaltaZaByTagUiState()
        caltaZaByTagJob = viewModelScope.launch {
            try {
                // A cached tag is served without a network call; for example, a second request for
                // the same tag returns the stored list.
                if(caltaZaByTagMap.containsKey(tag)){
                    caltaZaByTagState.value = CaltaZaByTagUiState(false,caltaZaByTagMap[tag])
                    return@launch
                }
                val response = getGoalCaltaZaByTagUseCase.getOngoingSeriesByTag(tag,goalId)
                caltaZaByTagMap[tag] = response
                caltaZaByTagState.value = CaltaZaByTagUiState(false,response)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // A failure ends loading with a null list, which is distinct from an empty list,
                // and is not cached, so a later call retries.
                caltaZaByTagState.value = CaltaZaByTagUiState(false, null)
            }
        }
    }
fun selectTag(selectedTag: TagStatsModel) {
    // Throws ClassCastException unless the current state is Success.
    val currentState = uiStatesFlow.value as AllCaltaZaState.Success
    val currentAllSeries = currentState.allCaltaZaPageModel.tagStats
    // If tagStats is null, the updated value stays null.
    val updatedTagStats = currentAllSeries?.markTagSelected(selectedTag)
    uiStatesFlow.value = AllCaltaZaState.Success(
        currentState.allCaltaZaPageModel.copy(tagStats = updatedTagStats)
    )

}
    /**
     * Any exception from the post is caught and dropped, so the page state is never affected.
     */
    fun postGoalLead(goalId : String,action : String) {
        viewModelScope.launch {
            try {
                // The two middle arguments are sent as empty strings.
                goalLeadService.postJoinGoalLead(goalId,"","",action)
            }catch (ex: Exception) {

            }
        }
    }

    /**
     * Fetches the goal's best coupon and keeps it in BestCouponPopupManager, where the page's
     * coupon strips read it; no coupon, or a failure, leaves the manager as it was.
     */
    fun fetchGoalBestCoupon(goalId: String) {
        viewModelScope.launch {
            GetBestCouponUseCase(goalLeadService).invoke(goalId)?.let { BestCouponPopupManager.addCoupon(goalId, it) }
        }
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                // The goal is posted under the key "currentActiveGoal"; failures are only printed.
                goalLeadService.postSelectedGoal(goalId,"currentActiveGoal")
            }catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


}
