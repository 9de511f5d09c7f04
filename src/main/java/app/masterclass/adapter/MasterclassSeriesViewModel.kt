/*
 * Holds the state for a masterclass series screen: category groups, the series list for a chosen
 * group or goal, and the outcome of remind-me requests, each published as a RequestResult through
 * LiveData. Each loading method publishes Loading, calls the repository inside viewModelScope,
 * then publishes Success or Error. The loaded series list is kept in one mutable field. The
 * reminder flow and insertSeriesItems edit that field in place and then republish a copy. Picking
 * a lesson through the callback starts the reminder flow, which also decides the WhatsApp prompt
 * and whether the opt-in is updated.
 */
package app.masterclass.adapter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.MasterclassCallbacks
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.WeldeZoRepository
import app.analytics.EventPropertiesBuilder
import app.analytics.events.MasterclassRemindMeClickedEvent
import kotlinx.coroutines.launch
import retrofit2.HttpException

open class MasterclassSeriesViewModel(private val repo: AllMasterclassSeriesRepo) :
    ViewModel(),
    MasterclassCallbacks {

    private val _categoriesLiveData = MutableLiveData<RequestResult<List<MCSuperGroup>>>()
    val categories: LiveData<RequestResult<List<MCSuperGroup>>> = _categoriesLiveData

    val selectedSuperGroup = MutableLiveData<MCSuperGroup>()

    private val _seriesLiveData = MutableLiveData<RequestResult<List<Any>?>>()
    val allSeriesList: LiveData<RequestResult<List<Any>?>> = _seriesLiveData
    /**
     * This is the list from whichever fetch finished last. Later edits change it in place, and if
     * it is null they publish Success(null).
     */
    private var seriesList: MutableList<Any>? = mutableListOf()

    private val _reminderLiveData = MutableLiveData<RequestResult<Lesson?>>()
    val reminderLiveData: LiveData<RequestResult<Lesson?>> = _reminderLiveData

    /**
     * Starts as null and is only set after a successful remind-me response.
     */
    val showPopUp = MutableLiveData<WhatsappTextTriple?>(null)

    /**
     * Created on first use by setReminder or updateWeldeZo.
     */
    private val weldeZoRepo by lazy { WeldeZoRepository() }

    override fun onLessonSelected(item: Lesson) {
        setReminder(item)
    }

    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {
        selectedSuperGroup.value = item
    }

    private fun updateList(list: List<Any>?) {
        _seriesLiveData.value = RequestResult.Success(list)
    }

    /**
     * Runs in its own coroutine, and nothing observes its result.
     */
    private fun updateWeldeZo(isWhatsappOptedIn: Boolean) {
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(isWhatsappOptedIn)
        }
    }

    fun fetchAllSeriesList(superGroupId: String?) {
        viewModelScope.launch {
            try {
                // Loading is published before the id is resolved, so a missing id still ends in an
                // Error state.
                _seriesLiveData.value = RequestResult.Loading(null)
                val superGroup = superGroupId ?: selectedSuperGroup.value?.id
                // If both the argument and the selected group are null, !! throws
                // NullPointerException, and the catch below publishes it as Error.
                seriesList = repo.getAllSeriesList(superGroup!!)
                updateList(seriesList)
            } catch (e: Exception) {
                _seriesLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchAllSeriesListGalraVel(goalId: String) {
        viewModelScope.launch {
            try {
                _seriesLiveData.value = RequestResult.Loading(null)
                seriesList = repo.getAllSeriesListForPostPurchase(goalId)
                updateList(seriesList)
            } catch (e: Exception) {
                _seriesLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchCategories(isGalraVel: Boolean, purchaseType: String) {
        viewModelScope.launch {
            // This is set outside the try, so it always comes before Success or Error.
            _categoriesLiveData.value = RequestResult.Loading(null)
            try {
                val categories = repo.getMCCategory(
                    isPostPurchase = isGalraVel,
                    type = purchaseType
                )
                // Null and empty results are both reported as an Error with the message "No data".
                if (categories.isNullOrEmpty()) {
                    _categoriesLiveData.value = RequestResult.Error(Exception("No data"))
                } else {
                    _categoriesLiveData.value = RequestResult.Success(categories)
                }
            } catch (e: Exception) {
                _categoriesLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Each missing id or name is sent as "NA". Only the first target's title is sent, and only
     * when it is non-empty.
     */
    fun logReminderEvent(context: Context, updatedLesson: Lesson) {
        val properties = EventPropertiesBuilder().apply {
            setSeriesId(updatedLesson.mcSeriesId ?: "NA")
            setSeriesName(updatedLesson.mcSeriesName ?: "NA")
            setLessonId(updatedLesson._id ?: "NA")
            setLessonName(updatedLesson.properties.name ?: "NA")
            setScreen("Masterseries Global")
            val status = if (updatedLesson.reminderFlag) "Reminder set" else "Reminder reset"
            setReminderState(status)
            updatedLesson.properties.targets?.let {
                if (it.isNotEmpty()) {
                    val target = it[0].title
                    if (!target.isNullOrEmpty()) {
                        setTargetTitle(target)
                    }
                }
            }
        }
        AnalyticsTracker.track(MasterclassRemindMeClickedEvent(properties), context)
    }

    fun setReminder(item: Lesson) {
        viewModelScope.launch {
            _reminderLiveData.postValue(RequestResult.Loading(null))

            // These flags are read once, before the request, and drive both decisions below.
            val isGlobalOptIn = weldeZoRepo.getGlobalWaOptIn()
            val shouldShowPopUp = weldeZoRepo.getMasterclassWaPopUpStatus()
            val isMobileVerified = weldeZoRepo.getMobileVerified()

            val requestBody = BodyUtils.createJsonRequestBody(
                BodyUtils.buildRemindMeParams(
                    lessonId = item._id,
                    mcSeriesId = item.mcSeriesId
                )
            )

            // Stays false when the response is null or unsuccessful, so the stored lesson then
            // shows no reminder.
            var reminderFlag = false

            try {
                val response = repo.postRemindMe(requestBody)
                if (response?.success == true) {
                    reminderFlag = response.details.reminderFlag

                    // item.reminderFlag holds the state before the request, so !item.reminderFlag
                    // means a reminder is being set. Example: popup allowed, not opted in
                    // globally, number verified, reminder off: the text is shown and
                    // shouldOptInWaGlobally is false.
                    val showWhatsappText = shouldShowPopUp &&
                        !item.reminderFlag &&
                        !isGlobalOptIn &&
                        isMobileVerified

                    // Example: popup not allowed, reminder off, number verified:
                    // shouldOptInWaGlobally is true and showWhatsappText is false.
                    val shouldOptInWaGlobally = (!shouldShowPopUp || isGlobalOptIn) &&
                        !item.reminderFlag &&
                        isMobileVerified

                    showPopUp.postValue(WhatsappTextTriple(showWhatsappText, item.properties.name, shouldOptInWaGlobally))
                    // The opt-in is updated whether or not the popup is allowed, whenever a
                    // verified user without a global opt-in sets a reminder.
                    if (!isGlobalOptIn &&
                        !item.reminderFlag &&
                        isMobileVerified
                    ) {
                        updateWeldeZo(true)
                    }
                }
                // Success carries the original item, not the updated copy. It is posted even when
                // the response is unsuccessful.
                _reminderLiveData.postValue(RequestResult.Success(item))
                val updatedLesson = item.copy(reminderFlag = reminderFlag)
                replaceLessonAndRefresh(updatedLesson)
            } catch (e: Exception) {
                _reminderLiveData.postValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * The lessons list inside LessonsModel.Data is changed in place. toList gives observers a new
     * list object rather than the same mutated one.
     */
    private fun replaceLessonAndRefresh(updatedLesson: Lesson) {
        // The labelled run stops the scan at the first LessonsModel.Data that holds the lesson.
        run breaking@{
            seriesList?.forEach {
                if (it is LessonsModel.Data) {
                    val index = it.lessons.indexOfFirst { lesson -> lesson._id == updatedLesson._id }
                    if (index != -1) {
                        it.lessons[index] = updatedLesson
                        return@breaking
                    }
                }
            }
        }
        val updatedList = seriesList?.toList()
        updateList(updatedList)
    }

    // Replaces the "view more" entry with the loaded items and inserts the rest after it.
    fun insertSeriesItems() {
        // takeIf turns the -1 from indexOfFirst into null, so nothing is inserted or published
        // when no ViewMoreModel exists.
        val indexOfModel = seriesList?.indexOfFirst { it is ViewMoreModel }?.takeIf { it >= 0 }
        val series = arrayListOf<Any>()
        // The repository fills the empty list that is passed in.
        repo.addItemsWithViewMore(series)
        if (indexOfModel != null) {
            // Example: ViewMoreModel at index 3 and items [a, b, c]. a replaces index 3, b goes to
            // index 4 and c to index 5, and later entries shift right.
            series.forEachIndexed { index, item ->
                if (index == 0) {
                    seriesList?.set(indexOfModel, item)
                } else {
                    seriesList?.add(indexOfModel + index, item)
                }
            }
            updateList(seriesList?.toList())
        }
    }
}
