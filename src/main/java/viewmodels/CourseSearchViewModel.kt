package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.bundles.activities.DoubtGoalBundle
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.repo.repositories.SubjectFilterRepo
import kotlinx.coroutines.launch

/**
 * The add-doubt category screen: the subjects a course takes doubts in (by id, in server order),
 * and posting the drafted doubt under the chosen one. Each call posts Loading, then Success or
 * Error, to its own LiveData.
 */
class CourseSearchViewModel : ViewModel() {

    private val subjectFilterRepo by lazy { SubjectFilterRepo() }
    private val doubtRepo by lazy { DoubtRepository() }

    val categoriesResultLiveData = MutableLiveData<RequestResult<Any?>>()
    val postResultLiveData = MutableLiveData<RequestResult<Any?>>()

    /** The doubt subjects of the course, as a LinkedHashMap of id to SubjectFilter. */
    fun fetchSubjectFilters(courseId: String) {
        categoriesResultLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                categoriesResultLiveData.value = RequestResult.Success(subjectFilterRepo.getSubjectFilters(courseId))
            } catch (e: Exception) {
                categoriesResultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Posts the drafted doubt under the chosen subject (none when categoryId is empty), linked to
     * the goal when there is one, as PatchDoubtCall links it.
     */
    fun postDoubt(doubtId: String, categoryId: String, subjectName: String, goalBundle: DoubtGoalBundle?) {
        postResultLiveData.value = RequestResult.Loading(subjectName)
        val body = PostDoubtBody(subjectId = categoryId.ifEmpty { null })
        goalBundle?.let {
            body.goalId = it.goalId
            body.entityType = "goal"
        }
        viewModelScope.launch {
            try {
                postResultLiveData.value = RequestResult.Success(doubtRepo.apiService.updateDoubt(doubtId, body))
            } catch (e: Exception) {
                postResultLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
