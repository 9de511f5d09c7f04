/*
 * Loads a target's exam and course rows through CourseExamListRepo and publishes them in
 * examListResult, which goes from Loading to Success or Error. The items field holds the list last
 * published, and loading, paging, deletion and replaceViewAllItems all change it and republish it.
 * Deletion uses a separate ExamRepository and reports its own state in deleteResult. Coroutines
 * run in viewModelScope, whose main dispatcher lets them set LiveData values directly.
 */
package app.passes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.CourseExamListRepo
import app.dashboard.ExamRepository
import app.examscreen2.ExamScreenListener
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.dashboard.TargetExamCourseContent
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class CourseExamListViewModel(
    val repository: CourseExamListRepo,
    val targetId: String,
    val targetName: String
) : ViewModel(), ExamScreenListener {

    private var itemCount: Long = 0
    private var items: MutableList<Any?>? = null
    val examListResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    /**
     * Runs during construction with itemCount 0. examListResult and items are declared above this
     * block because initializers and init blocks run in declaration order.
     */
    init {
        startFetch(itemCount)
    }

    val deleteRepository = ExamRepository(repository.resources)
    private val pendingResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val deleteResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    fun callNextPage() {
        viewModelScope.launch {
            try {
                // The offset is the number of TargetExamCourseContent rows already shown. If
                // examListResult is not a Success, the cast in countCourseItems throws and the
                // catch posts an Error.
                repository.getMoreCoveredExam(targetId, countCourseItems())
                val temp = repository.contentItems
                @Suppress("UNCHECKED_CAST")
                postItems(temp as MutableList<Any?>)
            } catch (e: Exception) {
                postError(e)
            }
        }
    }

    fun deleteTargetResponse(targetId: String, position: Int) {
        viewModelScope.launch {
            try {
                deleteResult.value = RequestResult.Loading(Unit)
                val jsonResponse = deleteRepository.deleteQuizTarget(targetId) as DeleteTargetResponse
                deleteResult.value = RequestResult.Success(jsonResponse)
            } catch (e: Exception) {
                deleteResult.value = RequestResult.Error(e)
            } finally {
                // Runs after either outcome, but removes a row only when the request succeeded and
                // 0 < position < size, so the first row is never removed. With five items,
                // position 3 is removed, while position 0 or 5 is ignored.
                if (deleteResult.value !is RequestResult.Error) {
                    if (position < (items?.size ?: 0) && position > 0) {
                        items?.removeAt(position)
                        items?.let { postItems(it) }
                    }
                }
            }
        }
    }

    override fun onAddExam(targetId: String) {}

    override fun onRemoveExam(targetId: String, position: Int) {
        deleteTargetResponse(targetId, position)
    }

    fun getCourseExamList(courseId: Long) {
        viewModelScope.launch {
            try {
                // Empties the current list in place before the request, so on failure items stays
                // empty.
                clearItems()
                val resp = repository.getCourseExamContentData(targetId, targetName, courseId)
                this@CourseExamListViewModel.items = resp as MutableList<Any?>?
                postItems(items)
            } catch (e: Exception) {
                postError(e)
            }
        }
    }

    private fun countCourseItems(): Long {
        val oldItems = (examListResult.value as RequestResult.Success<*>).data as List<Any>
        return oldItems.count { it is TargetExamCourseContent }.toLong()
    }

    private fun startFetch(courseId: Long) {
        examListResult.value = RequestResult.Loading("")
        getCourseExamList(courseId)
    }

    private fun postError(exception: Exception) {
        examListResult.value = RequestResult.Error(exception)
    }

    private fun postItems(items: MutableList<Any?>?) {
        this.items = items
        this.examListResult.value = RequestResult.Success(items ?: arrayListOf())
    }

    private fun clearItems() {
        if (items == null)
            items = arrayListOf()
        items?.clear()
    }

    fun refresh() {
        // itemCount is never reassigned in this class, so the reload always passes 0.
        repository.contentItems.clear()
        startFetch(itemCount)
    }

    fun replaceViewAllItems(type: Int) {
        // Splices repository.enrolledTargets in place of the first ViewAllModel of this type. If
        // that row is at index 4 and the targets are a, b and c, index 4 becomes a, and b and c
        // are inserted at 5 and 6.
        val viewAllPosition = items?.indexOf(items?.firstOrNull { it is ViewAllModel && it.type == type })
        if (viewAllPosition != null && viewAllPosition != -1) {
            repository.enrolledTargets?.forEachIndexed { index, content ->
                if (index == 0)
                    items?.set(viewAllPosition!!, content)
                else
                    items?.add(viewAllPosition!! + index, content)
            }
            // Posts even when enrolledTargets is null or empty, in which case the list is
            // unchanged.
            examListResult.value = RequestResult.Success(items!!)
        }
    }
}
