/*
 * Holds the state for a course-category screen and loads its content, extra pages and masterclass
 * reminders through coroutines on viewModelScope. Course, program and previous-batch lists all
 * flow into the single coursesResult LiveData as Loading, Success or Error. The current groupId,
 * categoryId and showPrograms are read each time a request starts, so they must be set before a
 * load is triggered. Reminder toggles go through a separate repo, and their result is posted to
 * lessonReminderResult.
 */
package app.select.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.EventPropertiesBuilder
import app.analytics.events.MasterclassRemindMeClickedEvent
import app.api2.MasterclassCallbacks
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.coursesCategory.Program
import com.dornerio.tbapp.models.dashboard.LoopingBannerPagerPosition
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatchResponse
import com.dornerio.tbapp.models.viewType.ViewAllSuggestedCourses
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.launch

class CourseCategoriesContentViewModel(var testBookSelectRepo: TestBookSelectRepo) :
    ViewModel(), MasterclassCallbacks {
    private var categoryId: Long = 0
    var groupId: String = ""
        private set
    val reminderRepo: AllMasterclassSeriesRepo = AllMasterclassSeriesRepo()
    /**
     * Shared by the category load and both view-all loads, so each Success replaces whatever list
     * was shown before.
     */
    val coursesResult = MutableLiveData<RequestResult<Any>>()
    private var _lessonReminderResult = MutableLiveData<RequestResult<Lesson>>()
    val lessonReminderResult: LiveData<RequestResult<Lesson>>
        get() = _lessonReminderResult
    val bannerPosition = MutableLiveData<LoopingBannerPagerPosition>()

    var showPrograms = false

    /**
     * Uses the count of matching items already in coursesResult as the offset for the next page.
     * For example, with 12 Course items and showPrograms false, this requests
     * getAllCourses(groupId, 12, 20). Any other title does nothing.
     */
    fun onViewAllClicked(type: ViewAllSuggestedCourses) {
        when (type.title) {
            "AllCourses" ->
                getAllCoursesData(countFilteredCourses(), 20)
            "PreviousBatch" ->
                getAllPreviousBatches(countPreviousBatches(), 30)
        }
    }

    /**
     * A null groupId throws at the non-null assertion. Otherwise the content reloads with the
     * stored categoryId.
     */
    fun updateGroupId(groupId: String?) {
        this.groupId = groupId!!
        reloadCourses(categoryId)
    }

    private fun reloadCourses(categoryId: Long) {
        // Loading is set synchronously, before the coroutine starts, so observers see it at once.
        coursesResult.value = RequestResult.Loading("")
        getCourseCategoriesContentData(categoryId)
    }

    fun refreshCourses() = reloadCourses(categoryId)

    fun trackReminderEvent(context: Context, updatedLesson: Lesson) {
        AnalyticsTracker.trackEvent(MasterclassRemindMeClickedEvent(buildCourseCategoryEvent(updatedLesson)), context)
    }

    /**
     * Any missing lesson field is reported as "NA". The target is taken only from the first
     * target, and only when its title is non-empty.
     */
    private fun buildCourseCategoryEvent(lesson: Lesson) =
        EventPropertiesBuilder().also { builder ->
            builder.mcSeriesId = lesson.mcSeriesId ?: "NA"
            builder.mcSeriesName = lesson.mcSeriesName ?: "NA"
            builder.mcTopicId = lesson._id ?: "NA"
            builder.masterclass_type = lesson.properties.name ?: "NA"
            builder.screenName = "Course Category"
            // Reads the flag as it currently is, so calling this after setReminder has updated the
            // lesson reports the new state.
            builder.action = if (lesson.reminderFlag) "Reminder set" else "Reminder reset"
            (lesson.properties.targets)?.let {
                if (it.isNotEmpty() && !it[0].title.isNullOrEmpty())
                    builder.target = it[0].title!!
            }

        }

    private fun getCourseCategoriesContentData(categoryId: Long) {
        viewModelScope.launch {
            try {
                val data = testBookSelectRepo.getCourseCategoriesContent(groupId, categoryId, showPrograms)
                coursesResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                coursesResult.value = RequestResult.Error(e)
            }
        }
    }

    fun postBannerPosition(supergroup: TargetSuperGroup, index: Int, position: Int) {
        val data = LoopingBannerPagerPosition(supergroup, index, position)
        bannerPosition.value = data
    }

    private fun getAllPreviousBatches(count: Long, limit: Int) {
        viewModelScope.launch {
            try {
                val data = testBookSelectRepo.getAllPreviousBatches(groupId, count, limit)
                coursesResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                coursesResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Expects coursesResult to currently hold a Success whose data is a List; any other state
     * makes the cast throw.
     */
    private fun countPreviousBatches(): Long {
        val list = (coursesResult.value as RequestResult.Success<Any>).data as List<Any>
        return list.filter { it is OurSuccessfulBatchResponse }.size.toLong()
    }

    private fun getAllCoursesData(count: Long, limit: Int) {
        viewModelScope.launch {
            try {
                val data = testBookSelectRepo.getAllCourses(groupId, count, limit, showPrograms)
                coursesResult.value = RequestResult.Success(data)
            } catch (e: Exception) {
                e.printStackTrace()
                coursesResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Counts only Program items when showPrograms is set and only Course items otherwise, so the
     * offset matches the kind of list being paged. Like countPreviousBatches, it needs a Success
     * holding a List.
     */
    private fun countFilteredCourses(): Long {
        val list = (coursesResult.value as RequestResult.Success<Any>).data as List<Any>
        return if (showPrograms) {
            list.filter { it is Program }.size.toLong()
        } else
            list.filter { it is Course }.size.toLong()
    }

    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {
    }

    override fun onLessonSelected(item: Lesson) {
        setReminder(item)
    }

    fun setReminder(item: Lesson) {
        viewModelScope.launch {
            // postValue is used here, so observers receive Loading and the result asynchronously
            // on the main thread.
            _lessonReminderResult.postValue(RequestResult.Loading(null))
            val requestBody = BodyUtils.buildRemindMeParams(item._id, item.mcSeriesId)
            val checkout = BodyUtils.createJsonRequestBody(requestBody)
            try {
                val response = reminderRepo.postRemindMe(checkout)
                // The flag becomes true only when the response is non-null, reports success and
                // its details say a reminder is set; a false success clears it. The passed Lesson
                // is changed in place before it is posted back.
                item.reminderFlag = response?.success == true && response.details.reminderFlag
                _lessonReminderResult.postValue(RequestResult.Success(item))
            } catch (e: Exception) {
                // On failure the lesson's reminderFlag is left as it was.
                _lessonReminderResult.postValue(RequestResult.Error(e))
            }
        }
    }
}
