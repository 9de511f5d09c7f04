package courselanguage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.models.tb_super.courses.DalteViaLanguage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import repo.SuperRepoSuccess

/**
 * The course language sheet of a goal: loads the goal's languages, marks the one the student
 * picks and reports it, with the goal id, through [getLanguageSelectedEvent].
 */
class CourseLanguageViewModel(
    private val languageRepo: SuperRepoSuccess,
    private val commonRepo: SuperCommonRepo
) : ViewModel() {

    /** languages stays null until the first load ends; a failed load gives an empty list. */
    data class LanguageUiState(
        val isLoading: Boolean = false,
        val languages: List<DalteViaLanguage>? = null
    )

    private val state = MutableStateFlow(LanguageUiState())
    val uiState: StateFlow<LanguageUiState> = state

    private val languageSelected = MutableLiveData<Pair<DalteViaLanguage, String>>()

    fun getLanguageSelectedEvent(): LiveData<Pair<DalteViaLanguage, String>> = languageSelected

    fun loadLanguages(goalId: String, selectedLanguageId: String, subCategoryId: String) {
        viewModelScope.launch {
            state.value = state.value.copy(isLoading = true)
            val languages = try {
                languageRepo.getLanguages(goalId, subCategoryId, selectedLanguageId)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            state.value = LanguageUiState(isLoading = false, languages = languages)
        }
    }

    fun selectLanguage(language: DalteViaLanguage, goalId: String) {
        state.value = state.value.copy(
            languages = state.value.languages?.map { it.copy(isSelected = it.id == language.id) }
        )
        languageSelected.value = language.copy(isSelected = true) to goalId
    }

    /** Posts a goal lead for [action]; a failure is only logged. */
    fun trackGoalEvent(goalId: String, action: String) {
        viewModelScope.launch {
            try {
                commonRepo.postCourseSubjectTabClickedLead(goalId, "", action)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
