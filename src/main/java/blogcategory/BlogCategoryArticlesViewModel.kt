package blogcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.ExamRepository
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * The target (exam) side of a blog category screen opened for a target: the target's details
 * (its title and whether the student follows it) and following or unfollowing it.
 *
 * followState carries the result of a follow. listState carries the result of an unfollow, and an
 * error when the target's details could not be loaded, so the screen can offer its retry.
 */
class BlogCategoryArticlesViewModel(private val repo: ExamRepository) : ViewModel() {

    private val examDetailsLiveData = MutableLiveData<ExamDetailsResponse>()
    private val followStateLiveData = MutableLiveData<RequestResult<Any>>()
    private val listStateLiveData = MutableLiveData<RequestResult<Any>>()

    fun examDetails(): LiveData<ExamDetailsResponse> = examDetailsLiveData

    fun followState(): LiveData<RequestResult<Any>> = followStateLiveData

    fun listState(): LiveData<RequestResult<Any>> = listStateLiveData

    /** Loads the details of the target whose articles are shown. */
    fun loadTargetArticles(targetId: String) {
        viewModelScope.launch {
            try {
                examDetailsLiveData.value = repo.getExamDetailsRemote(targetId)
            } catch (e: Exception) {
                listStateLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /** Adds the target to the student's targets. */
    fun follow(targetId: String) {
        followStateLiveData.value = RequestResult.Loading(targetId)
        viewModelScope.launch {
            try {
                followStateLiveData.value = RequestResult.Success(repo.postQuizTarget(targetId))
            } catch (e: Exception) {
                followStateLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /** Removes the target from the student's targets. */
    fun unfollow(targetId: String) {
        listStateLiveData.value = RequestResult.Loading(targetId)
        viewModelScope.launch {
            try {
                listStateLiveData.value = RequestResult.Success(repo.deleteQuizTarget(targetId))
            } catch (e: Exception) {
                listStateLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
