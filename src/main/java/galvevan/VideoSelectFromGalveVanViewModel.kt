package galvevan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.GalveVanApi
import app.goal.state.AppPrefs
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * The study-tab lessons the course video screen offers in its study tab: the recommended lessons
 * of the student's study group. Activity-scoped, so the video screen (which loads them) and its
 * study-tab page (which lists them) share one result.
 */
class VideoSelectFromGalveVanViewModel : ViewModel() {

    private val service by lazy { BaseRepo().getRetrofit().create(GalveVanApi::class.java) }

    private val result = MutableLiveData<RequestResult<Any>>()

    fun getResultLiveData(): LiveData<RequestResult<Any>> = result

    fun loadSelectStatus() {
        result.value = RequestResult.Loading("")
        viewModelScope.launch {
            result.value = try {
                val response = service.getRecommendedLessons(subjectId = "", groupId = AppPrefs.getGalveVanGroupID())
                RequestResult.Success(response.data?.lessons ?: emptyList<Any>())
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }
}
