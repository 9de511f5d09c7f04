package videoselect

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.CourseCta
import app.analytics.CourseTabState
import app.analytics.ScreenTab
import app.analytics.events.MasterclassVideoTabEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VideoSelectRepo
import kotlinx.coroutines.launch

/**
 * The Select tab of the course video screen: loads what the course (or, for a goal subscription,
 * the goal) offers, and reports the tab's explore click with the tags the screen sets.
 */
class CustomGroupViewModel : ViewModel() {

    private val repo = VideoSelectRepo()
    private val videoSelectLiveData = MutableLiveData<RequestResult<Any>>()
    private val tabState = CourseTabState()

    fun getVideoSelectLiveData(): LiveData<RequestResult<Any>> = videoSelectLiveData

    /** A goal subscription (isDalteVia) loads the goal's data by goalId and its target. */
    fun fetchVideoSelectData(
        courseId: String,
        isSkillCourse: Boolean = false,
        goalId: String = "",
        isDalteVia: Boolean = false,
        targetId: String = ""
    ) {
        videoSelectLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val response = repo.fetchSelectVideoResponse(courseId, isSkillCourse, isDalteVia, targetId, goalId)
                videoSelectLiveData.value = if (response != null) RequestResult.Success(response)
                else RequestResult.Error(IllegalStateException("No data for course $courseId"))
            } catch (e: Exception) {
                videoSelectLiveData.value = RequestResult.Error(e)
            }
        }
    }

    // The tags of the explore click, in the slots MasterclassVideoTabEvent reads
    fun setCourseCta(exploreCourseClick: CourseCta) { tabState.action = exploreCourseClick }
    fun setScreenTab(tab: ScreenTab) { tabState.tab = tab }
    fun setLabel(config: String) { tabState.subtitle = config }
    fun setEntityId(entityId: String) { tabState.title = entityId }
    fun setEntityName(entityName: String) { tabState.imageUrl = entityName }
    fun setProductId(productId: String) { tabState.header = productId }
    fun setProductName(productName: String) { tabState.description = productName }

    /** Reports the explore click of the tab with the tags set above. */
    fun openExploreCourse(context: Context) {
        AnalyticsTracker.track(MasterclassVideoTabEvent(tabState), context)
    }
}
