/*
 * Loads the analysis page data for one subject and target through a lazily created repository, and
 * exposes it through a state flow plus a separate LiveData for AI practice results.
 * getIndividualSolveLia makes four repository calls in a fixed order and copies each result into
 * the state as soon as it arrives, so the screen can show partial data. If a call throws, the
 * state keeps whatever earlier steps already set.
 */
package app.analysis.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analysis.ui2.AiPracticeData
import app.analysis.ui2.IndividualSolveLiaPageData
import app.preparation.assessment.PreparationAssessmentRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IndividualSolveLiaViewModel : ViewModel() {

    private val repository by lazy { PreparationAssessmentRepo() }
    val analysisState = MutableStateFlow(IndividualSolveLiaPageData())
    val aiPracticeLiveData = MutableLiveData<AiPracticeData?>(null)

    fun getAIPractice(chapterId: String, subjectId: String, targetId: String) {
        viewModelScope.launch {
            try {
                val response = repository.getAIPractice(targetId = targetId, subId = subjectId, chapterId = chapterId)
                // viewModelScope runs on the main dispatcher, so assigning value directly is
                // allowed here.
                aiPracticeLiveData.value = AiPracticeData(response, chapterId, subjectId, targetId)
            } catch (e: Exception) {
                analysisState.update {
                    it
                }
            }
        }
    }

    fun getIndividualSolveLia(subjectId: String, targetId: String) {
        viewModelScope.launch {
            try {
                val targetTitle = repository.getTargetTitle(targetId)
                analysisState.update {
                    // A null title is stored as an empty string.
                    it.copy(subjectTitle = targetTitle ?: "")
                }
                val subjectData = repository.getDetailedSolveLiaByTarget(subjectId, targetId)
                analysisState.update {
                    it.copy(subjectData = subjectData)
                }
                val chapterStrength = repository.getChapterStrengthAnalysis(subjectId, targetId)
                analysisState.update {
                    it.copy(chaptersList = chapterStrength)
                }
                // Needs the chapter strength list from the previous call, so this call must stay
                // after it.
                val ongoingPracticeChapters = repository.getOngoingPracticeChapters(
                    chapterStrength,
                    subjectId = subjectId,
                    targetId = targetId
                )
                analysisState.update {
                    it.copy(ongoingChapters = ongoingPracticeChapters)
                }
            } catch (e: Exception) {
                // If, for example, the subject data call throws, subjectTitle stays set and the
                // later fields keep their previous values.
                analysisState.update {
                    it
                }
            }
        }
    }
}
