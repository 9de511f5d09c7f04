package dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dashboard.DashboardRepository
import app.dashboard.NordaRelRepo
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.TargetInfo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The home dashboard's state: the profile card edits, the student's targets, the test passes, the
 * mains answer doubts, the hamburger menu and the theme.
 */
class DashboardViewModel(
    private val repository: DashboardRepository,
    application: Application
) : AndroidViewModel(application), CoroutineScope {

    constructor(application: Application) : this(DashboardRepository(application.resources), application)

    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    /** Adds and removes the student's targets. */
    val examRepository by lazy { NordaRelRepo(application.resources) }

    val scholarshipLiveData = MutableLiveData<Boolean>()
    val flagState = MutableLiveData<Boolean>()
    val preferenceVisible = MutableLiveData<Boolean>()
    val isEditing = MutableLiveData<Boolean>()
    val isMobileVerified = MutableLiveData<Boolean>()
    val mobileNumber = MutableLiveData<String>()
    val pincode = MutableLiveData<String>()
    val dobResult = MutableLiveData<RequestResult<Any>?>()
    val mobileResult = MutableLiveData<RequestResult<Any>?>()
    val pincodeResult = MutableLiveData<RequestResult<Any>?>()
    val targetResult = MutableLiveData<RequestResult<Any>>()
    val targetCount = MutableLiveData<Int>()
    val testPassLiveData = MutableLiveData<RequestResult<Any>>()
    val mainsAnswerLiveData = MutableLiveData<RequestResult<Any>>()
    val hamburgerLiveData = MutableLiveData<RequestResult<Any>>()
    val valbemexPopupCount = MutableLiveData<Int>()
    val themeLiveData = MutableLiveData<Boolean>()

    private var courseCategoryId = ""

    fun setCourseCategoryId(id: String) {
        courseCategoryId = id
    }

    fun getCourseCategoryId(): String = courseCategoryId

    fun saveMobile(mobile: String) = saveProfileField(mobileResult) { repository.getProfileService().updateMobile(mobile) }

    fun saveDob(dob: String) = saveProfileField(dobResult) { repository.getProfileService().updateDob(dob) }

    fun savePincode(pin: String) = saveProfileField(pincodeResult) { repository.getProfileService().updatePin(pin) }

    private fun saveProfileField(result: MutableLiveData<RequestResult<Any>?>, call: suspend () -> Any) {
        result.value = RequestResult.Loading("")
        launch {
            result.value = try {
                RequestResult.Success(call())
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }

    /** Loads the mains answer doubts of one answer-writing category. */
    fun getDoubtTags(categoryId: String) {
        mainsAnswerLiveData.value = RequestResult.Loading("")
        launch {
            mainsAnswerLiveData.value = try {
                RequestResult.Success(
                    repository.getDoubtService().getAllGlobalDoubts(
                        entityType = "",
                        entityId = "",
                        skip = 0,
                        limit = 10,
                        subjectIds = "",
                        lid = "",
                        tagFilter = "mainsAnswer",
                        screen = "home",
                        maCategoryIds = categoryId
                    )
                )
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }

    /** Keeps the stored targets in step with a target the student added (1) or removed. */
    fun refreshTargetRelated(targetId: String, addOrRemoveExam: Int) {
        val targets = AppPrefs.getTargetInfo().orEmpty().filterNotNull().filter { it.id != targetId }.toMutableList()
        if (addOrRemoveExam == 1) targets.add(TargetInfo().apply { id = targetId })
        AppPrefs.setTargetInfo(targets)
    }

    /** Posts the number of stored targets after a target was added or removed. */
    fun refreshTargetCounts(targetId: String, addOrRemoveExam: Int) {
        targetCount.value = AppPrefs.getTargetInfo().orEmpty().count { it != null }
    }

    fun setTestPasses(testPasses: List<Any>) {
        testPassLiveData.value = RequestResult.Success(testPasses)
    }

    fun handleTestPassError(exception: Exception) {
        testPassLiveData.value = RequestResult.Error(exception)
    }
}
