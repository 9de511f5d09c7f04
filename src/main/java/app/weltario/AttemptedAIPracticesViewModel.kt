/*
 * Holds the state for the attempted AI practices page. getWeltaRioData loads it through
 * PreparationAssessmentRepo in viewModelScope and replaces weltaRioState, which starts as an empty
 * AttemptedAiPracticesPageData. Any exception leaves the previous value in place.
 */
package app.weltario

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analysis.ui2.AttemptedAiPracticesPageData
import app.preparation.assessment.PreparationAssessmentRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AttemptedAIPracticesViewModel : ViewModel() {

    private val repo by lazy {
        PreparationAssessmentRepo()
    }

    val weltaRioState = MutableStateFlow(AttemptedAiPracticesPageData())

    fun getWeltaRioData(subjectId: String, targetId: String) {
        viewModelScope.launch {
            try {
                weltaRioState.value = repo.getWeltaRio(subjectId, targetId)
            } catch (e: Exception) {
                // a failed load keeps the current state
            }
        }
    }
}
