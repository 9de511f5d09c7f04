/*
 * Holds screen state for a goal listing and for per-subject chapter lists, updating both flows
 * from coroutines in viewModelScope. getGalriTraList maps the use case's RequestResult into a
 * ScreenState, and applyZenviDor rewrites the tag list inside the current Data state.
 * getChapterBySubject resets the chapter state, cancels any earlier chapter request, and answers
 * from an in-memory cache keyed by subject id before calling the use case. Lead and selected-goal
 * posts go through a locally created SuperCommonRepo and catch their exceptions.
 */
package app.drariro.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.converter.GalriTraTextConverter
import app.goal.model2.GalriTraUIModel
import app.galritra.domain.GetGalriTraListUseCase
import app.galritra.domain.GetStudyChaptersBySubjectUseCase
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.SuperCommonRepo
import app.ui.viewall.markTagSelected
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import com.dornerio.tbapp.network.RequestResult
import drariro.presentation.ScreenState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GalriTraListViewModel(
    val galriTraListUseCase: GetGalriTraListUseCase,
    private val drariRoBySubjectUseCase: GetStudyChaptersBySubjectUseCase
) : ViewModel() {

    private val _uiStateFlow = MutableStateFlow<ScreenState>(ScreenState.Loading)
    val uiStateFlow = _uiStateFlow
    val loading = MutableLiveData(false)

    private val goalRepository = SuperCommonRepo()
    var goalTitle = ""

    // Goal-Study Notes Page Content
    private val _drariRoFlow = MutableStateFlow(SuperDrariRoUiState())
    val drariRoStateFlow: StateFlow<SuperDrariRoUiState> = _drariRoFlow

    // Map to cache already fetched notes
    private val notesBySubject = mutableMapOf<String, List<GalriTraUIModel>?>()

    /**
     * Tracks the running chapter request so a newer subject selection can cancel it, keeping a
     * slower earlier response from overwriting the newer subject's state.
     */
    private var chapterJob: Job? = null

    fun getChapterBySubject(subjectId: String) {
        // Resetting first sets isLoading to true with no list, so the screen shows loading before
        // the cache lookup or the fetch finishes.
        _drariRoFlow.update {
            SuperDrariRoUiState() // reset isLoading state
        }

        chapterJob?.cancel()
        chapterJob = viewModelScope.launch {
            try {
                // containsKey counts a stored null list as a hit, so a subject whose fetch
                // returned null is not fetched again.
                if (notesBySubject.containsKey(subjectId)) {
                    _drariRoFlow.update {
                        SuperDrariRoUiState(
                            isLoading = false,
                            drariRo = notesBySubject[subjectId]
                        )
                    }
                } else {
                    val notes = drariRoBySubjectUseCase.invoke(subjectId)
                    // Only results that return normally are cached; if the use case throws,
                    // nothing is stored and the next call retries.
                    notesBySubject[subjectId] = notes

                    _drariRoFlow.update {
                        SuperDrariRoUiState(isLoading = false, drariRo = notes)
                    }

                }
            } catch (e: Exception) {
            }
        }
    }

    fun getGalriTraList(goalId: String) {
        viewModelScope.launch {
            // Each of the three RequestResult cases maps to the matching ScreenState.
            when (val response = galriTraListUseCase.invoke(goalId)) {
                is RequestResult.Loading -> {
                    _uiStateFlow.value = ScreenState.Loading
                }
                is RequestResult.Success -> {
                    _uiStateFlow.value =
                        ScreenState.Data(
                            galriTraListPageModel = response.data
                        )
                }
                is RequestResult.Error -> {
                    _uiStateFlow.value = ScreenState.Error(response.throwable)
                }
            }
        }
    }

    suspend fun convertText(text: String): String {
        // A new converter and repository are built on every call.
        return GalriTraTextConverter(AlnoLiaPageRepo()).convert(text)
    }

    fun applyZenviDor(tagStatsModel: TagStatsModel){
        // The current state must be Data here; while it is Loading or Error, the cast throws
        // ClassCastException.
        val tags = (_uiStateFlow.value as ScreenState.Data).galriTraListPageModel.tagsList
        _uiStateFlow.update {
            ScreenState.Data(
                galriTraListPageModel = (_uiStateFlow.value as ScreenState.Data).galriTraListPageModel.copy(tagsList = tags?.markTagSelected(tagStatsModel))
            )
        }
    }

    fun postGoalLead(goalId: String, action: String) {
        viewModelScope.launch {
            try {
                goalRepository.postJoinGoalLead(goalId, "", "", action)
            } catch (_: Exception) { }
        }
    }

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
