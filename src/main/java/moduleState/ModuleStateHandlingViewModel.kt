/*
 * Loads a course module's details through CourseRepo and turns them into LiveData signals for a
 * screen. loadEntityDetails posts Loading, then Success or Error, to resultLiveData, and after a
 * success also picks the next activity. getCurrentModule and hasAccess read the module back from
 * that result, so while loading or after an error they see no module and no access. The
 * UI-triggered methods branch on that module's access, type, CTA and class info and post to the
 * matching LiveData, which observers reach through the getters. triggerModuleAction,
 * handlePremiumRoute and markNonPremium post nothing until a load has succeeded.
 */
package moduleState

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ModuleStateHandlingViewModel(private val courseRepo: CourseRepo) : ViewModel() {

    // Core state: module data + request lifecycle
    private var currentModule: CourseModuleDetailsData? = null
    /**
     * Only postSuccess writes a Success here, which is what lets getCurrentModule cast its data.
     */
    private val resultLiveData = MutableLiveData<RequestResult<Any>>()
    private val courseIdLiveData = MutableLiveData<String>()

    // Coroutine exception policy
    private val exceptionHandler: CoroutineExceptionHandler = ErrorHandler(CoroutineExceptionHandler)

    // Module-type–specific UI signals
    private val loadResultLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * Written by updateNextActivity after every successful load.
     */
    private val nextActivityLiveData = MutableLiveData<NextActivity>()
    /**
     * These four are filled only by routeByType, from the module passed to processEnrollment.
     */
    private val quizLiveData = MutableLiveData<CourseModuleDetailsData>()
    private val practiceLiveData = MutableLiveData<CourseModuleDetailsData>()
    private val testLiveData = MutableLiveData<CourseModuleDetailsData>()
    private val notesLiveData = MutableLiveData<CourseModuleDetailsData>()
    /**
     * Posted by processEnrollment when the held module has access but the module passed to it is
     * not released.
     */
    private val unreleasedLiveData = MutableLiveData<CourseModuleDetailsData>()

    // Enrollment outcome: the id of the class enrolled in ("" when unknown)
    private val enrollSuccessLiveData = MutableLiveData<String>()
    private val enrollFailLiveData = MutableLiveData<String>()

    private val pendingLiveData = MutableLiveData<String>()

    // After-access–gate results
    private val accessDeniedLiveData = MutableLiveData<CourseModuleDetailsData>()

    // Type router decision
    private val quizActionLiveData = MutableLiveData<String>()
    /**
     * The quiz ones carry the first course's id. For quiz and test, the result LiveData is picked
     * over the action one when module_cta equals R.string.view_results.
     */
    private val quizResultLiveData = MutableLiveData<String>()
    private val practiceActionLiveData = MutableLiveData<Any>()
    private val testActionLiveData = MutableLiveData<Any>()
    private val testResultLiveData = MutableLiveData<Any>()
    private val notesActionLiveData = MutableLiveData<CourseModuleDetailsData>()

    /**
     * nonAccess comes from triggerModuleAction, the free and premium class ones from
     * handlePremiumRoute, and the premium flag from markNonPremium.
     */
    private val nonAccessLiveData = MutableLiveData<CourseModuleDetailsData>()
    private val freeClassLiveData = MutableLiveData<CourseModuleDetailsData>()
    private val premiumClassIdLiveData = MutableLiveData<CourseModuleDetailsData>()
    private val premiumFlagLiveData = MutableLiveData<Boolean>()

    // Enrollment state of a module the user has no access to: the enroll button, its "over"
    // state, or the checkout of a premium class.
    val checkoutLiveData = MutableLiveData<CourseModuleDetailsData>()
    val enrollmentOpenLiveData = MutableLiveData<Any>()
    val enrollmentOverLiveData = MutableLiveData<Any>()

    fun getNotesActionLiveData() = notesActionLiveData
    fun getPracticeActionLiveData() = practiceActionLiveData
    fun getQuizResultLiveData() = quizResultLiveData
    fun getQuizActionLiveData() = quizActionLiveData
    fun getTestResultLiveData() = testResultLiveData
    fun getTestActionLiveData() = testActionLiveData

    /**
     * False when no Success is held (never loaded, loading or failed) and when the entity's
     * hasAccess is null.
     */
    private fun hasAccess(): Boolean {
        val current = getCurrentModule()
        return current?.entity?.hasAccess ?: false
    }

    private fun postError(e: Exception) {
        resultLiveData.value = RequestResult.Error(e)
    }

    private fun postSuccess(d: CourseModuleDetailsData, from: String?) {
        // Stored before anything is posted, so the non-null assertions in updateNextActivity hold.
        currentModule = d

        // Set first, so the next-activity observers already see the new module in getCurrentModule.
        resultLiveData.value = RequestResult.Success(d)

        updateNextActivity(from)
    }

    /**
     * Types are matched as exact, case-sensitive strings; any other type posts nothing.
     */
    private fun routeByType(data: CourseModuleDetailsData) {
        when (data.entity.type) {
            "Practice" -> practiceLiveData.value = data
            "Quiz" -> quizLiveData.value = data
            "Test" -> testLiveData.value = data
            "Notes" -> notesLiveData.value = data
        }
    }

    private fun updateNextActivity(from: String?) {
        // E.g. from = "from_day_view" posts nextScheduledActivity; null, "" or any other value
        // posts nextActivity.
        if (TextUtils.isEmpty(from).not() && from == "from_day_view") {
            nextActivityLiveData.value = currentModule!!.nextScheduledActivity
        } else {
            nextActivityLiveData.value = currentModule!!.nextActivity
        }
    }

    fun triggerModuleAction(moduleType: String) {
        val data = getCurrentModule()
        // Without access only nonAccessLiveData is posted, and not even that when no module is
        // held; the type switch is skipped.
        if (hasAccess().not()) {
            if (data != null) {
                nonAccessLiveData.value = data
            }
            return
        }

        when (moduleType) {
            "Practice" -> {
                practiceActionLiveData.value = Any()
            }
            "Quiz" -> {
                // The held module's courses must be non-null with at least one entry here, or this
                // line throws.
                val classId = getCurrentModule()?.entity?.courses!![0].id
                if (data?.module_cta == R.string.view_results) {
                    quizResultLiveData.value = classId
                } else {
                    quizActionLiveData.value = classId
                }
            }
            "Test" -> {
                if (data?.module_cta == R.string.view_results) {
                    testResultLiveData.value = Any()
                } else {
                    testActionLiveData.value = Any()
                }
            }
            "Notes" -> {
                if (data != null) {
                    notesActionLiveData.value = data
                }
            }
        }
    }

    fun handlePremiumRoute() {
        val data = getCurrentModule()
        // isPremium true posts to the premium LiveData; false or null falls through to the free
        // one.
        if (data?.basicClassInfo?.isPremium == true) {
            premiumClassIdLiveData.value = data
        } else {
            if (data != null) {
                freeClassLiveData.value = data
            }
        }
    }

    fun markNonPremium() {
        // Only an explicit false counts; a null isPremium or no held module posts nothing.
        if (getCurrentModule()?.basicClassInfo?.isPremium == false) {
            premiumFlagLiveData.value = true
        }
    }

    fun processEnrollment(courseResponseData: CourseModuleDetailsData) {
        // Access is read from the module held in resultLiveData, not from courseResponseData,
        // which only supplies the type, release state and class info.
        routeByType(courseResponseData)
        notifyAccessDenied(courseResponseData)
        if (hasAccess()) {
            if (courseResponseData.isEntityReleased.not()) {
                this.unreleasedLiveData.value = courseResponseData
            }
        } else {
            val info = courseResponseData.basicClassInfo
            // First match wins: with isEnrollmentOver and canEnroll both true, only enrollmentOver
            // is posted, and checkout needs neither of them to be true.
            when {
                info?.isEnrollmentOver == true -> enrollmentOverLiveData.value = Any()
                info?.canEnroll == true -> enrollmentOpenLiveData.value = Any()
                info?.isPremium == true -> checkoutLiveData.value = courseResponseData
            }
            if (courseResponseData.basicClassInfo?.canEnroll == true) {
                // && binds tighter than ||, so this reads (not premium and hasGlobalPass) or cost
                // == 0; e.g. a premium class with cost 0 still posts success.
                if (courseResponseData.basicClassInfo?.isPremium == false &&
                    courseResponseData.hasGlobalPass || courseResponseData.basicClassInfo?.cost == 0
                ) {
                    enrollSuccessLiveData.value = courseResponseData.basicClassInfo?.id.orEmpty()
                }
            } else if (courseResponseData.basicClassInfo?.canEnroll == false) {
                // Only an explicit false reaches here; a null canEnroll posts neither outcome.
                enrollFailLiveData.value = courseResponseData.basicClassInfo?.id.orEmpty()
            }
        }
    }

    private fun notifyAccessDenied(data: CourseModuleDetailsData) {
        if (hasAccess().not()) {
            accessDeniedLiveData.value = data
        }
    }

    fun getAccessDeniedLiveData() = accessDeniedLiveData

    fun getRepository() = courseRepo

    fun getEnrollSuccessLiveData() = enrollSuccessLiveData

    fun getEnrollFailLiveData() = enrollFailLiveData

    fun loadEntityDetails(
        courseID: String,
        moduleID: String,
        projection: String,
        instanceFrom: String
    ) {
        // Set synchronously before launching, so until the request ends getCurrentModule returns
        // null and the action methods see no module.
        resultLiveData.value = RequestResult.Loading(Any())
        // viewModelScope runs on the main thread, so the posts inside can set value directly, and
        // the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch(exceptionHandler) {
            try {
                val result = courseRepo.getModuleDetails(courseID, moduleID, projection, "")
                postSuccess(result, instanceFrom)
            } catch (e: Exception) {
                postError(e)
            }
        }
    }

    fun getResultLiveData() = resultLiveData

    fun getLoadResultLiveData() = loadResultLiveData

    fun getNonAccessLiveData() = nonAccessLiveData

    fun getNextActivityLiveData() = nextActivityLiveData

    fun getFreeClassLiveData() = freeClassLiveData

    fun getPendingLiveData() = pendingLiveData

    fun getPremiumClassIdLiveData() = premiumClassIdLiveData

    fun getCourseIdLiveData() = courseIdLiveData

    fun getPremiumFlagLiveData() = premiumFlagLiveData

    fun getCurrentModule(): CourseModuleDetailsData? {
        // Derived from the result, not from currentModule: after a failed reload this returns null
        // even though currentModule keeps the old module.
        val current = resultLiveData.value
        return if (current is RequestResult.Success) {
            current.data as CourseModuleDetailsData
        } else null
    }

    fun getUnreleasedLiveData() = unreleasedLiveData

    fun getNotesLiveData() = notesLiveData

    fun getPracticeLiveData() = practiceLiveData

    fun getQuizLiveData() = quizLiveData

    fun getTestLiveData() = testLiveData

    // Coroutine exception handler; failures are swallowed
    private class ErrorHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ": $exception"
        }
    }
}
