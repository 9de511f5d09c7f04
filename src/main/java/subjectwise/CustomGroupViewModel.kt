package subjectwise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.selvolia.subjectwise.SectionWithItemDetailsList
import app.selvolia.subjectwise.SubjectWise2Repo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The subject-wise study plan: the course's subjects, each with its chapters and progress
 * (SubjectWise2Repo), and which subject is expanded (-1: none).
 */
class CustomGroupViewModel : ViewModel() {

    private val repo = SubjectWise2Repo()
    private val uiState = MutableStateFlow(UiState(loading = true))
    private val selectedIndex = MutableLiveData(-1)

    fun getUiState(): StateFlow<UiState> = uiState

    fun getSelectedIndex(): LiveData<Int> = selectedIndex

    fun setSelectedIndex(index: Int) {
        selectedIndex.value = index
    }

    /** Loads the course's subjects; a failure leaves an empty list with the error. */
    fun loadCustomGroups(courseId: String) {
        uiState.value = UiState(loading = true)
        viewModelScope.launch {
            uiState.value = try {
                UiState(customGroups = repo.getSubjectFilters(courseId))
            } catch (e: Exception) {
                UiState(customGroups = emptyList(), error = e)
            }
        }
    }

    /** The list's state: loading, or the subjects (null until loaded), with the error of a failed load. */
    data class UiState(
        private val loading: Boolean = false,
        private val customGroups: List<SectionWithItemDetailsList>? = null,
        val error: Throwable? = null
    ) {
        fun isLoading(): Boolean = loading

        fun getCustomGroups(): List<SectionWithItemDetailsList>? = customGroups
    }
}
