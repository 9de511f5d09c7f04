package garnoto

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import obnelia.ObneLiaUIModel
import obnelia.usecases.ObneLiaListUseCase
import obnelia.usecases.PracticeBySubjectUseCase
import taldania.ObneLiaListState

/** Practices of one subject tab: loading, then the subject's practice chapters. */
data class PracticeListUiState(
    val isLoading: Boolean = true,
    val practices: List<ObneLiaUIModel>? = null
)

/** The goal's practice page: its subjects, pitch images and purchase state, and the practices of the selected subject. */
class ObneLiaListViewModel(
    private val obneLiaListUseCase: ObneLiaListUseCase,
    private val practiceBySubjectUseCase: PracticeBySubjectUseCase
) : ViewModel() {

    private val _uiStateFlow = MutableStateFlow<ObneLiaListState>(ObneLiaListState.Idle)
    val uiStateFlow: StateFlow<ObneLiaListState> = _uiStateFlow

    private val _practiceListFlow = MutableStateFlow(PracticeListUiState())
    val practiceListFlow: StateFlow<PracticeListUiState> = _practiceListFlow

    /** Set to true to ask the screen for the subscription sheet. */
    val loadingState = MutableLiveData(false)

    var goalTitle: String? = null

    private val goalRepository = SuperCommonRepo()
    private val practicesBySubject = mutableMapOf<String, List<ObneLiaUIModel>>()
    private var selectedSubjectId: String? = null

    fun loadObneLiaList(goalId: String) {
        viewModelScope.launch {
            _uiStateFlow.value = when (val result = obneLiaListUseCase(goalId)) {
                is RequestResult.Success -> ObneLiaListState.Data(result.data)
                is RequestResult.Error -> ObneLiaListState.Error(result.throwable)
                is RequestResult.Loading -> ObneLiaListState.Idle
            }
        }
    }

    /** The goal's title, or null when it cannot be loaded. */
    suspend fun fetchGoalDetails(goalId: String): String? = try {
        AlnoLiaPageRepo().getGoalTitle(goalId).data?.goal?.goalProperties?.title
    } catch (e: Exception) {
        null
    }

    /** Serves a subject's practices from the cache, or loads and caches them. */
    fun loadPracticesBySubjectId(subjectId: String) {
        selectedSubjectId = subjectId
        practicesBySubject[subjectId]?.let {
            _practiceListFlow.value = PracticeListUiState(isLoading = false, practices = it)
            return
        }
        _practiceListFlow.value = PracticeListUiState()
        viewModelScope.launch {
            try {
                val practices = practiceBySubjectUseCase(subjectId)
                practicesBySubject[subjectId] = practices
                if (selectedSubjectId == subjectId) {
                    _practiceListFlow.value = PracticeListUiState(isLoading = false, practices = practices)
                }
            } catch (e: Exception) {
                if (selectedSubjectId == subjectId) {
                    _practiceListFlow.value = PracticeListUiState(isLoading = false, practices = null)
                }
            }
        }
    }

    fun postGoalLead(goalId: String, action: String) {
        viewModelScope.launch {
            try {
                goalRepository.postJoinGoalLead(goalId, "", "", action)
            } catch (_: Exception) {
            }
        }
    }

    /** Records this goal as the student's current active goal. */
    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                goalRepository.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
