package customgroup

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.ExamRepository
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * Loads an exam's quizzes page by page for the exam quizzes list: the rows built so far, or the
 * error. A refresh starts the list again; a next page is appended to it.
 */
class CustomGroupViewModel(resources: Resources) : ViewModel() {

    private val repo = ExamRepository(resources)
    private val examItemsResult = MutableLiveData<RequestResult<Any>>()
    private var loadedCount = 0
    private var isLoading = false

    fun getExamItemsResult(): LiveData<RequestResult<Any>> = examItemsResult

    /**
     * Only the "quizzes" entities are listed here. A next page is asked for from the number of
     * quizzes already shown; a page is skipped while another one is still loading.
     */
    fun fetchExamItems(examId: String, entity: String, refresh: Boolean, nextPage: Boolean) {
        if (entity != "quizzes" || (nextPage && isLoading)) return
        val skip = if (refresh) 0 else loadedCount
        if (refresh) examItemsResult.value = RequestResult.Loading("")
        isLoading = true
        viewModelScope.launch {
            try {
                val responses = repo.fetchExamQuizzes(examId, "", skip, PAGE_SIZE, refresh || skip == 0)
                loadedCount = responses.items.count { it is TestSeriesSectionTest }
                examItemsResult.value = RequestResult.Success(responses.items.toMutableList())
            } catch (e: Exception) {
                examItemsResult.value = RequestResult.Error(e)
            } finally {
                isLoading = false
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
