/*
 * Fetches the practice course list through a Retrofit PracticeApi built from the repo and exposes
 * it as LiveData of RequestResult. Callers observe getPracticeCourses and trigger
 * loadPracticeCourses. Each load posts Loading first, then Success or Error on the same LiveData.
 */
package practicecourses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.PracticeApi
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.dashboard.PracticeCoursesResponse
import com.dornerio.tbapp.models.practice.PracticeTitleDashboard
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/** Loads the courses that have practice questions, for the practice dashboard. */
class CourseViewModel(private val repo: BaseRepo) : ViewModel() {

    private val api: PracticeApi = repo.getRetrofit().create(PracticeApi::class.java)
    private val practiceCourses = MutableLiveData<RequestResult<Any>?>()

    fun getPracticeCourses(): LiveData<RequestResult<Any>?> = practiceCourses

    /** Posts Loading, then the dashboard's rows (the title and the courses), or the error. */
    fun loadPracticeCourses() {
        practiceCourses.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val response = api.getPracticeCourses(false)
                // The title row is placed first, so a response with no courses still gives a
                // one-item list holding just the title.
                val items = mutableListOf<Any>(PracticeTitleDashboard(R.string.practice_courses_title, ""))
                items.addAll(response.practiceCourseData.courses)
                practiceCourses.value = RequestResult.Success(PracticeCoursesResponse(items))
            } catch (e: Exception) {
                practiceCourses.value = RequestResult.Error(e)
            }
        }
    }
}
