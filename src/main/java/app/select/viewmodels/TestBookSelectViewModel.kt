package app.select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.MasterclassCallbacks
import app.course.ui.LessonModuleClickListener
import app.weltario.listener.WeltaRioListener
import com.dornerio.tbapp.base.utils.BodyUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.dashboard.LoopingBannerPagerPosition
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.tb_super.payInEMI.EMIPaymentAlertModel
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleEmptyStateItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AllMasterclassSeriesRepo
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.resource_module.R
import emi.EmiPaymentClickListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listeners.CategoryItemListener
import nps.NPSStartListener
import java.util.Date

/**
 * The select (course) dashboard: the daily schedule with its date strip, the module the student
 * tapped last, and where the super group banners have scrolled to. It is also the click listener
 * of the page's rows: module, lesson, masterclass and EMI alert taps land here.
 */
class TestBookSelectViewModel(
    private val testBookSelectRepo: TestBookSelectRepo,
    private val selvoLiaDashboardRepo: SelvoLiaDashboardRepo
) : ViewModel(), WeltaRioListener, LessonModuleClickListener, MasterclassCallbacks, EmiPaymentClickListener,
    NPSStartListener, CategoryItemListener {

    /** The day this screen was opened on; the date strip marks it as "today". */
    val sessionDate: Date = Date()

    /** Set when a date is picked, so the schedule shows its loading overlay. */
    val whatsappPopUpFlag = MutableLiveData(false)

    /** The tag of the module the student tapped; its details are in [selvoLiaLiveData]. */
    val clickTagState = MutableLiveData<Any>()

    var selvoLiaLiveData = SelvoLiaModuleBundle()

    val bannerPosition = MutableLiveData<LoopingBannerPagerPosition>()

    /** The lesson sub module the student tapped in a lessons row. */
    val lessonModuleClicked = MutableLiveData<LessonSubModuleClickedBundle>()

    /** The masterclass super group picked in a masterclass row. */
    val selectedSuperGroup = MutableLiveData<MCSuperGroup>()

    /** The result of a "remind me" tap on a masterclass lesson. */
    val lessonReminderResult = MutableLiveData<RequestResult<Lesson>>()

    /** The EMI alert whose "pay now" was tapped. */
    val emiPaymentClicked = MutableLiveData<EMIPaymentAlertModel>()

    /** The rating given on an NPS card, which starts the NPS survey. */
    val npsStartParams = MutableLiveData<NPSStartParams>()

    private val reminderRepo by lazy { AllMasterclassSeriesRepo() }

    /** The daily schedule rows: the date strip, then the classes of the picked date. */
    val dailyScheduleItems = MutableLiveData<RequestResult<List<Any>>>()

    private var dateStrip: DailyScheduleDateResponse = buildDateStrip(sessionDate, false)
    private var classRows: List<List<Any>> = emptyList()
    private var expanded = false
    private var scheduleJob: Job? = null

    fun postBannerPosition(supergroup: TargetSuperGroup, index: Int, position: Int) {
        bannerPosition.value = LoopingBannerPagerPosition(supergroup, index, position)
    }

    /**
     * Keeps the tapped module's details in [selvoLiaLiveData], then publishes its click tag, which
     * the hosting fragment turns into the screen to open.
     */
    override fun onModuleClicked(bundle: SelvoLiaModuleBundle?) {
        bundle ?: return
        selvoLiaLiveData = bundle
        clickTagState.value = bundle.clickTag
    }

    override fun onScheduleCtaClicked() {}

    override fun onViewMoreItemViewTypeClicked() {}

    override fun onLessonModuleClicked(bundle: LessonSubModuleClickedBundle) {
        lessonModuleClicked.value = bundle
    }

    override fun onSuperGroupSelected(superGroupSelected: MCSuperGroup, position: Int) {
        selectedSuperGroup.value = superGroupSelected
    }

    /** A masterclass lesson's "remind me": sets the reminder and marks the lesson with the result. */
    override fun onLessonSelected(lesson: Lesson) {
        viewModelScope.launch {
            lessonReminderResult.value = RequestResult.Loading(null)
            try {
                val body = BodyUtils.createJsonRequestBody(BodyUtils.buildRemindMeParams(lesson._id, lesson.mcSeriesId))
                val response = reminderRepo.postRemindMe(body)
                lesson.reminderFlag = response?.success == true && response.details.reminderFlag
                lessonReminderResult.value = RequestResult.Success(lesson)
            } catch (e: Exception) {
                lessonReminderResult.value = RequestResult.Error(e)
            }
        }
    }

    override fun onClick(emiModel: EMIPaymentAlertModel) {
        emiPaymentClicked.value = emiModel
    }

    override fun startNps(data: NPSStartParams) {
        npsStartParams.value = data
    }

    override fun showMessage(message: String) {}

    /**
     * A program category chip was picked: the programs of that category replace the last program
     * section of the rows on screen.
     */
    override fun sectionName(item: CategoryItem, position: Int, name: String) {
        val rows = (dailyScheduleItems.value as? RequestResult.Success)?.data ?: return
        if (rows.none { it is ProgramCardContainer }) return
        viewModelScope.launch {
            try {
                val container = testBookSelectRepo.fetchProgramCards(item.id, 0, PROGRAMS_LIMIT, true, "", "")
                val current = (dailyScheduleItems.value as? RequestResult.Success)?.data ?: return@launch
                val index = current.indexOfLast { it is ProgramCardContainer }
                if (index < 0) return@launch
                dailyScheduleItems.value = RequestResult.Success(current.toMutableList().also { it[index] = container })
            } catch (e: Exception) {
                e.printStackTrace()
                dailyScheduleItems.value = RequestResult.Error(e)
            }
        }
    }

    /** Drops the pending-instalment card [id] from the rows on screen. */
    fun removeEmiElement(id: String) {
        val current = dailyScheduleItems.value as? RequestResult.Success ?: return
        dailyScheduleItems.value = RequestResult.Success(current.data.filterNot { it is InstalmentDetails && it._id == id })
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
                if (e is CancellationException) throw e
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
        /** A category's programs are fetched in one page of at most this many. */
        private const val PROGRAMS_LIMIT = 1000
    }
}
