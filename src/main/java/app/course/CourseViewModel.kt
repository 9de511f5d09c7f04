/*
 * Holds the state of the courses screen. List and adapter callbacks turn each click into a value
 * on its own event channel. getCoursesCategory loads categories from the repository and reports
 * progress through stateData. Each load is an Rx subscription kept in a composite that onCleared
 * clears, so results arriving afterwards are not delivered.
 */
package app.course

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.RecyclerView
import app.allcourses.EnrolledClassListener
import app.course.dashboard.CourseCategoryAdapter
import app.valnetro.ValneTroListener
import app.dashboard.CoursesTabRepo
import app.mapping.EventChannel
import app.testpass.TestPassActionListener
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData
import com.dornerio.tbapp.models.course.category.CourseCategoryRequest
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.resource_module.R
import status.model.StatusMessage
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.net.UnknownHostException

class CourseViewModel(application: Application, private val repository: CoursesTabRepo) :
    AndroidViewModel(application),
    CourseCategoryAdapter.ItemClickListener,
    EnrolledClassListener, TestPassActionListener, ValneTroListener {
    /**
     * Carries "loading" and "loaded" from the loading path, and "request_failed_state" or
     * "network_failed_state" from handleError.
     */
    var stateData: EventChannel<StatusMessage> = EventChannel()
        private set
    var categoriesData: EventChannel<ArrayList<Any>> = EventChannel()
        private set
    /**
     * Created on first use; every request subscription is added here so that onCleared can dispose
     * them together.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    var courseData: EventChannel<Course> = EventChannel()
        private set
    /**
     * One pool per view model, built on first access and exposed publicly.
     */
    val recyclerViewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    var enrolledClassData: EventChannel<EnrolledClassData> = EventChannel()
        private set
    var valneTroData: EventChannel<ValneTro> = EventChannel()
        private set
    var globalPassNoticeData: EventChannel<TestPassNoticeItem> = EventChannel()
        private set
    var testPassNoticeData: EventChannel<TestPassNoticeItem> = EventChannel()
        private set
    var valneTroSelectedData: EventChannel<ValneTro> = EventChannel()
        private set

    override fun onValneTroClicked(view: View, valneTro: ValneTro) {
        valneTroSelectedData.value = valneTro
    }

    override fun onEnrolledClassSelected(enrolledClassData: EnrolledClassData) {
        this.enrolledClassData.value = enrolledClassData
    }

    /**
     * Despite the parameter name, the item goes to testPassNoticeData; global notices arrive
     * through onGlobalPassNoticeClicked.
     */
    override fun onTestPassNoticeClicked(globalPassNoticeItem: TestPassNoticeItem) {
        testPassNoticeData.value = globalPassNoticeItem
    }

    override fun onCourseClicked(course: Course) {
        courseData.value = course
    }

    override fun onGlobalPassNoticeClicked(globalPassNoticeItem: TestPassNoticeItem) {
        globalPassNoticeData.value = globalPassNoticeItem
    }

    /**
     * The type is checked before the message. An UnknownHostException reports only
     * network_failed_state, even when it has a message. Any other error with a message, such as
     * one whose message is "timeout", yields that text with request_failed_state. A null error, or
     * one without a message, falls back to the no-connection string.
     */
    private fun handleError(e: Throwable?) {
        val errorMessage = e?.message

        if (e is UnknownHostException) {
            stateData.value = StatusMessage("network_failed_state")
        } else if (errorMessage != null) {
            stateData.value = StatusMessage(errorMessage, "request_failed_state")
        } else {
            stateData.value = StatusMessage(
                getApplication<Application>().getString(R.string.no_internet_connection),
                "network_failed_state"
            )
        }
    }

    /**
     * The list is set before the status, so an observer reacting to "loaded" finds categoriesData
     * already filled.
     */
    private fun onCategoriesLoaded(categories: ArrayList<Any>) {
        categoriesData.value = categories
        stateData.value = StatusMessage("loaded")
    }

    fun getCoursesCategory(courseCategoryRequest: CourseCategoryRequest) {
        // The state is marked loading before subscribing. Each call adds its own subscription and
        // does not cancel an earlier one, so overlapping requests each report back.
        stateData.value = StatusMessage("loading")

        // Work runs on the Schedulers.io() scheduler and results are delivered on the Android main
        // thread, so the LiveData-style value setters below run on the UI thread.
        val disposable = repository.getCoursesCategory(
            courseCategoryRequest
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { categories -> onCategoriesLoaded(categories) }
            ) { error -> handleError(error) }

        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every subscription but leaves the composite usable.
        disposables.clear()
    }
}
