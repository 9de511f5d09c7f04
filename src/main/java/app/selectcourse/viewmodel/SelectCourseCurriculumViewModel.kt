/*
 * Fetches the subject list for a course into courseSubjectData and sends any exception to
 * errorLiveData instead, so observers need to watch both. It also posts a goal lead whose failure
 * is only logged. Because it builds its own repos and has a no-argument constructor, the default
 * factory can create it.
 */
package app.selectcourse.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.repo.repositories.SelectCourseCurriculumRepo
import kotlinx.coroutines.launch

class SelectCourseCurriculumViewModel : ViewModel() {
    /**
     * Each view model instance builds its own repo, which is not shared with other screens.
     */
    private val selectCourseCurriculumRepo = SelectCourseCurriculumRepo()

    private val superCommonRepo = SuperCommonRepo()

    val courseSubjectData: MutableLiveData<List<Any>> = MutableLiveData()
    val errorLiveData: MutableLiveData<Throwable> = MutableLiveData()

    fun getCourseSubjectDataList(courseId: String) {
        viewModelScope.launch {
            try {
                val gsonResponse = selectCourseCurriculumRepo.getCourseSubjectDataList(courseId)
                courseSubjectData.value = gsonResponse
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure, courseSubjectData keeps its previous value and only this stream
                // emits.
                errorLiveData.value = e
            }
        }
    }

    /**
     * Sends the lead with prodType "course", so goalId is the parent and courseId the product.
     */
    fun postGoalLead(goalId: String, courseId: String, action: String) {
        viewModelScope.launch {
            try {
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
