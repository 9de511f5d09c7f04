package mideren

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.SelectedTargetEventBuilder
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestRepo
import kotlinx.coroutines.launch

/**
 * Shared by the test promotion screen and its sheets: the test it was opened for, the targets
 * (exams) suggested for that test which the student has not enrolled in, and the answers to them
 * (enroll or not interested).
 */
class MideRenViewModel : ViewModel(), TargetClickListener {

    private val testRepo = TestRepo()

    var testType: String = ""
    var source: String = ""
    var testId: String = ""
    var testName: String = ""
    var goalId: String = ""

    /** The suggested targets as loaded; the screen shows the sheet when the list is not empty. */
    val targetsLiveData = MutableLiveData<RequestResult<Any>>()

    /** The targets the sheet lists; answered targets leave it. */
    val items = MutableLiveData<RequestResult<Any>>()

    /** The state of the last enroll / not-interested request. */
    val requestState = MutableLiveData<RequestResult<Any>>()

    val analyticsEvents = MutableLiveData<SelectedTargetEventBuilder>()

    private val targetEnrolled = MutableLiveData<Boolean>()
    private var sharePopupShown = false

    fun loadTargets(testId: String) {
        viewModelScope.launch {
            targetsLiveData.value = try {
                RequestResult.Success(testRepo.getUnenrolledTargetDetails(testId).toMutableList())
            } catch (e: Exception) {
                RequestResult.Error(e)
            }
        }
    }

    /** The loaded targets go to the sheet's list. */
    fun onTargetsLoaded() {
        (targetsLiveData.value as? RequestResult.Success<*>)?.let {
            items.value = RequestResult.Success((it.data as List<*>).filterNotNull().toMutableList())
        }
    }

    override fun onTargetClick(isEnroll: Boolean, targetId: String, targetTitle: String) {
        analyticsEvents.value = SelectedTargetEventBuilder(
            targetName = targetTitle,
            source = source,
            pageType = testType,
            section = if (isEnroll) "Enroll" else "Not Interested"
        )
        requestState.value = RequestResult.Loading(targetId)
        viewModelScope.launch {
            try {
                if (isEnroll) testRepo.addTarget(targetId) else testRepo.notInterestedInTarget(targetId)
                val current = (items.value as? RequestResult.Success<*>)?.data as? List<*>
                items.value = RequestResult.Success(
                    testRepo.filterOutSelectedTarget(current.orEmpty().filterNotNull(), targetId).toMutableList()
                )
                if (isEnroll) targetEnrolled.value = true
                requestState.value = RequestResult.Success(targetId)
            } catch (e: Exception) {
                requestState.value = RequestResult.Error(e)
            }
        }
    }

    /** True once the student enrolled in one of the suggested targets. */
    fun getTargetEnrolled(): LiveData<Boolean> = targetEnrolled

    /**
     * Whether the live test/quiz share popup was already offered on this screen; the first call
     * answers false and records it, so the popup is offered once.
     */
    fun isSharePopupShown(): Boolean {
        val shown = sharePopupShown
        sharePopupShown = true
        return shown
    }

    /** Stores the student's pass after a purchase. */
    fun setCurrentPass(currentPass: Student.TBPassMeta?) {
        currentPass ?: return
        viewModelScope.launch { testRepo.saveTbPassMeta(currentPass) }
    }
}
