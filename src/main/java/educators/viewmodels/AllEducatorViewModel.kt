/*
 * Holds the educators screen's state. loadAllEducatorsPage maps the page use case's RequestResult
 * into the AllEducatorsState flow. loadEducatorsBySubject fills a separate subject flow and caches
 * lists in memory for the ViewModel's lifetime. selectTag needs the page state to already be Data,
 * so it must run after a successful page load. The post methods send events through
 * superCommonRepo in viewModelScope. Exceptions are caught inside each coroutine, so the state
 * flows keep whatever they last held.
 */
package educators.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.SuperCommonRepo
import app.ui.viewall.markTagSelected
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import com.dornerio.tbapp.network.RequestResult
import coupon.CouponCodeApplyViewModel
import educators.EducatorsBySubjectsUseCase
import educators.EducatorsPageUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import synovo.allEducators.AllEducatorsState
import educatormodels.EducatorModel

class AllEducatorViewModel(
    private val getAllEducatorsPageUseCase: EducatorsPageUseCase,
    private val superCommonRepo: SuperCommonRepo,
    private val getEducatorsBySubjectsUseCase: EducatorsBySubjectsUseCase
) : ViewModel() {

    private val uiState = MutableStateFlow<AllEducatorsState>(value = AllEducatorsState.Loading)
    /**
     * Same object as uiState, so a write through either name reaches collectors of getUiState.
     */
    private val uiStateFlow: MutableStateFlow<AllEducatorsState> = uiState
    /**
     * Keys join goal and subject with a pipe; goal "g1" and subject "s2" give "g1|s2".
     */
    private val educatorsCache = mutableMapOf<String, List<EducatorModel>>()
    val isGoalSelected = MutableLiveData<Boolean>(false)
    var goalTitle: String = ""
    private val currentSelectedGoalId = MutableLiveData<String>("")
    private val subjectEducatorsState = MutableStateFlow(SubjectEducatorsListUiState())

    // UI State
    fun getUiState(): MutableStateFlow<AllEducatorsState> {
        return uiStateFlow
    }

    /**
     * Returns the mutable LiveData itself, so callers can both observe and set it.
     */
    fun getCurrentSelectedGoalId(): MutableLiveData<String> = currentSelectedGoalId

    fun getSubjectEducatorsState(): StateFlow<SubjectEducatorsListUiState> = subjectEducatorsState

    fun loadAllEducatorsPage(goalId: String) {
        viewModelScope.launch {
            try {
                // The result is checked once, so a Loading result leaves the state at Loading
                // until another call.
                getAllEducatorsPageUseCase.execute(goalId).let {
                    when (it) {
                        is RequestResult.Loading -> uiState.value =
                            AllEducatorsState.Loading
                        is RequestResult.Success -> uiState.value =
                            AllEducatorsState.Data(
                                it.data
                            )
                        is RequestResult.Error -> uiState.value =
                            AllEducatorsState.Error(
                                it.throwable
                            )
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun loadEducatorsBySubject(subjectId: String, goalId: String) {
        // Reset to defaults (isLoading true, educators null) before the coroutine runs, so
        // collectors drop the previous subject's list even when the cache hits.
        subjectEducatorsState.value = SubjectEducatorsListUiState()
        viewModelScope.launch {
            try {
                // The cache is keyed by goal and subject, so each goal keeps its own list.
                val cacheKey = "$goalId|$subjectId"
                // A cache hit returns the stored list without calling the use case.
                if (educatorsCache.containsKey(cacheKey)) {
                    subjectEducatorsState.value =
                        SubjectEducatorsListUiState(isLoading = false, educators = educatorsCache[cacheKey])
                    return@launch
                }
                // A null result ends loading without caching; the next call for this subject
                // retries the use case.
                val res = getEducatorsBySubjectsUseCase(subjectId, goalId) ?: run {
                    subjectEducatorsState.value = SubjectEducatorsListUiState(isLoading = false)
                    return@launch
                }
                educatorsCache[cacheKey] = res
                subjectEducatorsState.value = SubjectEducatorsListUiState(isLoading = false, educators = res)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Each call builds a new CouponCodeApplyViewModel over a new AlnoLiaPageRepo and returns its
     * resolve result for input.
     */
    suspend fun resolveText(input: String): String {
        with(CouponCodeApplyViewModel(AlnoLiaPageRepo())) {
            return resolve(input)
        }
    }

    /**
     * Precondition: the current state must be Data, or the cast throws ClassCastException.
     */
    fun selectTag(tagStatsModel: TagStatsModel) {
        val list =
            (uiStateFlow.value as AllEducatorsState.Data).allEducatorsPageModel.tags
        // Replaces the state with a copy of the page model whose tags come from markTagSelected;
        // null tags stay null.
        uiState.update {
            AllEducatorsState.Data(
                (uiState.value as AllEducatorsState.Data).allEducatorsPageModel.copy(
                    tags = list?.markTagSelected(tagStatsModel)
                )
            )
        }
    }

    /**
     * The event name is fixed; only goalId and tagId vary per call.
     */
    fun postEducatorSubjectTabClickedLead(goalId: String, tagId: String) {
        viewModelScope.launch {
            try {
                superCommonRepo.postEducatorSubjectTabClickedLead(
                    goalId,
                    tagId,
                    "teacher_subject_tab_clicked"
                )
            } catch (ex: Exception) {
                // Failures are printed and not rethrown, so the UI state is untouched.
                ex.printStackTrace()
            }
        }
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                // Sends goalId with the fixed label "currentActiveGoal"; any exception is
                // swallowed.
                superCommonRepo.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (ex: Exception) {

            }
        }
    }
}
