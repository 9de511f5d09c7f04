package app.course.unpurchased

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.StudentTargetApi
import app.common.Event2
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.overview.CourseOverview
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.CourseModuleListRepository
import com.dornerio.tbapp.repo.repositories.CourseRepo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A course the student has not bought: its details with the pass prices, the demo modules, sharing,
 * enrolment, purchase and the module reminders.
 */
class CourseViewModel(
    private val courseRepo: CourseRepo,
    private val courseId: String,
    private val moduleListRepo: CourseModuleListRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val studentApi by lazy { BaseRepo().getRetrofit().create(StudentTargetApi::class.java) }

    private val courseResponse = MutableLiveData<Any?>()
    private val updatedCourse = MutableLiveData<CourseResponse?>()
    private val mobileVerification = MutableLiveData<Boolean?>()
    private val shareLink = MutableLiveData<RequestResult<Any>>()
    private val errorMessage = MutableLiveData<String?>()
    private val courseDemo = MutableLiveData<Any?>()
    private val notifyMe = MutableLiveData<Any?>()
    private val enrollment = MutableLiveData<Boolean?>()
    private val passDetails = MutableLiveData<Any?>()

    val getModuleList = MutableLiveData<Event2<RequestResult<Any>>>()
    val trialResult = MutableLiveData<RequestResult<Any>>()
    val registerModuleResponseMLD = MutableLiveData<RequestResult<Any>>()
    val cardPitchEvent = MutableLiveData<SyriLinCardPitchItem?>()

    fun getCourseResponseLiveData(): LiveData<Any?> = courseResponse
    fun getUpdatedCourseLiveData(): LiveData<CourseResponse?> = updatedCourse
    fun getMobileVerificationLiveData(): LiveData<Boolean?> = mobileVerification
    fun getShareLinkLiveData(): LiveData<RequestResult<Any>> = shareLink
    fun getErrorMessageLiveData(): LiveData<String?> = errorMessage
    fun getCourseDemoLiveData(): LiveData<Any?> = courseDemo
    fun getNotifyMeLiveData(): LiveData<Any?> = notifyMe
    fun getEnrollmentLiveData(): LiveData<Boolean?> = enrollment
    fun getPassDetailsLiveData(): LiveData<Any?> = passDetails

    /**
     * The course with the passes and subjects, then its overview; a failure is posted as the error.
     * The repository emits the overview first, but the overview tab observes only once the tabs are
     * built on the course, so the overview is posted last: it is the value the tab finds.
     */
    fun loadCourse() {
        disposables.add(
            courseRepo.getCourseWithPasses(courseId, "")
                .sorted(compareBy { it is CourseOverview })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ courseResponse.value = it }, { courseResponse.value = it })
        )
    }

    fun refreshCourse(id: String) {
        subscribe(courseRepo.getCourse(id), { updatedCourse.value = it })
    }

    /** After a purchase the course and the student's pass are loaded again. */
    fun refreshAfterPurchase() {
        loadCourse()
        subscribe(courseRepo.getTbPassResponse(), { passDetails.value = it })
    }

    fun requestCourseData(id: String) {
        trialResult.value = RequestResult.Loading("")
        disposables.add(
            courseRepo.getCourse(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ trialResult.value = RequestResult.Success(it) }, { trialResult.value = RequestResult.Error(it) })
        )
    }

    /** The demo and the student's progress in it, posted together as [demo, progress]. */
    fun loadCourseDemo() {
        viewModelScope.launch {
            try {
                val demo = withContext(Dispatchers.IO) { courseRepo.getCourseDemoResponse(courseId) }
                val progress = withContext(Dispatchers.IO) { courseRepo.getClassProgressFor(courseId) }
                courseDemo.value = mutableListOf<Any>(demo, progress)
            } catch (e: Exception) {
                courseDemo.value = e
            }
        }
    }

    fun fetchModuleList(id: String, isForNext: Boolean) = loadDemoModules(id, isForNext)

    fun loadDemoModules(id: String, isForNext: Boolean) {
        getModuleList.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            getModuleList.value = Event2(
                try {
                    val list = withContext(Dispatchers.IO) {
                        val demo = courseRepo.getCourseDemoResponse(id)
                        val progress = courseRepo.getClassProgressFor(id)
                        moduleListRepo.getModuleListObservable(id, Single.just(demo), Single.just(progress), isForNext)
                            .blockingFirst()
                    }
                    RequestResult.Success(list)
                } catch (e: Exception) {
                    RequestResult.Error(e)
                }
            )
        }
    }

    /** The goal's pitch card, shown under the modules of a course sold with the goal. */
    fun fetchCardPitch(goalId: String?) {
        goalId ?: return
        viewModelScope.launch {
            try {
                val goal = withContext(Dispatchers.IO) { moduleListRepo.getGoalResponse(goalId) }.data.goal
                cardPitchEvent.value = SyriLinCardPitchItem(
                    goalId = goal.goalId,
                    goalName = goal.goalProperties?.title ?: "",
                    goalTitle = goal.goalProperties?.primaryTitle ?: "",
                    curriculum = goal.currPdf?.toList(),
                    pitch = goal.goalProperties?.currPdf?.title ?: "",
                    icon = goal.goalProperties?.icon ?: "",
                    goalPitchId = goal.goalProperties?.currPdf?.url ?: ""
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun fetchShareLink(id: String) {
        shareLink.value = RequestResult.Loading("")
        disposables.add(
            courseRepo.getCourseName(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ shareLink.value = RequestResult.Success(it) }, { shareLink.value = RequestResult.Error(it) })
        )
    }

    fun enrollCourse(id: String) {
        subscribe(courseRepo.postCourseEnrollment(id), { enrollment.value = it.isSuccess })
    }

    fun reEnrollCourse(id: String) {
        subscribe(courseRepo.reenrollCourse(id), { enrollment.value = true })
    }

    fun notifyWhenAvailable(id: String) {
        subscribe(courseRepo.newBatchEnrollment(id), { notifyMe.value = it }, { notifyMe.value = it })
    }

    /**
     * Pays for the course, as its item (the product id, "selectCourse"); a student whose mobile is
     * not verified (no verified number saved) is asked to verify it first.
     */
    fun purchaseCourse(activity: BasePaymentActivity, response: CourseResponse) {
        if (!AppPrefs.isMobileVerified()) {
            mobileVerification.value = true
            return
        }
        response.itemId = response.data.product.id
        response.itemType = "selectCourse"
        activity.startPayment(response)
    }

    fun registerModule(body: RegisterModuleBody) {
        registerModuleResponseMLD.value = RequestResult.Loading("")
        viewModelScope.launch {
            registerModuleResponseMLD.value = try {
                RequestResult.Success(withContext(Dispatchers.IO) { studentApi.registerModule(body) })
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }

    fun registerReminder(body: RegisterModuleBody) = registerModule(body)

    private fun <T : Any> subscribe(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit = { errorMessage.value = it.message }) {
        disposables.add(
            single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, onError)
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private val nextActivityData = MutableLiveData<NextActivityData>()

    /** The demo lesson that follows the one being watched, once setCourseDetails has found it. */
    fun getNextActivityData(): LiveData<NextActivityData> = nextActivityData

    /**
     * Looks up the course's demo and posts the demo lesson after [videoId] in its order; nothing is
     * posted when the video is the last one or is not in the demo.
     */
    fun setCourseDetails(videoId: String, courseId: String) {
        viewModelScope.launch {
            try {
                val demo = withContext(Dispatchers.IO) { courseRepo.getCourseDemoResponse(courseId) }
                val modules = demo.data.sectionModule
                val index = modules.indexOfFirst { it.id == videoId }
                modules.getOrNull(index + 1)?.takeIf { index >= 0 }?.let {
                    nextActivityData.value = NextActivityData(it.type.orEmpty(), it.id, it.name.orEmpty(), demo.curTime, it.availableFrom)
                }
            } catch (e: Exception) {
                errorMessage.value = e.message
            }
        }
    }
}
