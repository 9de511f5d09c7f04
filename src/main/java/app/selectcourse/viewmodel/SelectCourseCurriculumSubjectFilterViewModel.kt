/*
 * Loads subject-filtered curriculum data for a course and reports it through resultLiveData as
 * Loading, then as Success or Error. It also posts a goal lead whose failures are only logged.
 * Both repos come through the constructor, so creating this view model needs a factory that
 * supplies them. Its work runs in viewModelScope and is cancelled when the view model is cleared.
 */
package app.selectcourse.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelectCourseCurriculumRepo
import kotlinx.coroutines.launch

class SelectCourseCurriculumSubjectFilterViewModel(
    val selectCourseCurriculumRepo: SelectCourseCurriculumRepo,
    private val superCommonRepo: SuperCommonRepo
) : ViewModel() {
    fun getFilterData(courseId: String, subjectId: String) {

        viewModelScope.launch {
            try {
                // Loading is emitted before the request so observers can show progress. Setting
                // value needs the main thread, which viewModelScope's Main dispatcher provides.
                resultLiveData.value = RequestResult.Loading("")
                val gsonResponse =
                    selectCourseCurriculumRepo.getSubjectFilteredData(courseId, subjectId)
                resultLiveData.value = RequestResult.Success(gsonResponse)
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The property is declared after getFilterData but set during construction, so it is never
     * null when a launch reaches it.
     */
    val resultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    fun postGoalLead(goalId: String, courseId: String, action: String) {
        viewModelScope.launch {
            try {
                // Because prodType is fixed to "course", goalId becomes the lead's parent and
                // courseId the product.
                superCommonRepo.postJoinGoalLead(
                    parentId = goalId,
                    prodType = "course",
                    prodId = courseId,
                    action = action
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
