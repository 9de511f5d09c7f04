package app.select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.dashboard.LoopingBannerPagerPosition
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleEmptyStateItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The select (course) dashboard: the daily schedule with its date strip, the module the student
 * tapped last, and where the super group banners have scrolled to.
 */
class TestBookSelectViewModel(
    private val testBookSelectRepo: TestBookSelectRepo,
    private val selvoLiaDashboardRepo: SelvoLiaDashboardRepo
) : ViewModel() {

    /** The day this screen was opened on; the date strip marks it as "today". */
    val sessionDate: Date = Date()

    /** Set when a date is picked, so the schedule shows its loading overlay. */
    val whatsappPopUpFlag = MutableLiveData(false)

    /** The tag of the module the student tapped; its details are in [selvoLiaLiveData]. */
    val clickTagState = MutableLiveData<Any>()

    var selvoLiaLiveData = SelvoLiaModuleBundle()

    val bannerPosition = MutableLiveData<LoopingBannerPagerPosition>()

    /** The daily schedule rows: the date strip, then the classes of the picked date. */
    val dailyScheduleItems = MutableLiveData<RequestResult<List<Any>>>()

    private var dateStrip: DailyScheduleDateResponse = buildDateStrip(sessionDate, false)
    private var classRows: List<List<Any>> = emptyList()
    private var expanded = false
    private var scheduleJob: Job? = null

    fun postBannerPosition(supergroup: TargetSuperGroup, index: Int, position: Int) {
        bannerPosition.value = LoopingBannerPagerPosition(supergroup, index, position)
    }

    /** Marks [date] as picked in the date strip; isLoading shows the strip's progress. */
    fun loadSpecificDateSchedule(date: DailyScheduleDate, isLoading: Boolean) {
        dateStrip = buildDateStrip(date.date, isLoading)
        publish()
    }

    /**
     * Loads the classes scheduled on [date]. smoothScroll scrolls the strip to the date with an
     * animation; isDateLoading keeps the strip's progress on while the classes load.
     */
    fun loadSchedulesForDate(date: DailyScheduleDate, smoothScroll: Boolean, isDateLoading: Boolean) {
        dateStrip = buildDateStrip(date.date, isDateLoading, smoothScroll)
        scheduleJob?.cancel()
        scheduleJob = viewModelScope.launch {
            try {
                val response = testBookSelectRepo.getStudentsRepo().getDailyScheduleClassesByDate(
                    "", testBookSelectRepo.formatDate(date.date), "", false
                )
                classRows = response.data.classes.orEmpty().map { course ->
                    listOf<Any>(DailyScheduleClassNameItem(course.id, course.titles.orEmpty())) +
                        course.moduleEntities.orEmpty().filterNotNull()
                }
                expanded = false
                dateStrip = dateStrip.copy(shouldShowProgress = false)
                whatsappPopUpFlag.value = false
                publish()
            } catch (e: Exception) {
                e.printStackTrace()
                whatsappPopUpFlag.value = false
                dailyScheduleItems.value = RequestResult.Error(e)
            }
        }
    }

    /** Shows all classes of the picked date when the row asks to expand, else the first ones. */
    fun expandViewMore(item: DailyScheduleViewMoreItem) {
        expanded = item.shouldExpand
        publish()
    }

    private fun buildDateStrip(selected: Date, isLoading: Boolean, smoothScroll: Boolean = false): DailyScheduleDateResponse {
        val dates = (-DAYS_AROUND..DAYS_AROUND).map { offset ->
            val day = DateUtils2.addDays(sessionDate, offset)
            DailyScheduleDate(day, DateUtils2.isSameDay(day, selected))
        }
        return DailyScheduleDateResponse(
            dailyScheduleDateList = ArrayList(dates),
            shouldSmoothScroll = smoothScroll,
            shouldShowProgress = isLoading
        )
    }

    private fun publish() {
        val rows = mutableListOf<Any>(dateStrip)
        if (classRows.isEmpty()) {
            rows.add(DailyScheduleEmptyStateItem())
        } else {
            val shown = if (expanded) classRows else classRows.take(CLASSES_SHOWN)
            shown.forEachIndexed { index, classRow ->
                if (index > 0) rows.add(DailyScheduleDividerItem(true))
                rows.addAll(classRow)
            }
            if (classRows.size > CLASSES_SHOWN) {
                rows.add(
                    DailyScheduleViewMoreItem(
                        shouldExpand = !expanded,
                        textResId = if (expanded) R.string.view_less_cap else R.string.view_more_cap
                    )
                )
            }
        }
        dailyScheduleItems.value = RequestResult.Success(rows)
    }

    companion object {
        /** The strip holds this many days before and after today, so today sits at index 60. */
        private const val DAYS_AROUND = 60
        private const val CLASSES_SHOWN = 3
    }
}
