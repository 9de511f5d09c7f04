/*
 * Loads two sets of schedule data and publishes each through its own LiveData: the days a course
 * has classes, and the classes between two dates. Each fetch posts Loading, then either Success
 * with the raw response or Error with the caught exception. Both run in viewModelScope, so they
 * are cancelled when the ViewModel is cleared. Repeated calls launch overlapping coroutines, and
 * whichever finishes last sets the final value.
 */
package schedule.viewmodel

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelectCourseCurriculumRepo
import com.dornerio.tbapp.repo.repositories.TimetableRepository
import kotlinx.coroutines.launch

class NextActivitiesScheduleViewModel(resources: Resources) : ViewModel() {
    /**
     * The timetable repository needs Resources, which is why ViewModelFactory supplies them.
     */
    private val classScheduleRepository = TimetableRepository(resources)
    private val availableDatesRepository = SelectCourseCurriculumRepo()

    val classScheduleLiveData = MutableLiveData<RequestResult<Any?>>()
    val availableDatesLiveData = MutableLiveData<RequestResult<Any?>>()

    fun fetchAvailableDates(courseId: String, projection: String) {
        viewModelScope.launch(block = {
            try {
                // Loading is set before the request so observers can show progress. Assigning
                // .value directly works because viewModelScope runs on the main dispatcher.
                availableDatesLiveData.value = RequestResult.Loading("loading")
                val response = availableDatesRepository.getClassDays2(courseId, projection)
                availableDatesLiveData.value = RequestResult.Success(response)
            } catch (exception: Exception) {
                availableDatesLiveData.value = RequestResult.Error(exception)
            }
        })
    }

    fun fetchDateWiseClassSchedule(from: String, to: String, courseId: String) {
        viewModelScope.launch(block = {
            try {
                classScheduleLiveData.value = RequestResult.Loading("loading")
                // Dates and course id are passed through as given, with no parsing or checks here.
                val response = classScheduleRepository.getSchedulesForDate(from, to, courseId, true)
                classScheduleLiveData.value = RequestResult.Success(response)
            } catch (exception: Exception) {
                classScheduleLiveData.value = RequestResult.Error(exception)
            }
        })
    }
}
