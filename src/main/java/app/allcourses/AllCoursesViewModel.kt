/*
 * Loads course lists from CoursesTabRepo and exposes them through LiveData and EventChannel
 * fields, and turns item clicks from its listener interfaces into one-off events. There are two
 * loading paths. getAllCourses uses an RxJava stream: it drives the state channel with loading,
 * loaded or failure messages and pushes the list to itemsEvent. getAllCoursesData and
 * getDataAccoringToSubjectCourses run in viewModelScope coroutines and publish RequestResult
 * Loading, Success or Error. The load methods read repo values synchronously into their LiveData,
 * and the Rx subscriptions live in one CompositeDisposable that onCleared clears.
 */
package app.allcourses

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.valnetro.ValneTroListener
import app.dashboard.CoursesTabRepo
import app.mapping.EventChannel
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.CategoryData
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.viewType.CouponItem
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import coupon.CouponClickListener
import app.course.viewholders.BaseCourseViewHolder.CourseClickListener
import status.model.StatusMessage
import app.testpass.TestPassActionListener
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implements all the click listener interfaces itself, so one instance can be handed out as each
 * listener; each override only writes the clicked value into its matching channel.
 */
class AllCoursesViewModel(
    application: Application,
    val repo: CoursesTabRepo
) : AndroidViewModel(application),
    EnrolledClassListener,
    CourseClickListener,
    CategoryListener, TestPassActionListener, ValneTroListener,
    CouponClickListener {

    /**
     * Latest list received through getAllCourses; each success replaces it rather than appending
     * to it.
     */
    private var items = ArrayList<Any>()
    val state = EventChannel<StatusMessage>()
    val itemsEvent = EventChannel<ArrayList<Any>>()
    /**
     * Created on first use and holds the getAllCourses subscriptions until onCleared.
     */
    private val disposables by lazy { CompositeDisposable() }

    val allCoursesResult = MutableLiveData<RequestResult<Any>>()
    val subjectCoursesResult = MutableLiveData<RequestResult<Any>>()
    val savedCourses = MutableLiveData<ArrayList<Any>>()
    val pendingCourses = MutableLiveData<ArrayList<Any>>()
    val upcomingCourses = MutableLiveData<ArrayList<Any>>()
    val passCount = MutableLiveData<Int>()

    val enrolledClassSelected = EventChannel<EnrolledClassData>()
    val courseSelected = EventChannel<Course>()
    val categoryPosition = EventChannel<Int>()
    val valneTroEvent = EventChannel<ValneTro>()
    val globalPassNotice = EventChannel<TestPassNoticeItem>()

    val globalPassNoticeSecondary = EventChannel<TestPassNoticeItem>()
    val valneTroClicked = EventChannel<ValneTro>()

    val couponClicked = EventChannel<Any>()
    val couponAppliedClicked = EventChannel<Any>()

    override fun onEnrolledClassSelected(enrolledClassData: EnrolledClassData) {
        enrolledClassSelected.value = enrolledClassData
    }

    override fun onCategorySelected(categoryData: CategoryData) {
        categoryPosition.value = categoryData.position
    }

    fun loadSavedCourses() {
        savedCourses.value = repo.getEnrolledOnlyItems()
    }

    fun loadUpcomingCourses() {
        upcomingCourses.value = repo.getPopularOnlyItems()
    }

    fun loadPendingCourses() {
        pendingCourses.value = repo.getSubjectMasteryItems()
    }

    fun loadPassCount(i: Int) {
        passCount.value = repo.getItemCount()
    }

    override fun onCourseClick(course: Course) {
        courseSelected.value = course
    }

    override fun onTestPassNoticeClicked(globalPassNoticeItem: TestPassNoticeItem) {
        globalPassNoticeSecondary.value = globalPassNoticeItem
    }

    override fun onGlobalPassNoticeClicked(globalPassNoticeItem: TestPassNoticeItem) {
        globalPassNotice.value = globalPassNoticeItem
    }

    override fun onValneTroClicked(pass: View, valneTro: ValneTro) {
        valneTroClicked.value = valneTro
    }

    /**
     * Emits a fresh Any, so observers learn only that a coupon was clicked, not which one.
     */
    override fun onCouponClick(view: View, couponItem: CouponItem) {
        couponClicked.value = Any()
    }

    override fun onCouponAction(view: View, couponItem: CouponItem) {
        couponAppliedClicked.value = Any()
    }

    /**
     * Copies list into a new ArrayList before publishing it, so items and itemsEvent hold that
     * copy rather than the caller's list, then marks the state loaded.
     */
    private fun handleSuccess(list: ArrayList<Any>) {
        items = ArrayList<Any>().apply {
            addAll(list)
        }
        itemsEvent.value = items
        state.value = StatusMessage("loaded")
    }

    /**
     * Branches are checked in order: an UnknownHostException maps to network_failed_state even if
     * it carries a message; any other error with a message reports that message as
     * request_failed_state; a null error or null message falls back to the no_internet_connection
     * string with network_failed_state.
     */
    private fun handleError(error: Throwable?) {
        if (error is UnknownHostException) {
            state.value = StatusMessage("network_failed_state")
        } else if (error?.message != null) {
            state.value = StatusMessage(error.message as String, "request_failed_state")
        } else {
            state.value = StatusMessage(
                getApplication<Application>().getString(R.string.no_internet_connection),
                "network_failed_state"
            )
        }
    }

    /**
     * Disposes every pending Rx subscription so handleSuccess and handleError no longer run once
     * this view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Posts loading first, then runs repo.loadHomeItems on the io scheduler and delivers its
     * result on the main thread to handleSuccess or handleError; the disposable is kept so
     * onCleared can cancel it.
     */
    fun getAllCourses() {
        state.value = StatusMessage("loading")
        val disposable =
            repo.loadHomeItems().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { success: ArrayList<Any> ->
                        handleSuccess(success)
                    }
                ) { error -> handleError(error) }
        disposables.add(disposable)
    }

    fun getCurrentSubjectId() = repo.getSelectedSubjectId()

    /**
     * Runs in viewModelScope, so the work is cancelled when the view model is cleared; publishes
     * Loading, then either Success with the repo list or Error with any Exception that
     * getCoursesTabItems2 throws.
     */
    fun getAllCoursesData() {
        viewModelScope.launch {
            try {
                allCoursesResult.value = RequestResult.Loading("")
                val listItems = ArrayList<Any>()
                val list = repo.getCoursesTabItems2()
                allCoursesResult.value = RequestResult.Success(list)
            } catch (e: Exception) {
                allCoursesResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Follows the same Loading, Success and Error sequence as getAllCoursesData, but for the
     * courses of subjectId and into subjectCoursesResult.
     */
    fun getDataAccoringToSubjectCourses(subjectId: String) {
        viewModelScope.launch {
            try {
                subjectCoursesResult.value = RequestResult.Loading("loading")
                val oldlist= repo.getCoursesBySubjectId(subjectId)
                subjectCoursesResult.value=RequestResult.Success(oldlist)
            } catch (e: Exception) {
                subjectCoursesResult.value = RequestResult.Error(e)
            }
        }
    }
}
