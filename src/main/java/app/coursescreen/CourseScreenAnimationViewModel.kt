/*
 * Fetches free course content in viewModelScope and publishes it on courseResponse: first Loading,
 * then Success with the result when it has items, or Error with the exception if the fetch throws.
 */
package app.coursescreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseScreenRepository
import kotlinx.coroutines.launch

class CourseScreenAnimationViewModel : ViewModel() {

    private val repository: CourseScreenRepository = CourseScreenRepository()
    val courseResponse = MutableLiveData<RequestResult<Any>>()
    fun getFreeCourseResponse(
        courseName: String, batchId: Int, offset: Int, limit: Int
    ) {

        viewModelScope.launch {
            try {

                courseResponse.value = RequestResult.Loading("")
                val result = repository.fetchFreeCourseContent(courseName, batchId, limit, offset)
                // An empty result posts nothing more, so observers stay on Loading.
                if (result.size > 0) {
                    courseResponse.value = RequestResult.Success(result)
                }


            } catch (e: Exception) {
                e.printStackTrace()
                courseResponse.value = RequestResult.Error(e)

            }
        }

    }


}
