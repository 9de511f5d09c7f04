/*
 * Backs a landing screen by turning repository calls into LiveData that the UI observes, each
 * wrapped as a RequestResult of Loading, Success or Error. The group list and group selection
 * arrive as flows collected in viewModelScope, while landing data and reminders are suspending
 * calls guarded by try/catch. Picking a super group, either the first category found in landing
 * data or one chosen through the super group callback, drives a switchMap that swaps in a fresh
 * paged lesson stream. The class is also the callback target for lessons, groups, clicks and popup
 * closing, and records their effects in plain fields or LiveData.
 */
package landing

import app.analytics.EventPropertiesBuilder
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.request.SelectGroupRequest
import com.dornerio.tbapp.models.galveVan.response.Group
import com.dornerio.tbapp.network.RequestResult
import app.analytics.events.MasterclassRemindMeClickedEvent
import groups.GroupCallbacks
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.api2.MasterclassCallbacks
import app.drariro.listener.DrariRoListener
import app.repo.galvevan.GalveVanRepository
import app.testpopup.ClickListener

class GalveVanViewModel(
    val galveVanRepository: GalveVanRepository
) : ViewModel(), MasterclassCallbacks , GroupCallbacks, DrariRoListener, ClickListener {


    /**
     * Replaced wholesale by setItems or by each successful landing load; getItems hands back this
     * same mutable list, not a copy.
     */
    private var items: MutableList<Any> = mutableListOf()
    /**
     * Read back through getCurrentGroup by whoever holds this object as its GroupCallbacks.
     */
    private var currentGroup: Group? = null
    private var selectedGroup: Group? = null
    fun getItems(): MutableList<Any> = items

    private val cachedResult = MutableLiveData<RequestResult<Any>>()
    private val _groupsResult = MutableLiveData<RequestResult<Any>>()
    val groupsResult: LiveData<RequestResult<Any>> get() = _groupsResult

    private val _groupLive = MutableLiveData<Group>()
    val groupLive: LiveData<Group> get() = _groupLive

    private val groupResult = MutableLiveData<RequestResult<Any>>()
    val groupSelectionResult: LiveData<RequestResult<Any>> get() = groupResult

    /**
     * Shows this fixed text until setStudentCount replaces it.
     */
    val studentCount = MutableLiveData<String>("90,000+")

    val landingScreenResult = MutableLiveData<RequestResult<Any>>()

    val selectedSuperGroup = MutableLiveData<MCSuperGroup?>()

    // Paged content for the currently selected super group
    val superGroupContent: LiveData<PagingData<Any>> = selectedSuperGroup.switchMap {
        // A null selection yields no new source, so nothing new is emitted; each non-null
        // selection builds a new pager with filter "live,upcoming" and all super groups included,
        // cached for as long as this view model lives.
        it?.let { fetchCourseContent("live,upcoming", it.id, true).cachedIn(viewModelScope) }
    }

    private val _reminderResult = MutableLiveData<RequestResult<Lesson>>()
    val reminderResult: LiveData<RequestResult<Lesson>> get() = _reminderResult

    /**
     * Stays null until onClose sets it to true.
     */
    val velvoNexState = MutableLiveData<Boolean?>()

    val referrer = MutableLiveData<String>()

    fun postUserSelectedGroup(selectGroupRequest: SelectGroupRequest) {
        viewModelScope.launch {
            // onStart publishes Loading before collection begins, catch turns upstream failures
            // into Error, and each emitted value becomes Success; setting value directly works
            // because viewModelScope dispatches on the main thread.
            galveVanRepository
                .postUserSelectedGroup(selectGroupRequest)
                .onStart { groupResult.value = RequestResult.Loading("") }
                .catch { e ->
                    Log.e("TAG", "postUserSelectedGroup: ${e.message}")
                    groupResult.value = RequestResult.Error(e)
                }
                .collect { success ->
                    groupResult.value = RequestResult.Success(success)
                }
        }
    }


    fun setStudentCount(count: String) {
        studentCount.value = count
    }

    fun setItems(newItems: MutableList<Any>) {
        items = newItems
    }


    override fun setCurrentGroup(group: Group?) {
        currentGroup = group
    }

    fun setSelectedGroup(group: Group?) {
        selectedGroup = group
    }

    override fun onLessonSelected(item: Lesson) {
        setReminder(item)
    }

    override fun getCurrentGroup(): Group? {
        return currentGroup
    }


    override fun onClick(referrer: String) {
        this.referrer.value = referrer
    }

    private fun fetchCourseContent(filterType: String?, superGroupId: String?, shouldInclude: Boolean): LiveData<PagingData<Any>> {
        // Null filter or id are sent as empty strings, and paging always starts from 0.
        return galveVanRepository.repository.getPagedLessons(filterType.orEmpty(), 0, superGroupId.orEmpty(), isAllSupergroups = shouldInclude)
    }

    fun setReminder(item: Lesson) {
        viewModelScope.launch {
            // postValue delivers Loading asynchronously, unlike the direct value writes in the
            // flow-based loaders.
            _reminderResult.postValue(RequestResult.Loading(null))

            val body = BodyUtils.createJsonRequestBody(
                BodyUtils.buildRemindMeParams(item._id, item.mcSeriesId)
            )

             try {
                val result = galveVanRepository.repository.postRemindMe(body)
                // A null response, success set to false or missing details all lead to a reminder
                // flag of false.
                val reminderPayload = (result as RemindMeModel?)?.takeIf { it.success }?.details
                val reminderFlag = reminderPayload?.reminderFlag ?: false
                // The caller's Lesson is changed in place, so any list that holds it sees the new
                // flag, and trackLessonUpdate called afterwards reports it.
                item.reminderFlag = reminderFlag
                _reminderResult.postValue(RequestResult.Success(item))
            } catch (e: Exception) {
                _reminderResult.postValue(RequestResult.Error(e))
            }
        }
    }


    fun selectFirstSuperGroup(data: List<Any?>) {
        // Only the first call with no selection picks a group, so a user's later choice is kept;
        // for data like [banner, GenericModel([A, B])], A is selected.
        if (selectedSuperGroup.value == null) {
            // Returns quietly when no GenericModel exists or its list is null; an empty list
            // leaves the selection null.
            val mcCategories = (data.find { it is GenericModel<*> } as? GenericModel<*>)?.mutableList
                ?: return

            if (mcCategories.isNotEmpty()) {
                selectedSuperGroup.value = mcCategories[0] as MCSuperGroup
            }
        }
    }

    fun getLandingScreenData(request: LandingScreenRequest) {
        viewModelScope.launch {
            RequestResult.Loading<Any>("Loading...")
            try {
                // The loaded list becomes items and is also the Success payload, so getItems and
                // observers share one list.
                items = galveVanRepository.getLandingPageData(request).toMutableList()
                landingScreenResult.value = RequestResult.Success(items)
            } catch (e: Exception) {
                landingScreenResult.value = RequestResult.Error(e)
            }
        }
    }

    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {
        selectedSuperGroup.value = item
    }

    fun trackLessonUpdate(context: Context, updatedLesson: Lesson) {
        val event = MasterclassRemindMeClickedEvent(buildLessonEvent(updatedLesson))
        AnalyticsTracker.track(event, context)
    }

    private fun buildLessonEvent(lesson: Lesson): EventPropertiesBuilder {
        val builder = EventPropertiesBuilder()
        // Missing fields become "NA", so every property is always set.
        builder.setMcSeriesId(lesson.mcSeriesId ?: "NA")
        builder.setMcSeriesName(lesson.mcSeriesName ?: "NA")
        builder.setLessonId(lesson._id ?: "NA")
        builder.setLessonName(lesson.properties.name ?: "NA")
        builder.setCategory("Study Lesson")
        // Reads the flag as it now stands on the lesson, which setReminder sets from the server's
        // reply.
        builder.setReminderStatus(if (lesson.reminderFlag) "Reminder set" else "Reminder reset")

        // If a lesson has targets
        lesson.properties.targets?.let {
            // Only the first target is checked, and its title is sent only when it is non-empty.
            if (it.isNotEmpty()) {
                if (!it[0].title.isNullOrEmpty()) {
                    builder.setTargetTitle(it[0].title!!)
                }
            }
        }
        return builder
    }

    override fun onClose() {
        velvoNexState.value = true
    }

    fun increaseVelvoNexPopupShownCountForRalraLio() {
        viewModelScope.launch {
            try {
                galveVanRepository.increaseVelvoNexPopupShownCountForRalraLio()
            } catch (e: Exception) {

            }
        }
    }

    fun loadGroups() {
        viewModelScope.launch {
            galveVanRepository
                .getGroupListData()
                .onStart { _groupsResult.value = RequestResult.Loading("") }
                .catch { e ->
                    Log.e("TAG", "loadGroups: ${e.message}")
                    // As with group selection, a failure here is published so the UI can leave the
                    // loading state.
                    _groupsResult.value = RequestResult.Error(e)
                }
                .collect { success ->
                    _groupsResult.value = RequestResult.Success(success)
                    // After each successful emission the repository's selected group is published,
                    // so groupLive updates once the list arrives.
                    _groupLive.value = galveVanRepository.getSelectedGroup()
                }
        }
    }

    override fun onRefresh() {

    }
}
