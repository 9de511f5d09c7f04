/*
 * Holds state for an unpurchased course demo screen and turns listener callbacks into LiveData
 * that the UI observes. Bundle changes, bundle loads, login prompts and the demo ending each write
 * a LiveData field on the main thread. Selecting a lesson starts a remind-me request through
 * AllMasterclassSeriesRepo in viewModelScope, reported through reminderResult as Loading and then
 * Success or Error. Reminder analytics are built from the updated Lesson by sendReminderAnalytics,
 * which setReminder does not call itself.
 */
package app.course.unpurchased

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.EventPropertiesBuilder
import app.analytics.events.MasterclassRemindMeClickedEvent
import app.api2.MasterclassCallbacks
import app.extensions.SingleLiveEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import course.lesson.viewholder.CourseDemoEventListener
import kotlinx.coroutines.launch

class CourseDemoViewModel : ViewModel(), CourseDemoEventListener,
    MasterclassCallbacks, CourseDemoCallback {

    val bundleLiveData: MutableLiveData<UnpurchasedCourseModuleListBundle> = MutableLiveData()
    /**
     * Starts as an empty bundle, so readers never see null, and is replaced only by
     * onModuleBundleChanged.
     */
    var moduleBundle: UnpurchasedCourseModuleListBundle = UnpurchasedCourseModuleListBundle()
        private set

    val clickTag: MutableLiveData<String> = MutableLiveData()
    val loginRequiredEvent = SingleLiveEvent<Boolean>()
    private val _reminderResult: MutableLiveData<RequestResult<Lesson>> = MutableLiveData()
    val reminderResult: LiveData<RequestResult<Lesson>>
        get() = _reminderResult

    private val repository = AllMasterclassSeriesRepo()
    val demoEndedLiveData: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Each missing series id, series name, lesson id or lesson name is sent as "NA". The course
     * name fills the template, so "Yoga" gives "Specific Select Course - Yoga".
     */
    private fun buildAnalyticsData(
        updatedLesson: Lesson,
        courseName: String
    ): EventPropertiesBuilder {
        val eventPropertiesBuilder = EventPropertiesBuilder()
        eventPropertiesBuilder.setMcSeriesId(updatedLesson.mcSeriesId ?: "NA")
        eventPropertiesBuilder.setMcSeriesName(updatedLesson.mcSeriesName ?: "NA")
        eventPropertiesBuilder.setLessonId(updatedLesson._id ?: "NA")
        eventPropertiesBuilder.setLessonName(updatedLesson.properties.name ?: "NA")
        eventPropertiesBuilder.setCourseName(
            "Specific Select Course - {courseName}".replace("{courseName}", courseName)
        )

        // Reads the flag as it stands on the lesson, so after setReminder it reports the server's
        // answer.
        if (updatedLesson.reminderFlag) {
            eventPropertiesBuilder.setReminderStatus("Reminder set")
        } else {
            eventPropertiesBuilder.setReminderStatus("Reminder reset")
        }

        // Only the first target is used, and its title is set only when it is non-null and
        // non-empty; otherwise no target title is sent.
        updatedLesson.properties.targets?.let { targets ->
            if (targets.isNotEmpty()) {
                val targetTitle = targets[0].title
                if (targetTitle != null && targetTitle.isNotEmpty()) {
                    eventPropertiesBuilder.setTargetTitle(targets[0].title!!)
                }
            }
        }

        return eventPropertiesBuilder
    }


    fun sendReminderAnalytics(context: Context, updatedLesson: Lesson, courseName: String) {
        val eventBuilder = buildAnalyticsData(updatedLesson, courseName)
        AnalyticsTracker.track(MasterclassRemindMeClickedEvent(eventBuilder), context)
    }

    fun setReminder(item: Lesson) {
        viewModelScope.launch {
            // Loading carries the lesson so observers can tell which item is waiting for the
            // server.
            _reminderResult.postValue(RequestResult.Loading(item))
            val requestBody =
                BodyUtils.createJsonRequestBody(
                    BodyUtils.buildRemindMeParams(item._id, item.mcSeriesId)
                )
            try {
                val response = repository.postRemindMe(requestBody)
                // The flag becomes true only for a non-null response with success true and
                // details.reminderFlag true. A null or failed response clears a flag that was set
                // before.
                item.reminderFlag = response?.success == true && response.details.reminderFlag
                _reminderResult.postValue(RequestResult.Success(item))
            } catch (ex: Exception) {
                _reminderResult.postValue(RequestResult.Error(ex))
            }
        }
    }

    override fun onModuleBundleChanged(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        moduleBundle = unpurchasedCourseModuleListBundle
        // Uses setValue, which LiveData allows only on the main thread, so this callback must come
        // from there.
        clickTag.value = unpurchasedCourseModuleListBundle.clickTag
    }

    override fun onLessonSelected(item: Lesson) {
        setReminder(item)
    }

    /**
     * Super group selection is received but changes no state here.
     */
    override fun onSuperGroupSelected(item: MCSuperGroup, pos: Int) {
    }

    override fun onBundleLoaded(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        bundleLiveData.value = unpurchasedCourseModuleListBundle
    }

    override fun onLoginRequired() {
        loginRequiredEvent.value = true
    }

    override fun onDemoEnded() {
        demoEndedLiveData.value = true
    }
}
