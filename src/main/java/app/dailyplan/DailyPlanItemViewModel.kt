/*
 * Backs a daily plan screen by loading a course's date and details module and then the schedules
 * for a date range. Each result is exposed as LiveData that holds Loading and then Success or
 * Error. loadDateAndDetailsModule must run first, because it stores the courseId that
 * loadSchedulesForSpecificDate passes to the timetable repository. Taps from the lists arrive
 * through the listener methods and become LiveData values or single events for the view.
 * updateModuleDownloadState reuses the last successful schedule list and refreshes its download
 * state on an RxJava io thread, and onCleared disposes those subscriptions.
 */
package app.dailyplan

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.weltario.listener.WeltaRioListener
import app.course.ui.LessonModuleClickListener
import app.extensions.SingleLiveEvent
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.SelectCourseCurriculumRepo
import com.dornerio.tbapp.repo.repositories.TimetableRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class DailyPlanItemViewModel constructor(resources: Resources) : ViewModel(), WeltaRioListener,
    LessonModuleClickListener {

    private val contentRepository = CourseRepo(resources)
    /**
     * Stays null until loadDateAndDetailsModule runs, and each later schedule load reuses the last
     * id stored here.
     */
    private var courseId: String? = null
    private val scheduleRepository = SelectCourseCurriculumRepo()
    private val downloadRepository = SelvoLiaDashboardRepo(resources)
    private val disposables = CompositeDisposable()
    private val dailyPlanRepository = TimetableRepository(resources)

    val dateDetailsLiveData = MutableLiveData<RequestResult<Any>>()

    val schedulesLiveData = MutableLiveData<RequestResult<Any>>()
    private val cache: HashMap<String, Any> = HashMap()

    val countLiveData = MutableLiveData<Int>()
    var isFlagSet = false
    val clickTagEvent = SingleLiveEvent<String>()

    var selvoLiaLiveData: SelvoLiaModuleBundle = SelvoLiaModuleBundle()
        private set

    val showComingSoonToast = MutableLiveData<Boolean>()

    val rescheduleInfo = MutableLiveData<String>()

    val updatedModuleList = MutableLiveData<RequestResult<Any>>()

    private val currentActivity = MutableLiveData<CurrentActivityData>()

    val lessonModuleClicked = MutableLiveData<LessonSubModuleClickedBundle>()


    /**
     * courseId is stored before the coroutine starts, so a schedule load requested right after
     * this call already sees the new id.
     */
    fun loadDateAndDetailsModule(courseId: String, date: String?) {
        this.courseId = courseId

        viewModelScope.launch {
            try {
                dateDetailsLiveData.value = RequestResult.Loading(Unit)
                val select = scheduleRepository.getDateAndDetailsModuleSelect(courseId, date)
                dateDetailsLiveData.value = RequestResult.Success(select)
            } catch (e: Exception) {
                e.printStackTrace()
                dateDetailsLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun loadSchedulesForSpecificDate(moduleFrom: String, moduleTo: String) {
        viewModelScope.launch {
            try {
                schedulesLiveData.value = RequestResult.Loading(Unit)
                val schedules =
                    dailyPlanRepository.getSchedulesForDate(moduleFrom, moduleTo, courseId, false)
                schedulesLiveData.value = RequestResult.Success(schedules)
            } catch (e: Exception) {
                e.printStackTrace()
                schedulesLiveData.value = RequestResult.Error(e)
            }
        }
    }

    override fun onViewMoreItemViewTypeClicked() {
    }

    override fun onScheduleCtaClicked() {
    }

    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
        lessonModuleClicked.value = lessonSubModuleClickedBundle
    }

    /**
     * The bundle is kept even when only a toast or reschedule message follows, so later reads of
     * selvoLiaLiveData see the last tapped module.
     */
    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle?) {
        // A null bundle is ignored, and the previous selvoLiaLiveData and all LiveData stay
        // unchanged.
        selvoLiaDashboardModuleBundle ?: return
        selvoLiaLiveData = selvoLiaDashboardModuleBundle

        // Checks run in order, so a coming-soon module with reschedule text "moved" shows only the
        // toast, and clickTag is sent only when the module is not coming soon and rescheduleInfo
        // is empty.
        when {
            selvoLiaDashboardModuleBundle.isComingSoon -> {
                showComingSoonToast.value = true
            }
            selvoLiaDashboardModuleBundle.rescheduleInfo != "" -> {
                rescheduleInfo.value = selvoLiaDashboardModuleBundle.rescheduleInfo
            }
            else -> clickTagEvent.value = selvoLiaDashboardModuleBundle.clickTag
        }
    }

    /**
     * Does nothing unless schedulesLiveData currently holds Success, so a call made during Loading
     * or after an Error has no effect.
     */
    fun updateModuleDownloadState() {
        (schedulesLiveData.value as? RequestResult.Success<*>)?.let {
            val items = it.data as ArrayList<Any>
            downloadRepository
                .updateModuleDownloadState(items)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { updatedModuleList.value = RequestResult.Success(it) },
                    {
                        // currently ignoring any errors
                    }
                ).also { disposables.add(it) }
        }
    }

    override fun onCleared() {
        // Only the RxJava work needs clearing here, because viewModelScope cancels the coroutines
        // on its own.
        disposables.clear()
        super.onCleared()
    }

    /**
     * Forwards to the default implementation in the listener interface.
     */
    override fun onPostStreakSeen(streak: String) {
        super.onPostStreakSeen(streak)
    }

    override fun scrollToAnalytics() {
        super.scrollToAnalytics()
    }
}
