/*
 * Backs a course screen and its tabs. It pulls course, product, access, attendance, next-activity
 * and redirection data from several repositories and publishes each result into its own LiveData
 * for the screen to observe. loadProduct and loadCourseName use RxJava: they run on the io
 * scheduler, deliver on the main thread and are kept in a CompositeDisposable that onCleared
 * clears. The other loads launch coroutines in viewModelScope, and most of them only print a
 * failure. Payment state lives in plain fields: resetPaymentState clears it and arms the flags
 * that make the next loadCourse post paymentEvent once.
 */
package course.navigation

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mapping.EventChannel
import app.obredex.landing.GalraVelCourseRepo
import app.goal.state.AppPrefs
import app.payment.instalment.InstalmentState
import com.dornerio.tbapp.models.course.PurchaseInfo
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.models.tb_super.postPurchase.course.CourseRedirectionModel
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SelvoLiaViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Each repository is built from the Application's resources, so none of them depends on an
     * activity's lifetime.
     */
    val courseRepository: CourseRepo = CourseRepo(getApplication<Application>().resources)
    val courseDataRepository: SelvoLiaDashboardRepo =
        SelvoLiaDashboardRepo(getApplication<Application>().resources)
    val galveVanRepository: TestBookSelectRepo = TestBookSelectRepo(getApplication<Application>().resources)
    val redirectRepository: GalraVelCourseRepo =
        GalraVelCourseRepo(getApplication<Application>().resources)
    val delistedRepository = ProductsRepo()
    /**
     * Holds the Rx subscriptions from loadProduct and loadCourseName so that onCleared can drop
     * them together.
     */
    private val disposables = CompositeDisposable()


    val onScheduleCtaClicked = MutableLiveData<Boolean>()
    val isScheduleCtaEnabled = MutableLiveData<Boolean>()

    val showValneTroDialog = EventChannel<Boolean>()

    /**
     * Carries loadCourseName's states in order: Loading, then either Success with the name or
     * Error.
     */
    val requestStatus = MutableLiveData<RequestResult<Any>>()
    /**
     * Receives the throwable from loadProduct only after all of its retries have failed.
     */
    val courseError = MutableLiveData<Any>()
    val courseRedirectFlag = MutableLiveData<Pair<String,Boolean>>()

    val unenrollResult = MutableLiveData<RequestResult<Any>>()
    val courseResponse = MutableLiveData<CourseResponse>()
    val courseAccess = MutableLiveData<CourseAccessResponse>()

    val isPremium = MutableLiveData<Boolean>()
    val isUnenrollable = MutableLiveData<Boolean>()
    val showUnenrollDialog = MutableLiveData<Boolean>()

    /**
     * Set by resetPaymentState and setRefreshing, cleared by reset, and read through needsRefresh.
     */
    var refreshPending: Boolean = false
    var instalmentDetails: InstalmentDetails? = null
    var isLocked = false
    var isExpired = false

    /**
     * Backs both isEmiAvailable and isInstallmentCourse, so those two always agree.
     */
    val hasInstalmentDetails: Boolean
        get() = instalmentDetails != null

    var isInitialState = true

    val attendance = MutableLiveData<ClassAttendance>()
    val servesFrom = MutableLiveData<List<String>>()

    val scheduleLoading = MutableLiveData<Boolean>()
    val premiumCheck = MutableLiveData<Boolean>()

    val nextActivityData = MutableLiveData<CurrentActivityData>()
    private val emptyStateClicked = MutableLiveData<Boolean>()

    /** Set when the empty state of one of the course's tabs is tapped. */
    fun getEmptyStateClicked(): MutableLiveData<Boolean> = emptyStateClicked
    val isSkillCourse = MutableLiveData<Boolean>()
    val hasRedirect = MutableLiveData<Boolean>()

    val productSelected = MutableLiveData<Any>()
    val unenrollSuperResult = MutableLiveData<RequestResult<Any>>()
    /**
     * Starts as null and becomes non-null only when loadCourseDelistedData finds a delisted course
     * with a redirect target; outside code gets only the read-only courseRedirectionLive.
     */
    private val courseRedirection = MutableLiveData<CourseRedirectionModel?>(null)
    val courseRedirectionLive: LiveData<CourseRedirectionModel?> = courseRedirection

    /**
     * Assigns value rather than posting, so it must run on the main thread; its only caller
     * observes on the main thread.
     */
    private fun postError(throwable: Throwable) {
        requestStatus.value = RequestResult.Error(throwable)
    }

    private fun postSuccess(success: String) {
        requestStatus.value = RequestResult.Success(success)
    }

    /**
     * A null product is dropped, so observers keep the last product they received.
     */
    private fun postProduct(data: Product?) {
        if (data != null) {
            productSelected.value = data
        }
    }

    private fun onGetCourseError(e: Throwable) {
        courseError.value = e
    }

    /**
     * Every call in the chain is null-safe, so a null observable does nothing at all. retry(3)
     * resubscribes up to three times, which allows four attempts before onGetCourseError. The
     * completion callback is empty.
     */
    fun loadProduct(courseId: String, context: Context) {
        courseRepository.getProductObservable(courseId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.retry(3)
            ?.subscribe({
                postProduct(it)
            },
                { e: Throwable ->
                    onGetCourseError(e)
                },
                {
                })?.let { disposables.add(it) }


    }

    fun markScheduleCtaClicked() {
        onScheduleCtaClicked.value = true
    }

    /**
     * Clears the lock, expiry, refresh and instalment-detail fields. It leaves instalmentState,
     * nextPayment, paymentMade and the EMI flags as they are; resetPaymentState clears the first
     * two itself.
     */
    fun reset() {
        refreshPending = false
        instalmentDetails = null
        isLocked = false
        isInitialState = true
        isExpired = false
    }

    /**
     * On failure nextActivityData keeps whatever value it held before.
     */
    fun getNextActivity(courseId: String) {
        viewModelScope.launch {
            try {
                nextActivityData.value = courseDataRepository.getNextActivityData(courseId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Unlike the other loaders, a failure here is also reported to observers, as
     * RequestResult.Error.
     */
    fun unenrollCourse(courseId: String) {
        viewModelScope.launch {
            try {
                val result = courseRepository.unenrollCourse(courseId)
                unenrollResult.value = RequestResult.Success(result)
            } catch (e: Exception) {
                e.printStackTrace()
                unenrollResult.value = RequestResult.Error(e)
            }
        }
    }

    fun unenrollDalteVia(courseId: String) {
        viewModelScope.launch {
            try {
                // The flow emits only when the repository returns non-null. A null result
                // completes the flow with no emission, so unenrollSuperResult is not set at all. A
                // response with success false becomes Success(false), not Error.
                flow {
                    galveVanRepository.unenrollDalteVia(courseId)?.let {
                        if (it.success)
                            emit(true)
                        else
                            emit(false)
                    }
                }.flowOn(Dispatchers.IO).collect {
                    unenrollSuperResult.value = RequestResult.Success(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                unenrollSuperResult.value = RequestResult.Error(e)
            }
        }
    }

    fun checkExpiredCourseExists(courseId: String) {
        viewModelScope.launch {
            try {
                premiumCheck.value = courseRepository.checkExpiredCourseExists(courseId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadAttendance(courseId: String) {
        viewModelScope.launch {
            try {
                attendance.value = courseDataRepository.getAttendance(courseId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * courseAccess is assigned before the two flags, so an observer of courseAccess fires before
     * isSkillCourse and isPremium are updated.
     */
    fun loadCourseAccessInfo(classId: String) {
        viewModelScope.launch {
            try {
                val response = courseRepository.getCourseAccessInfo(classId)
                courseAccess.value = response
                isSkillCourse.value = response.data.isSkillCourse
                isPremium.value = response.data.isPremium
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadCourseDelistedData(courseId: String, goalId: String) {
        viewModelScope.launch {
            try {
                val response = delistedRepository.getDalteViaOverview(courseId, goalId)
                val course = response.data?.classes?.getOrNull(0)

                // Only the first class in the overview is checked. A redirect is followed only
                // when that class is delisted and names a non-empty target course id.
                if (course?.isDelisted == true && course.classProperties.redirect.courseId.isNullOrEmpty().not() ) {
                    redirectRepository.fetchRedirectionCourseDetails(course.classProperties.redirect.courseId)
                        ?.let {
                            // The model keeps the original course and goal ids together with the
                            // redirect reason and the fetched target data. A null fetch result
                            // posts nothing.
                            val redirectionData = CourseRedirectionModel(
                                courseId,
                                goalId,
                                course.classProperties.redirect.reason,
                                it.data
                            )
                            courseRedirection.value = redirectionData
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Course Info
    fun loadCourseInfo(courseId: String) {
        viewModelScope.launch {
            try {
                val response = courseDataRepository.getCourseInfo(courseId)
                // Any missing link in the response chain sets servesFrom to null instead of
                // throwing.
                servesFrom.value = response?.data?.product?.servesFrom
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadCourseName(courseId: String) {
        // Posted synchronously before the request starts, so this method must be called on the
        // main thread.
        requestStatus.value = RequestResult.Loading("")
        courseRepository.getCourseName(courseId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.retry(3)
            ?.subscribe(
                { success -> postSuccess(success) },
                { e -> postError(e) }
            )?.let { disposables.add(it) }
    }

    // The course screen (SelvoLiaActivity) and its tabs.

    /** The purchase types of the loaded course; "goalSubs" marks a super course. */
    val goalSubscriptions = MutableLiveData<List<String>?>()
    val isSubscribed = MutableLiveData<Boolean>()
    val isEnrolled = MutableLiveData<Boolean>()

    /** Posted by the first course load after a payment: the course id and whether it is now enrolled. */
    val paymentEvent = MutableLiveData<Pair<String, Boolean>>()

    /** Posted when the payment state is reset, so the tabs go back to their first page. */
    val resetEvent = MutableLiveData<Boolean>()

    /** Posted after each course load, so lists can restore their position. */
    val refreshTrigger = MutableLiveData<Boolean>()

    private val switchToFirstTab = MutableLiveData<Boolean>()
    private val switchToFifthTab = MutableLiveData<Boolean>()
    private val classTabSelected = MutableLiveData<Boolean>()
    private val doubtsClicked = MutableLiveData<Boolean>()

    fun getSwitchToFirstTab(): MutableLiveData<Boolean> = switchToFirstTab
    fun getSwitchToFifthTab(): MutableLiveData<Boolean> = switchToFifthTab
    fun getClassTabSelected(): MutableLiveData<Boolean> = classTabSelected
    fun getDoubtsClickLiveData(): MutableLiveData<Boolean> = doubtsClicked

    /**
     * True only while loadCourse is in flight. setRefreshing writes refreshPending, not this
     * field.
     */
    private var refreshing = false
    private var paymentMade = false
    private var purchaseInfo: List<PurchaseInfo> = emptyList()
    private var enrolledViaEmi = false
    private var emiPending = false
    private var instalmentState: InstalmentState? = null
    private var nextPayment: Instalment? = null

    fun needsRefresh(): Boolean = refreshPending
    fun isRefreshing(): Boolean = refreshing
    fun setRefreshing(value: Boolean) {
        refreshPending = value
    }

    /** Loads the course: its response, purchase types and whether the student is enrolled. */
    fun loadCourse(courseId: String) {
        // Set before launch so that isRefreshing already reports true when loadCourse returns. The
        // finally block resets it after success, failure or cancellation.
        refreshing = true
        viewModelScope.launch {
            try {
                val response = courseRepository.getCourseWithCoroutines(courseId)
                courseResponse.value = response
                // Cached for checkSubscription. A null list becomes empty, so goalSubscriptions
                // receives an empty list rather than null.
                purchaseInfo = response.data.product.purchaseInfo.orEmpty()
                goalSubscriptions.value = purchaseInfo.map { it.type }
                isEnrolled.value = response.data.isPurchased
                // The flag is cleared before posting, so only the first successful load after
                // resetPaymentState emits paymentEvent. If that load fails, the flag stays set for
                // the next attempt.
                if (paymentMade) {
                    paymentMade = false
                    paymentEvent.value = Pair(courseId, response.data.isPurchased)
                }
                // Set on every successful load, and never on a failed one.
                refreshTrigger.value = true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                refreshing = false
            }
        }
    }

    /** Subscribed when one of the course's goal subscriptions is active for the student. */
    fun checkSubscription(courseId: String) {
        // Does nothing until loadCourse has loaded this same course, because the check relies on
        // the cached purchaseInfo. Before the first load, courseResponse is null and the method
        // returns at once.
        if (courseResponse.value?.data?.product?.id != courseId) return
        // Example: purchase entries of type goalSubs with id g1 and another type with id g2 give
        // true only if AppPrefs reports g1 as subscribed. The entry that is not goalSubs is never
        // checked.
        isSubscribed.value = purchaseInfo.any { it.type == "goalSubs" && AppPrefs.isThisGoalSubscribed(it.id) }
    }

    /**
     * Starts two independent loads; neither one waits for the other.
     */
    fun loadProductDetails(courseId: String, goalId: String) {
        loadProduct(courseId, getApplication())
        loadCourseDelistedData(courseId, goalId)
    }

    /** After a payment the instalment state is stale: it is cleared and the course reloads on resume. */
    fun resetPaymentState() {
        // reset runs first because it sets refreshPending to false. refreshPending must be set
        // back to true after it, or the reload on resume would be lost.
        reset()
        instalmentState = null
        nextPayment = null
        paymentMade = true
        refreshPending = true
        resetEvent.value = true
    }

    fun setEnrolledViaEmi(value: Boolean) {
        enrolledViaEmi = value
    }

    fun setEmiPending(value: Boolean) {
        emiPending = value
    }

    /**
     * isExpired copies the state only at this moment. A later reset clears isExpired but leaves
     * instalmentState alone.
     */
    fun setInstalmentData(state: InstalmentState) {
        instalmentState = state
        isExpired = state.isExpired
    }

    fun setPaymentDetails(payment: Instalment?) {
        nextPayment = payment
    }

    /** Bought via EMI while access is not granted (an instalment is unpaid). */
    fun isEmiEligible(): Boolean = enrolledViaEmi && emiPending
    fun isEmiAvailable(): Boolean = hasInstalmentDetails
    /**
     * instalmentState takes priority when present. Example: with no state and details listing two
     * due payments, the result is true; with a state whose isDue is false, the result is false
     * whatever the details list.
     */
    fun isInstalmentPlan(): Boolean = instalmentState?.isDue ?: (instalmentDetails?.duePayments?.isNotEmpty() == true)
    fun isInstallmentCourse(): Boolean = hasInstalmentDetails
    /**
     * An alias of isInstalmentPlan, as is instalmentAvailable below.
     */
    fun isInstallmentDue(): Boolean = isInstalmentPlan()
    /**
     * Returns false while no instalment state has been set.
     */
    fun isInstallmentOverdue(): Boolean = instalmentState?.isOverdue == true

    /** A payment of the plan is due. */
    val instalmentAvailable: Boolean
        get() = isInstalmentPlan()

    /** The plan's grace period ran out, so the course is locked until the student pays. */
    val courseExpiredForEmi: Boolean
        get() = instalmentState?.isExpired == true

    /**
     * Clears pending Rx subscriptions before the base class finishes clearing; viewModelScope
     * coroutines are cancelled by the framework.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
