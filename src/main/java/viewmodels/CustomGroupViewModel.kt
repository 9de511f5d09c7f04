package viewmodels

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.ExamRepository
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * The quizzes of one category of an exam: the list of rows, and the re-check of a quiz the student
 * may have attempted meanwhile (its position, or -1 for none).
 */
class CustomGroupViewModel(
    private val examId: String,
    private val categoryId: String,
    resources: Resources
) : ViewModel() {

    private val repo = ExamRepository(resources)
    private val quizzesLiveData = MutableLiveData<RequestResult<Any>?>()
    private val quizUpdateLiveData = MutableLiveData<RequestResult<Any>?>()
    private var updatePosition = -1
    private var lastSkip = 0L
    private var lastLimit = PAGE_SIZE

    fun getQuizzesLiveData(): LiveData<RequestResult<Any>?> = quizzesLiveData

    fun getQuizUpdateLiveData(): LiveData<RequestResult<Any>?> = quizUpdateLiveData

    fun setUpdatePosition(position: Int) {
        updatePosition = position
    }

    fun loadQuizzes(skip: Int, limit: Int) {
        lastSkip = skip.toLong()
        lastLimit = limit.toLong()
        quizzesLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val response = repo.fetchCategoriesQuizzes(examId, categoryId, TYPE_QUIZZES, lastLimit, lastSkip)
                quizzesLiveData.value = RequestResult.Success(ArrayList(response.categoriesQuizzesData.itemList.orEmpty()))
            } catch (e: Exception) {
                quizzesLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /** Loads the last asked page again. */
    fun reload() {
        loadQuizzes(lastSkip.toInt(), lastLimit.toInt())
    }

    /**
     * With a quiz to re-check, its page is asked for again and the update is reported; with none
     * (-1) nothing is asked.
     */
    fun checkQuizUpdates() {
        val position = updatePosition
        if (position < 0) return
        quizUpdateLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val response = repo.fetchCategoriesQuizzes(examId, categoryId, TYPE_QUIZZES, lastLimit, lastSkip)
                val items = ArrayList(response.categoriesQuizzesData.itemList.orEmpty())
                quizUpdateLiveData.value = RequestResult.Success(position)
                quizzesLiveData.value = RequestResult.Success(items)
            } catch (e: Exception) {
                quizUpdateLiveData.value = RequestResult.Error(e)
            }
        }
    }

    companion object {
        private const val TYPE_QUIZZES = "quizzes"
        private const val PAGE_SIZE = 10L
    }
}
