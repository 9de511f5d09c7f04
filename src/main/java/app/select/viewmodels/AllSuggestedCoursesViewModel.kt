/*
 * Holds the suggested courses list as a RequestResult in LiveData and loads it once on
 * construction through the repository. Each fetch runs in viewModelScope and replaces the state
 * with either Success carrying the repository's data or Error carrying the exception. reload
 * starts again from a Loading state, while refreshSuggestedCourses fetches again using a count
 * taken from the list already held.
 */
package app.select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SuggestedCoursesRepo
import kotlinx.coroutines.launch

class AllSuggestedCoursesViewModel(
    private var suggestedCoursesRepo: SuggestedCoursesRepo
): ViewModel() {

    private val suggestedCoursesState = MutableLiveData<RequestResult<Any>>()
    /**
     * Never reassigned, so both the initial fetch and reload pass 0.
     */
    private var courseId = 0L
    val suggestedCourses: MutableLiveData<RequestResult<Any>>
        get() = suggestedCoursesState

    private fun fetchSuggestedCourses(courseCount: Long) {
        viewModelScope.launch {
            try {
                val responseData = suggestedCoursesRepo.getAllSuggestedCourses(courseCount)
                suggestedCourses.value = RequestResult.Success(responseData)
            } catch (exception: Exception) {
                exception.printStackTrace()
                suggestedCourses.value = RequestResult.Error(exception)
            }
        }
    }

    private fun countSuggestedItems(isProgram: Boolean): Long {
        // Requires the state to be Success right now; while it is Loading or Error, this cast
        // throws.
        val coursesList = (suggestedCoursesState.value as RequestResult.Success).data as List<Any>
        return if (isProgram) {
            coursesList.filterIsInstance<Program>().size.toLong()
        } else {
            coursesList.filterIsInstance<Course>().size.toLong()
        }
    }

    init {
        loadSuggestedCourses()
    }

    private fun loadSuggestedCourses() {
        suggestedCoursesState.value = RequestResult.Loading("")
        fetchSuggestedCourses(courseId)
    }

    fun reload() {
        loadSuggestedCourses()
    }

    fun refreshSuggestedCourses(isProgram: Boolean) {
        // For a loaded list of 3 Programs and 5 Courses, isProgram true passes 3 and false passes
        // 5; no Loading state is posted first.
        fetchSuggestedCourses(countSuggestedItems(isProgram))
    }
}
