package videolist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.ExamVideosListRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * An exam's videos screen: the exam's details (for the title) and its videos list (live and
 * popular rows, then the video categories). Each load posts Loading, then Success or Error.
 */
class VelroTiaViewModel(private val repo: ExamVideosListRepo) : ViewModel() {

    private val videosLiveData = MutableLiveData<RequestResult<Any>>()
    private val examDetailsLiveData = MutableLiveData<RequestResult<Any>>()

    fun getVideosLiveData(): LiveData<RequestResult<Any>> = videosLiveData

    fun getExamDetailsLiveData(): LiveData<RequestResult<Any>> = examDetailsLiveData

    fun loadExamDetails(examId: String) {
        examDetailsLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                examDetailsLiveData.value = RequestResult.Success(repo.getTargetDetails(examId))
            } catch (e: Exception) {
                examDetailsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /** Posts the list items as an ArrayList. */
    fun loadVideos(examId: String) {
        videosLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val response = repo.getVideosList(examId)
                videosLiveData.value = RequestResult.Success(ArrayList(response.items))
            } catch (e: Exception) {
                videosLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
